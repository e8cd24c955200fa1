/*
 * Extends the news list screen with a banner header. The adapter from the parent gets an inflated
 * header holding an XBanner, and every list load also posts the channel id to fetch carousel items
 * for that header. The response is unwrapped step by step into a list of carousel beans, which
 * loadNewsBanner then shows or hides. Each slide loads its picture through Glide and opens its
 * item on tap, sending the user to login first when the item requires it. initAdapter sets the
 * banner field, so it must run before the first response arrives.
 */
package com.js.cjyh.ui.news;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.js.cjyh.GlideApp;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.response.NewsTopRes;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.js.cjyh.util.self.NewsHelper;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.stx.xhb.xbanner.XBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommonNewsFragemnt extends NewsListFragemnt {

    private XBanner xbanner;

    @Override
    protected void initAdapter() {
        // The parent builds newsListAdapter here, so the header can only be attached after this
        // call.
        super.initAdapter();

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_head_common_news_list, null);

        xbanner = headView.findViewById(R.id.xbanner);

        newsListAdapter.addHeaderView(headView);
        // Keeps the banner header shown while the adapter displays its empty view, so an empty
        // news list does not also hide the carousel.
        newsListAdapter.setHeaderAndEmpty(true);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // Runs whatever isRefresh is, so the banner is fetched again alongside every list request.
        getNewsTopData();
    }

    private void getNewsTopData() {
        Map<String, String> params = new HashMap<>();
        params.put("classId", channelId);

        OkGoUtil.postJson(getActivity(), "资讯头部数据", "https://api.app.example/api/consult/info/list/top/get", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("资讯头部数据返回结果：" + result);

                ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), result);
                // Each early return below leaves the banner in whatever state it already had; only
                // a parsed list reaches loadNewsBanner.
                if (!resultInfo.isOK()) {
                    return;
                }
                JSONObject dataObj = GsonUtil.getDataObj(resultInfo.getData());
                if (dataObj == null) {
                    return;
                }
                String carouselsStr = dataObj.optString("carousels", "");
                if (CheckUtil.stringIsBlank(carouselsStr)) {
                    return;
                }
                List<NewsTopRes.CarouselsBean> carousels = GsonUtil.stringToList(carouselsStr, NewsTopRes.CarouselsBean[].class);
                loadNewsBanner(carousels);
            }
        });
    }

    private void loadNewsBanner(List<NewsTopRes.CarouselsBean> carousels) {
        // A null or empty list hides the banner instead of showing an empty carousel.
        if (CheckUtil.isListEmpty(carousels)) {
            xbanner.setVisibility(View.GONE);
        } else {
            xbanner.setVisibility(View.VISIBLE);
            xbanner.setBannerData(R.layout.item_news_banner, carousels);

            xbanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageView iv = view.findViewById(R.id.iv);
                    TextView tvTips = view.findViewById(R.id.tv_tips);

                    NewsTopRes.CarouselsBean carouselsBean = (NewsTopRes.CarouselsBean) model;
                    // Slides without a title hide the caption view rather than showing an empty
                    // strip.
                    if (TextUtils.isEmpty(carouselsBean.getTitle())) {
                        tvTips.setVisibility(View.GONE);
                    } else {
                        tvTips.setText(carouselsBean.getTitle());
                        tvTips.setVisibility(View.VISIBLE);
                    }
                    GlideApp.with(getActivity())
                            .load(carouselsBean.getPicUrl())
                            .centerCrop()
                            .placeholder(R.drawable.shape_rect_pic_loading)
                            .error(R.drawable.shape_rect_pic_loading)
                            .into(iv);
                }
            });
            xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    NewsTopRes.CarouselsBean carouselsBean = (NewsTopRes.CarouselsBean) model;
                    // Items flagged mustLogin open the login screen and stop there when no user is
                    // logged in; the item itself is not opened.
                    if (carouselsBean.isMustLogin() && !MainApplication.getInstance().isLogin()) {
                        LoginActivity.show(getActivity());
                        return;
                    }
                    NewsHelper.showBanner(getActivity(), carouselsBean);
                }
            });
            xbanner.postInvalidate();
        }
    }
}
