/*
 * Extends the news list with a second level of channels. When channelId is industry or
 * public_opinion, a horizontal strip of sub-channels is added as the list header. loadData then
 * fetches those sub-channels, switches channelId to the first one and loads its news, and tapping
 * a strip item swaps channelId and reloads. For any other channelId it behaves like the plain news
 * list.
 */
package com.js.cjyh.ui.shuju;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.HangYeTypeListAdapter;
import com.js.cjyh.cusview.recyclerview.OnRecyclerItemClickListener;
import com.js.cjyh.entity.ChannelInfo;
import com.js.cjyh.ui.news.NewsListFragemnt;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShujuNewsFragemnt extends NewsListFragemnt {

    /**
     * Set only for the two parent channels and not changed elsewhere in this class, so loadData
     * can still recognise this mode after channelId has been replaced by a sub-channel id.
     */
    private String levelOneChannelId;//一级栏目 id
    private List<ChannelInfo> channelInfoList;
    private RecyclerView recyclerview_hy_type;

    @Override
    protected void initAdapter() {
        super.initAdapter();
        if (TextUtils.equals("industry", channelId) || TextUtils.equals("public_opinion", channelId)) {
            levelOneChannelId = channelId;
            // Inflated without a parent, so layout params from the header's root element are
            // ignored. recyclerview_hy_type is set only in this branch, and getChannelInfoList,
            // which uses it, runs only when levelOneChannelId was set here too.
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_head_shuju_news_list, null);
            recyclerview_hy_type = headView.findViewById(R.id.recyclerview_hy_type);
            recyclerview_hy_type.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            // Keeps the strip out of nested scrolling with the enclosing list.
            recyclerview_hy_type.setNestedScrollingEnabled(false);
            newsListAdapter.addHeaderView(headView);
            newsListAdapter.setHeaderAndEmpty(true);
        }
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // No parent channel means an ordinary load. A parent channel with no sub-channels yet
        // means fetch them first, and a successful fetch calls back here. Once the list is filled,
        // loads go to the base class for the current channelId.
        if (CheckUtil.stringIsBlank(levelOneChannelId)) {
            super.loadData(isRefresh);
        } else {
            if (CheckUtil.isListEmpty(channelInfoList)) {
                getChannelInfoList();
            } else {
                super.loadData(isRefresh);
            }
        }
    }

    /**
     * 获取 二级栏目列表
     */
    private void getChannelInfoList() {
        Map<String, String> params = new HashMap<>();
        params.put("parentType", levelOneChannelId);
        OkGoUtil.get(getActivity(), "频道信息列表", "https://api.cjyh.example/api/consult/info/list/channel/get", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("频道信息列表返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), result);
                // Each failed or empty step returns quietly and leaves channelInfoList empty, so
                // no news loads and the next loadData fetches again.
                if (!resultInfo.isOK()) {
                    return;
                }
                JSONObject dataObject = GsonUtil.getDataObj(resultInfo.getData());
                if (dataObject == null) {
                    return;
                }
                String list = dataObject.optString("list");
                if (CheckUtil.stringIsBlank(list)) {
                    return;
                }
                channelInfoList = GsonUtil.stringToList(list, ChannelInfo[].class);
                if (CheckUtil.isListEmpty(channelInfoList)) {
                    return;
                }
                //有值，默认加载第一个栏目的数据
                channelId = channelInfoList.get(0).getId();
                // channelInfoList is non-empty now, so this call reaches super.loadData instead of
                // fetching again.
                loadData(true);
                HangYeTypeListAdapter hangYeTypeListAdapter = new HangYeTypeListAdapter(getActivity(), channelInfoList);
                recyclerview_hy_type.setAdapter(hangYeTypeListAdapter);
                hangYeTypeListAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        channelId = channelInfoList.get(position).getId();
                        // position indexes channelInfoList, the same list given to the strip
                        // adapter.
                        showWaitDialog("加载中...");
                        loadData(true);
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shuju_news;
    }
}
