/*
 * Owns per-screen resources: a CompositeDisposable for Rx calls, a wait dialog created on first
 * use, and the ButterKnife unbinder. The title-bar setters return this so calls chain, as in
 * setTitle(...).setBack(View.VISIBLE). onDestroy releases everything: it clears subscriptions,
 * cancels OkGo requests tagged with this activity, hides the dialog, then unbinds views.
 */
package com.js.cjyh.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.response.BaseResult;
import com.js.cjyh.rx.RxHelper;
import com.js.cjyh.ui.mine.QrActivity;
import com.lzy.okgo.OkGo;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the ButterKnife screens. onCreate sets the layout, binds it, then runs initExtra,
 * initViews and initData in that order. The title bar views are null when the layout has no bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Nullable
    protected View titleBar;
    @Nullable
    protected TextView tvBack;
    @Nullable
    protected TextView tvTitle;
    @Nullable
    protected TextView tvAction;
    @Nullable
    protected TextView tvSubAction;

    private Unbinder unbinder;
    /**
     * Final and created with the instance, so addSubscription works even when called from initData
     * during onCreate.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come before the init hooks, since initViews and the title setters read the
        // bound fields.
        unbinder = ButterKnife.bind(this);
        initExtra();
        initViews(savedInstanceState);
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initExtra();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * Dereferences tvTitle without a check, so it needs a layout with tv_title; otherwise it
     * throws NullPointerException.
     */
    public BaseActivity setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Sets the back button's visibility; 0 (View.VISIBLE) shows it.
     */
    public BaseActivity setBack(int visibility) {
        tvBack.setVisibility(visibility);
        return this;
    }

    /**
     * Also makes the action visible, so a single call both labels and shows it.
     */
    public BaseActivity setAction(String action) {
        tvAction.setText(action);
        tvAction.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Places the drawable on the left of the action (left, top, right, bottom given as resId, 0,
     * 0, 0) and shows it; needs tv_action in the layout.
     */
    public BaseActivity setActionDrawable(int resId) {
        tvAction.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        tvAction.setVisibility(View.VISIBLE);
        return this;
    }

    public BaseActivity setSubActionDrawable(int resId) {
        tvSubAction.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        tvSubAction.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Runs the call on the IO scheduler, observes on the main thread, subscribes the observer and
     * keeps the returned Disposable so onDestroy can cancel it.
     */
    protected <T> void addSubscription(Observable<BaseResult<T>> observable, BaseObserver<T> observer) {
        addSubscription(observable.compose(RxHelper.ioMain()).subscribeWith(observer));
    }

    protected void addSubscription(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * commitAllowingStateLoss lets the add go through even after state is saved, at the cost that
     * the transaction can be lost if the activity is restored.
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commitAllowingStateLoss();
    }

    protected void showWaitDialog() {
        // Created on first use and reused afterwards, so repeated calls show the same dialog.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.show();
    }

    protected void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Hands the result on to EasyPermissions, which runs the screen's @AfterPermissionGranted
     * method after a grant. QrActivity hands it on itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!(this instanceof QrActivity)) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
        OkGo.getInstance().cancelTag(this);
        // Dismisses a showing dialog so it is not left attached to a destroyed window.
        hideWaitDialog();
        // Clears the title-bar fields and the back listener; a second call throws
        // IllegalStateException from the binding.
        unbinder.unbind();
    }
}
