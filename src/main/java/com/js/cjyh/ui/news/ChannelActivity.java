/*
 * Lets the user arrange news channels in a 4-column grid: a section row, the user's channels, a
 * second section row and the remaining channels. The full list comes from ChannelHelper's cache,
 * or from the network (then cached) when the cache is empty. Drags reorder mDatas in place.
 * Closing, going back or tapping a channel saves the type 3 and 5 items in grid order as the
 * user's channels, then returns a position extra.
 */
package com.js.cjyh.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.adapter.news.ChannelAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.listener.ItemDragHelperCallBack;
import com.js.cjyh.listener.OnChannelDragListener;
import com.js.cjyh.model.Channel;
import com.js.cjyh.response.ChannelListRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.self.ChannelHelper;
import com.js.cjyh.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部频道
 */
public class ChannelActivity extends BaseActivity implements OnChannelDragListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * This is the list handed to ChannelAdapter; the code changes it in place and then calls a
     * notify method.
     */
    private List<Channel> mDatas = new ArrayList<>();
    private ChannelAdapter channelAdapter;
    private ItemTouchHelper mHelper;
    private EmptyLayout emptyView;

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("全部频道").setActionDrawable(R.drawable.close);
        // The close action saves and returns position 0, the same as going back.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMyChannels();
                backToFront(0);
            }
        });
        initAdapter();
    }

    private void saveMyChannels() {
        // Before any update runs (still loading or network error) the list is empty, so the stored
        // channels are left untouched; after an update it always holds at least the two section
        // rows.
        if(mDatas == null || mDatas.size() == 0) {
            return;
        }

        List<Channel> myChannels = new ArrayList<>();
        for (Channel bean : mDatas) {
            int itemType = bean.getItemType();
            // updateChannel gives the user's channels type 5 if fixed and 3 otherwise; section
            // rows and type 4 items are skipped, and grid order becomes the saved order.
            if (itemType == 3 || itemType == 5) {
                myChannels.add(bean);
            }
        }
        ChannelHelper.saveMyChannels(this, myChannels);
    }

    @Override
    public void onBackPressed() {
        saveMyChannels();
        backToFront(0);
    }

    /**
     * 返回主页面
     * @param position 选中的频道位置
     */
    private void backToFront(int position) {
        // The caller reads "position"; back and close always send 0.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        initChannels();
    }

    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout,
                (ViewGroup) rv.getParent(), false);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        rv.setLayoutManager(mGridLayoutManager);
        channelAdapter = new ChannelAdapter(mDatas);
        rv.setAdapter(channelAdapter);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = channelAdapter.getItemViewType(position);
                // Channel types take 1 of 4 spans, so four channels fill a row; any other type,
                // such as the section rows, spans the whole row.
                return (type == 3 ||
                        type == 4 ||
                        type == 5) ? 1 : 4;
            }
        });
        // The drag callback reports to this activity; drags begin when the adapter calls
        // onStarDrag.
        mHelper = new ItemTouchHelper(new ItemDragHelperCallBack(this));
        channelAdapter.setOnChannelDragListener(this);
        channelAdapter.setEmptyView(emptyView);
        mHelper.attachToRecyclerView(rv);
        channelAdapter.setOnSelectItemClick(new ChannelAdapter.OnSelectItemClick() {
            @Override
            public void onItemClick(int mChangePosition) {
                // Saves before returning, so the chosen position refers to the order just saved.
                saveMyChannels();
                backToFront(mChangePosition);
            }
        });

        // Retry goes through initChannels, so the cache is checked again before the network.
        emptyView.setErrorClickListener(v -> initChannels(), null);
    }

    private void initChannels() {
        List<Channel> allChannels = ChannelHelper.getAllChannels(this);
        // The network is used only when the cache is null or empty; a non-empty cache is shown
        // as-is.
        if(allChannels == null || allChannels.size() == 0) {
            loadChannels();
        } else {
            updateChannel(allChannels);
        }
    }

    private void loadChannels() {
        emptyView.setErrorType(EmptyLayout.LOADING);
        BaseObserver observer = new BaseObserver<ChannelListRes>(this, false, true) {
            @Override
            protected void onSuccess(ChannelListRes res) {
                if (res != null) {
                    List<Channel> channels = res.getList();
                    // The list is cached as received, even if it is null or empty; updateChannel
                    // copes with both.
                    ChannelHelper.saveAllChannels(ChannelActivity.this, channels);
                    updateChannel(channels);
                } else {
                    updateChannel(null);
                }
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                // On failure nothing is cached, so the next attempt hits the network again.
                emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        };
        addSubscription(MonitorApi.getInstance().getChannels(), observer);
    }

    private void updateChannel(List<Channel> all) {
        // NO_DATA is shown, but building continues, so the grid still gets both section rows.
        if(all == null || all.size() == 0) {
            emptyView.setErrorType(EmptyLayout.NO_DATA);
        }
        if(all == null) {
            all = new ArrayList<>();
        }

        // Stored channels are matched by id against the full list, and any not found there are
        // dropped. For example, stored [A,B] with full [B,C,D] gives my [B] and recommended [C,D].
        List<Channel> myList = ChannelHelper.getMyChannels(this);
        List<Channel> myListRtn = new ArrayList<>();
        List<Channel> otherListRtn = new ArrayList<>();
        List<String> myIds = new ArrayList<>();
        if(myList != null && myList.size() > 0) {
            for(Channel my : myList) {
                Channel tChannel = getChannel(my, all);
                if(tChannel != null) {
                    // Changes the type on objects from the full list, which may be the cached list
                    // itself.
                    tChannel.setItemType(tChannel.isFixation() ? 5 : 3);
                    myListRtn.add(tChannel);
                    myIds.add(tChannel.getId());
                }
            }
        }
        // Recommended channels keep the full list's order.
        for(Channel channel : all) {
            if(!myIds.contains(channel.getId())) {
                channel.setItemType(4);
                otherListRtn.add(channel);
            }
        }

        mDatas.clear();
        mDatas.add(new Channel("", "我的频道", 1));
        mDatas.addAll(myListRtn);
        mDatas.add(new Channel("", "频道推荐", 2));
        mDatas.addAll(otherListRtn);
        channelAdapter.notifyDataSetChanged();
    }

    private Channel getChannel(Channel my, List<Channel> all) {
        for(Channel channel : all) {
            // Linear search; with duplicate ids the first match wins.
            if(my.getId().equals(channel.getId())) {
                return channel;
            }
        }
        return null;
    }

    @Override
    public void onStarDrag(BaseViewHolder viewHolder) {
        mHelper.startDrag(viewHolder);
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        // All three move callbacks share onMove, which only reorders; it never changes an item's
        // type.
        onMove(starPos, endPos);
    }

    @Override
    public void onMoveToMyChannel(int starPos, int endPos) {
        onMove(starPos, endPos);
    }

    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {
        onMove(starPos, endPos);
    }

    private void onMove(int starPos,int endPos){
        // Remove, then insert at endPos; for example [H,A,B,C] moving 1 to 3 gives [H,B,C,A],
        // which matches notifyItemMoved.
        Channel startBean = mDatas.get(starPos);
        mDatas.remove(starPos);
        mDatas.add(endPos, startBean);
        channelAdapter.notifyItemMoved(starPos, endPos);
    }
}
