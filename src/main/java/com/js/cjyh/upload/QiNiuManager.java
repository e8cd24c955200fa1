package com.js.cjyh.upload;

import com.js.cjyh.api.ServiceFactory;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.listener.QiNiuCallback;
import com.js.cjyh.response.QNRes;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads local files to Qiniu with a token from the backend (form upload: token + file, reply
 * {"key":…}); each file's URL is the token's domain followed by its key.
 */
public class QiNiuManager {

    private static final String UPLOAD_URL = "https://upload.qiniu.example/";

    /**
     * Uploads the files one after another in list order. The callback runs on the main thread:
     * onSuccess with the URLs in the same order, or onError when the token or any file fails.
     */
    public Disposable upload(List<String> paths, QiNiuCallback callback) {
        return MonitorApi.getInstance().getQN()
                .map(result -> {
                    if (result.getCode() != 0 || result.getData() == null) {
                        throw new ApiException(result.getCode(), result.getMsg());
                    }
                    List<String> urls = new ArrayList<>();
                    for (String path : paths) {
                        urls.add(upload(result.getData(), new File(path)));
                    }
                    return urls;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, e -> callback.onError(String.valueOf(e.getMessage())));
    }

    private static String upload(QNRes qn, File file) throws Exception {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", qn.getToken())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        try (Response response = ServiceFactory.getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("upload failed: " + response.code());
            }
            return qn.getDomain() + new JSONObject(response.body().string()).getString("key");
        }
    }
}
