package com.js.cjyh.util.okgo;

import android.content.Context;
import android.text.TextUtils;

import com.js.cjyh.util.CToast;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.self.LoginDialogHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONObject;

import java.util.Map;

/**
 * OkGo calls on the main backend. The context is the request tag (OkGo.cancelTag), the label
 * only names the call in the log.
 */
public class OkGoUtil {

    public static void get(Context context, String label, String url, Map<String, String> params, StringCallback callback) {
        MLog.d(label + " GET " + url + " " + params);
        OkGo.<String>get(url).tag(context).params(params).execute(callback);
    }

    /** Posts the params as one JSON object of strings. */
    public static void postJson(Context context, String label, String url, Map<String, String> params, StringCallback callback) {
        String json = params == null ? "{}" : new JSONObject(params).toString();
        MLog.d(label + " POST " + url + " " + json);
        OkGo.<String>post(url).tag(context).upJson(json).execute(callback);
    }

    /**
     * Never null: an unreadable body gives a result that is not OK. Code 401 (login expired)
     * opens the login dialog.
     */
    public static ResultInfo getResultInfo(Context context, String json) {
        ResultInfo info = new ResultInfo();
        try {
            JSONObject o = new JSONObject(json);
            info.code = o.optInt("code", -1);
            info.data = o.optString("data");
        } catch (Exception e) {
            MLog.d("返回结果解析失败：" + json);
        }
        if (info.code == 401) {
            LoginDialogHelper.getInstance().loginDialog(context);
        }
        return info;
    }

    public static void showErrorMsgToast(Context context, String errorMsg, String defaultMsg) {
        CToast.showShort(context, TextUtils.isEmpty(errorMsg) ? defaultMsg : errorMsg);
    }
}
