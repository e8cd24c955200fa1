package com.js.cjyh.util.okgo;

import android.content.Context;

import com.js.cjyh.util.MLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONObject;

import java.util.Map;

/**
 * OkGo calls on the points mall / lottery and quiz paths: GET with query parameters, POST as a
 * form.
 */
public class OkGoUtil_Hui313 {

    public static void get(Context context, String label, String url, Map<String, String> params, StringCallback callback) {
        OkGoUtil.get(context, label, url, params, callback);
    }

    public static void post(Context context, String label, String url, Map<String, String> params, StringCallback callback) {
        MLog.d(label + " POST " + url + " " + params);
        OkGo.<String>post(url).tag(context).params(params).execute(callback);
    }

    /** Never null: an unreadable body gives a result that is not OK. */
    public static ResultInfo_Hui313 getResultInfo(Context context, String json) {
        ResultInfo_Hui313 info = new ResultInfo_Hui313();
        try {
            JSONObject o = new JSONObject(json);
            info.errorCode = o.optInt("errorCode", -1);
            info.errorMsg = o.optString("errorMsg");
            info.data = o.optString("data");
        } catch (Exception e) {
            MLog.d("返回结果解析失败：" + json);
        }
        return info;
    }
}
