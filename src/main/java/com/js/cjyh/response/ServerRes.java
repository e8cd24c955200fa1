package com.js.cjyh.response;

/**
 * 服务器返回数据包装
 */
public class ServerRes {
}
