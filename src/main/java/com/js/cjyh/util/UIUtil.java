/*
 * Collects static helpers for Android screens: money formatting, drawable lookup, status bar and
 * full-screen window flags, keyboard hiding, clipboard, dialing, view snapshots and cache
 * clearing. Most of the code is the family of onSuccess/onFailure overloads that finish a list
 * page load. They stop the pull-to-refresh indicator (SwipeRefreshLayout, SmartRefreshLayout or
 * none), replace or append rows in a BaseQuickAdapter, set the EmptyLayout state, and decide from
 * the page size whether more pages may load. The only shared mutable state is the cached status
 * bar height, read and written inside a synchronized getter.
 */
package com.js.cjyh.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.MainApplication;
import com.js.cjyh.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * UI工具类
 */
public class UIUtil {

    /**
     * The pattern always gives two decimals and at least one integer digit; e.g. 3.5f gives "3.50"
     * and 0.456f gives "0.46". Separators follow the default locale's DecimalFormat symbols.
     */
    public static String moneyFormat(float f) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        return decimalFormat.format(f);
    }

    /**
     * Looks up the drawable name with the application's iconPrefix first, then falls back to the
     * bare name. E.g. prefix "p_" and name "icon" try "p_icon", then "icon". Returns 0 when
     * neither exists, since getIdentifier returns 0 for a missing resource.
     */
    public static int getResource(Context context, String imagename) {
        String iconPrefix=MainApplication.getInstance().iconPrefix;
        // A missing prefix is treated as empty, so the first lookup is just the bare name.
        if (iconPrefix==null){
            iconPrefix="";
        }
        int resId = context.getResources().getIdentifier(iconPrefix+imagename, "drawable", context.getPackageName());
        if (resId == 0) {
            resId = context.getResources().getIdentifier(imagename, "drawable", context.getPackageName());
        }

        return resId;

    }


    /**
     * 初始化状态栏
     *
     * @param colorid
     */
    public static void initStatusBar(Activity activity, int colorid) {
        // Any exception is swallowed, so on failure the activity simply keeps its default status
        // bar.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // A translucent status bar lets the window draw beneath it, so a colored view of
                // the same height is added to the decor view to paint behind the bar.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // The height is read from the platform's status_bar_height dimension; colorid is a
                // color resource id resolved just below.
                int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int height = activity.getResources().getDimensionPixelSize(resourceId);
                View statusBarView = new View(activity);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                statusBarView.setLayoutParams(lp);
                statusBarView.setBackgroundColor(ActivityCompat.getColor(activity, colorid));
                ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
                vp.addView(statusBarView);

                // The first child of the content frame is made to fit system windows, so the page
                // is padded down below the colored bar instead of drawing under it.
                ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                rootView.setFitsSystemWindows(true);
                rootView.setClipToPadding(true);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 页面跳转
     */
    public static void redirectTo(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * 隐藏当前焦点所在的键盘
     *
     * @param activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null) {
            // Nothing happens when no view has focus, because the keyboard is hidden through the
            // focused view's window token.
            View views = activity.getCurrentFocus();
            if (views != null) {
                InputMethodManager imm = (InputMethodManager) MainApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(views.getWindowToken(), 0);
            }
        }
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) MainApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 设置SwipeRefreshLayout 加载中状态
     * Sets the refreshing state of the SwipeRefreshLayout
     */
    public static void setSwipeRefreshLoadingState(SwipeRefreshLayout mSwipeRefreshLayout) {
        if (mSwipeRefreshLayout != null) {
            // Shows the spinner and disables the layout so a second pull cannot start another
            // refresh; setSwipeRefreshLoadedState re-enables it.
            mSwipeRefreshLayout.setRefreshing(true);
            // 防止多次重复刷新
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * 设置SwipeRefreshLayout 加载完成状态
     * Sets the loaded state of the SwipeRefreshLayout
     */
    public static void setSwipeRefreshLoadedState(SwipeRefreshLayout mSwipeRefreshLayout) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * 设置 SwipeRefreshLayout 不可拖动状态
     *
     * @param mSwipeRefreshLayout
     */
    public static void setSwipeRefreshUnEnabled(SwipeRefreshLayout mSwipeRefreshLayout) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * refreshLayout: null 下拉刷新局部刷新
     */
    public static void onSuccess(boolean isRefresh, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter, List result,
                                 EmptyLayout emptyLayout, int size) {
        // A null result is treated as an empty page, which then also counts as the last page
        // below.
        if (result == null) {
            result = new ArrayList();
        }
        // refreshLayout may be null here, since setSwipeRefreshLoadedState checks it; adapter must
        // not be null.
        setSwipeRefreshLoadedState(refreshLayout);
        // A refresh replaces all rows, while a load-more page is appended after the existing ones.
        if (isRefresh) {
            adapter.setNewData(result);
        } else {
            adapter.addData(result);
        }
        if (null != emptyLayout) {
            emptyLayout.setErrorType(EmptyLayout.NO_DATA);
        }
        // A page shorter than size means no more data; e.g. with size 10, 7 rows end paging and 10
        // rows mark this load complete so the next page may load. With false, loadMoreEnd keeps
        // the end footer shown rather than hiding it.
        if (result.size() < size) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
        // Load more is re-enabled at the end so the next scroll to the bottom can request another
        // page.
        adapter.setEnableLoadMore(true);
    }

    public static void onFailure(boolean isRefresh, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter,
                                 EmptyLayout emptyLayout) {
        setSwipeRefreshLoadedState(refreshLayout);
        // A failed load-more turns the footer into its failure state and keeps the rows. A failed
        // refresh instead puts the EmptyLayout into NETWORK_ERROR.
        if (!isRefresh) {
            adapter.loadMoreFail();
        } else {
            if (null != emptyLayout) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
        adapter.setEnableLoadMore(true);
    }

    /**
     * 成功   不带  dialog
     * @param isRefresh
     * @param refreshLayout
     * @param adapter
     * @param result
     * @param emptyLayout
     * @param size
     */
    public static void onSuccess(boolean isRefresh, SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter,
                                 List result, EmptyLayout emptyLayout, int size) {
        if (result == null) {
            result = new ArrayList();
        }

        // Unlike the SwipeRefreshLayout overload, refreshLayout is used directly here and must be
        // non-null.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh();

        if (isRefresh) {
            adapter.setNewData(result);
        } else {
            adapter.addData(result);
        }
        if (null != emptyLayout) {
            emptyLayout.setErrorType(EmptyLayout.NO_DATA);
        }
        if (result.size() < size) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }

        adapter.setEnableLoadMore(true);
    }

    /**
     * Same steps as the overload above, then dismisses the dialog if it is still showing; a null
     * dialog is allowed.
     */
    public static void onSuccess(boolean isRefresh, SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter,
                                 List result, EmptyLayout emptyLayout, int size,Dialog dialog) {
        if (result == null) {
            result = new ArrayList();
        }

        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh();

        if (isRefresh) {
            adapter.setNewData(result);
        } else {
            adapter.addData(result);
        }
        if (null != emptyLayout) {
            emptyLayout.setErrorType(EmptyLayout.NO_DATA);
        }
        if (result.size() < size) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }

        adapter.setEnableLoadMore(true);

        if (null!=dialog&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    //下拉刷新接口统一处理方式  断网  不带  dialog
    public static void onFailure(boolean isRefresh, SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter,
                                 EmptyLayout emptyLayout) {

        // Refresh is re-enabled and the indicator stopped whether the failed request was a refresh
        // or a load-more.
        refreshLayout.setEnableRefresh(true);
        if (!isRefresh) {
            adapter.loadMoreFail();
        } else {
            if (null != emptyLayout) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
        adapter.setEnableLoadMore(true);

        refreshLayout.finishRefresh();
    }

    /**
     * Same as the overload above, plus dismissal of a showing dialog.
     */
    public static void onFailure(boolean isRefresh, SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter,
                                 EmptyLayout emptyLayout,Dialog dialog) {

        refreshLayout.setEnableRefresh(true);
        if (!isRefresh) {
            adapter.loadMoreFail();
        } else {
            if (null != emptyLayout) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
        adapter.setEnableLoadMore(true);

        refreshLayout.finishRefresh();

        if (null!=dialog&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Chat paging: older messages are inserted at index 0, above the existing rows, while a fresh
     * load replaces the list. Load more at the bottom is always turned off because earlier history
     * comes through the refresh gesture instead.
     */
    public static void onSuccessForChat(boolean older, BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout, List
            result, EmptyLayout emptyLayout) {
        if (result == null) {
            result = new ArrayList();
        }
        setSwipeRefreshLoadedState(refreshLayout);
        if (older) {
            adapter.addData(0,result);
        } else {
            adapter.setNewData(result);
        }
        if (null != emptyLayout) {
            emptyLayout.setErrorType(EmptyLayout.NO_DATA);
        }
        adapter.setEnableLoadMore(false);

    }


    /**
     * 加载更多专用
     */
    public static void onSuccess(boolean isRefresh, BaseQuickAdapter adapter, List result, EmptyLayout
            emptyLayout, int size) {
        // Same page handling as the other onSuccess overloads but with no refresh layout to stop,
        // for screens that only page at the bottom.
        if (result == null) {
            result = new ArrayList();
        }
        if (isRefresh) {
            adapter.setNewData(result);
        } else {
            adapter.addData(result);
        }
        if (null != emptyLayout) {
            emptyLayout.setErrorType(EmptyLayout.NO_DATA);
        }
        if (result.size() < size) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
        adapter.setEnableLoadMore(true);
    }

    public static void onFailure(boolean isRefresh,
                                 BaseQuickAdapter adapter,
                                 EmptyLayout emptyLayout) {
        // Same failure handling as the refresh-layout overloads, without touching any refresh
        // indicator.
        if (!isRefresh) {
            adapter.loadMoreFail();
        } else {
            if (null != emptyLayout) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
        adapter.setEnableLoadMore(true);
    }

    /**
     * 剪贴板
     *
     * @param text
     */
    public static void putTextIntoClip(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null or empty text is stored as "", under the clip label "message".
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        ClipData clip = ClipData.newPlainText("message", text);
        cmb.setPrimaryClip(clip);
    }

    public static void setFullScreen(Activity paramActivity, boolean enable) {
        if (enable) {
            // Full screen hides the status bar and lets the window extend beyond screen
            // decorations; the decor view is invalidated so the change is redrawn at once.
            paramActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            paramActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            paramActivity.getWindow().getDecorView().invalidate();
        } else {
            WindowManager.LayoutParams attr = paramActivity.getWindow()
                    .getAttributes();
            // Leaving full screen clears only the FULLSCREEN bit in the current attributes,
            // keeping the other flags, then removes the no-limits flag.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            paramActivity.getWindow().setAttributes(attr);
            paramActivity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static boolean isFullScreen(Activity paramActivity) {
        return (WindowManager.LayoutParams.FLAG_FULLSCREEN & paramActivity.getWindow().getAttributes().flags) != 0;
    }

    public static boolean isTranslucentStatus(Activity paramActivity) {
        // Returns false below KitKat without reading the flags, since FLAG_TRANSLUCENT_STATUS only
        // exists from that API level.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS & paramActivity.getWindow().getAttributes().flags) != 0;
    }

    /**
     * Checks the same first content child that initStatusBar marks as fitting system windows.
     */
    static boolean isFitsSystemWindows(Activity myActivity) {
        ViewGroup mContentView = myActivity.findViewById(Window.ID_ANDROID_CONTENT);
        View rChild = mContentView.getChildAt(0);
        return rChild.getFitsSystemWindows();
    }

    private static final String STATUS_CLASS_NAME = "com.android.internal.R$dimen";
    private static final String STATUS_CLASS_FIELD = "status_bar_height";
    private static final String STATUS_BAR_NAME = "status_bar_height";
    private static final String STATUS_BAR_DEF_TYPE = "dimen";
    private static final String STATUS_BAR_DEF_PACKAGE = "android";
    /**
     * Cached status bar height in pixels; 0 means not yet found, so the lookup repeats until a
     * positive value is stored.
     */
    private static int STATUS_BAR_HEIGHT = 0;


    /**
     * Synchronized so concurrent callers do not race on the cached height.
     */
    public static synchronized int getStatusBarHeight(Context context) {
        if (STATUS_BAR_HEIGHT > 0) {
            return STATUS_BAR_HEIGHT;
        }
        Resources res = context.getResources();
        int resourceId = context.getResources().getIdentifier(STATUS_BAR_NAME
                , STATUS_BAR_DEF_TYPE, STATUS_BAR_DEF_PACKAGE);
        // The public dimension lookup is tried first. The reflection path reads the dimension id
        // from a static field of the internal R$dimen class, then resolves it to pixels.
        if (resourceId > 0) {
            STATUS_BAR_HEIGHT = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            try {
                Class c = Class.forName(STATUS_CLASS_NAME);
                Object obj = c.newInstance();
                Field field = c.getField(STATUS_CLASS_FIELD);
                int value = Integer.parseInt(field.get(obj).toString());
                STATUS_BAR_HEIGHT = res.getDimensionPixelSize(value);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure 25dp is returned without being cached, so the next call tries the
                // lookup again.
                return (int) DensityUtil.dp2px(25);
            }
        }
        return STATUS_BAR_HEIGHT;
    }

    public static void moveToUp(RecyclerView recyclerView, int pos) {
        RecyclerView.LayoutManager rlm = recyclerView.getLayoutManager();
        // Only linear layout managers, including GridLayoutManager as a subclass, are scrolled;
        // the item is placed flush with the top. Other managers are left alone.
        if (rlm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) rlm).scrollToPositionWithOffset(pos, 0);
        }
    }

    public static Bitmap view2Bitmap(View view) {
        if (null == view) {
            return null;
        }
        // The view must already be laid out, because createBitmap throws for zero width or height.
        // ARGB_8888 takes 4 bytes a pixel, e.g. 1080×1920 is about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        // Without a background drawable the bitmap is filled white first, so transparent areas do
        // not come out transparent.
        if (null != bgDrawable) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 清除缓存
     * @param tvCache
     * @param isShowToast
     */
    public static void clearAppCache(TextView tvCache, boolean isShowToast) {

        Handler handler = null;
        // A handler is created only when results should be shown. The no-argument Handler binds to
        // the calling thread's Looper, so this must be called on a Looper thread such as the main
        // thread.
        if (isShowToast) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // what 1 means the cache was cleared, so the size label is reset to "0KB"; -1
                    // means clearCache threw.
                    switch (msg.what) {
                        case 1:
                            CToast.showShort(MainApplication.getInstance(), "缓存清除成功");
                            if(null!=tvCache) {
                                tvCache.setText("0KB");
                            }
                            break;
                        case -1:
                            CToast.showShort(MainApplication.getInstance(), "缓存清除失败");
                            break;
                    }
                }
            };
        }
        final Handler finalHandler = handler;
        // The clearing runs through AppOperator.runOnThread, and its result goes back to the
        // handler's thread as a message. With no handler the outcome is not reported.
        AppOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    MainApplication.getInstance().clearCache();
                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                if (null != finalHandler) {
                    finalHandler.sendMessage(msg);
                }
            }
        });
    }

    //拨打咨询电话
    public static void callPhone(Context mContext,String phone){
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mContext.startActivity(intent);
    }

}
