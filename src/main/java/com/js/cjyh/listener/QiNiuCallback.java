package com.js.cjyh.listener;

import java.util.List;

/**
 * 七牛云上传回调
 */
public interface QiNiuCallback {

    /**
     * 上传成功,返回七牛云路径集合
     *
     * @param urls url
     */
    void onSuccess(List<String> urls);

    /**
     * 上传异常
     *
     * @param errorInfo 错误信息
     */
    void onError(String errorInfo);
}
