/*
 * Gives fragments the same helpers as BaseActivity: Rx subscriptions in a CompositeDisposable, a
 * wait dialog created on first use, title-bar setters that chain, and cleanup in onDestroy. The
 * root view is cached in root. When the view is created again, the old tree is detached from its
 * previous parent and returned with its existing state.
 */
package com.js.cjyh.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.response.BaseResult;
import com.js.cjyh.rx.RxHelper;
import com.lzy.okgo.OkGo;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the ButterKnife fragments. The root view is inflated, bound and initialised once per
 * instance (initExtra, initViews, initData) and reused when the view is created again.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach by casting the context, so hosting this fragment in a non-Activity context
     * throws ClassCastException.
     */
    protected Activity mContext;
    /**
     * Non-null after the first onCreateView; the null check on it is what keeps the init hooks
     * from running again.
     */
    protected View root;
    protected Unbinder unbinder;
    /**
     * When true, destroying the fragment cancels the OkGo requests tagged with its activity, which
     * includes those of sibling fragments.
     */
    protected boolean cancelNet = true;

    @Nullable
    protected View titleBar;
    @Nullable
    protected TextView tvTitle;
    @Nullable
    protected TextView tvAction;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private WaitDialog waitDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On reuse the cached root may still belong to the old container; removing it first avoids
        // the IllegalStateException thrown when a view that already has a parent is added to
        // another.
        if (root == null) {
            root = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, root);
            initExtra();
            initViews(root, savedInstanceState);
            initData();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        return root;
    }

    protected abstract int getLayoutId();

    protected abstract void initExtra();

    protected abstract void initViews(View root, Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * Needs tv_title in the fragment's layout; otherwise tvTitle is null and this throws
     * NullPointerException.
     */
    public BaseFragment setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public BaseFragment setAction(String action) {
        tvAction.setText(action);
        tvAction.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Sets the title bar's visibility; 0 (View.VISIBLE) shows it.
     */
    public BaseFragment setTitleBar(int visibility) {
        titleBar.setVisibility(visibility);
        return this;
    }

    /**
     * Schedules the call on IO, observes on the main thread, and keeps the Disposable so
     * onUnsubscribe or onDestroy can cancel it.
     */
    protected <T> void addSubscription(Observable<BaseResult<T>> observable, BaseObserver<T> observer) {
        addSubscription(observable.compose(RxHelper.ioMain()).subscribeWith(observer));
    }

    protected void addSubscription(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Public so a host can cancel the fragment's pending calls early; clear, unlike dispose,
     * leaves the CompositeDisposable usable for later adds.
     */
    public void onUnsubscribe() {
        compositeDisposable.clear();
    }

    /**
     * Returns the fragment's wait dialog with this message, not shown.
     */
    protected Dialog createWaitDialog(String msg) {
        // Created on first use against mContext, so onAttach must have run before this is called.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(mContext);
        }
        waitDialog.setMessage(msg);
        return waitDialog;
    }

    protected void showWaitDialog() {
        showWaitDialog("加载中...");
    }

    protected void showWaitDialog(String msg) {
        createWaitDialog(msg).show();
    }

    protected void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Hands the result on to EasyPermissions, which runs the fragment's @AfterPermissionGranted
     * method after a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Hook run first in onDestroy, before subscriptions and requests are cancelled; empty by
     * default.
     */
    protected void ondestroy() {
    }

    @Override
    public void onDestroy() {
        ondestroy();
        onUnsubscribe();
        hideWaitDialog();
        // A fragment that shares its activity with others whose requests must keep running sets
        // cancelNet to false.
        if (cancelNet) {
            OkGo.getInstance().cancelTag(mContext);
        }
        super.onDestroy();
    }
}
