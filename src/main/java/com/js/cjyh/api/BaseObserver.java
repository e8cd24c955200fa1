/*
 * Base for the app's Rx subscribers to API calls that return BaseResult. onStart sets up the
 * loading state (wait dialog, empty layout or both), then onNext or onError closes the dialog and
 * either calls onSuccess or goes through fail. fail updates the empty layout, shows the login
 * dialog or a toast, and then calls onFailure. Subclasses must implement onSuccess and may
 * override onFailure; onComplete does nothing because each result is handled in onNext.
 */
package com.js.cjyh.api;

import android.app.Activity;
import android.app.Dialog;

import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.response.BaseResult;
import com.js.cjyh.ui.base.WaitDialog;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.self.LoginDialogHelper;
import com.js.cjyh.widget.EmptyLayout;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

/**
 * Unwraps BaseResult: code 0 goes to onSuccess(data), any other code and any stream error to
 * onFailure. Code 401 (login expired) opens the login dialog instead of the error toast.
 */
public abstract class BaseObserver<T> extends DisposableObserver<BaseResult<T>> {

    /**
     * Local codes for stream errors, kept negative so they stay apart from the 0 and 401 checks on
     * server codes.
     */
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_DATA = -2;

    private final Activity activity;
    private final boolean showLoading;
    private final boolean showErrorToast;
    private EmptyLayout emptyLayout;
    /**
     * Created in onStart only when showLoading is set, and dismissed by hideLoading on the first
     * result or error.
     */
    private Dialog waitDialog;

    public BaseObserver(Activity activity) {
        this(activity, false, true);
    }

    public BaseObserver(Activity activity, boolean showLoading) {
        this(activity, showLoading, true);
    }

    public BaseObserver(Activity activity, boolean showLoading, boolean showErrorToast) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.showErrorToast = showErrorToast;
    }

    /**
     * The empty layout shows loading (3) while the request runs, hides (1) on success and shows
     * the error state (2) on failure; no toast.
     */
    public BaseObserver(Activity activity, EmptyLayout emptyLayout) {
        this(activity, false, false);
        this.emptyLayout = emptyLayout;
    }

    @Override
    protected void onStart() {
        if (emptyLayout != null) {
            emptyLayout.setErrorType(EmptyLayout.LOADING);
        }
        if (showLoading) {
            waitDialog = new WaitDialog(activity);
            waitDialog.show();
        }
    }

    @Override
    public void onNext(BaseResult<T> result) {
        hideLoading();
        // hideLoading has already run, so the dialog is closed whether the server reports success
        // or failure.
        if (result.getCode() == 0) {
            if (emptyLayout != null) {
                emptyLayout.setErrorType(EmptyLayout.HIDE);
            }
            onSuccess(result.getData());
        } else {
            fail(result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        e.printStackTrace();
        // IOException covers OkHttp connection and timeout failures. Everything else, such as a
        // Gson parse error or a Retrofit HttpException for a non-2xx reply, is treated as bad
        // data.
        if (e instanceof IOException) {
            fail(ERROR_NETWORK, "网络连接失败，请稍后重试");
        } else {
            fail(ERROR_DATA, "数据异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
    }

    private void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Every failure path, whether a server code or a stream error, passes through here, so
     * onFailure runs only after the empty layout, dialog and toast have been handled.
     */
    private void fail(int code, String msg) {
        if (emptyLayout != null) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        // For 401 the login dialog replaces the toast even when showErrorToast is true, and
        // onFailure is still called afterwards.
        if (code == 401) {
            LoginDialogHelper.getInstance().loginDialog(activity);
        } else if (showErrorToast) {
            CToast.showShort(activity, msg);
        }
        onFailure(new ApiException(code, msg), code);
    }

    protected abstract void onSuccess(T data);

    /**
     * The default does nothing; the user has already seen feedback from fail before this runs.
     */
    protected void onFailure(ApiException e, int code) {
    }
}
