/*
 * Lists the followed entries of one kind, chosen by the care type given to newInstance, in a paged
 * RecyclerView. initExtra reads the type from the arguments, initViews builds the adapter and
 * empty view, and initData starts the first load. initLoad, the empty view's retry click and
 * onLoadMoreRequested each route to loadCareUser or loadCareLyh according to that type. Both
 * loaders share one page counter: a refresh asks for page 1, a load-more asks for the current
 * page, and each success leaves page pointing at the next one. Child clicks open detail screens,
 * or toggle a follow through careOrCancel, which then posts an LYEvent.
 */
package com.js.cjyh.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.R;
import com.js.cjyh.adapter.mine.CareAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.event.LYEvent;
import com.js.cjyh.model.mine.MineCare;
import com.js.cjyh.response.MineCareLyhRes;
import com.js.cjyh.response.MineCareUserRes;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.ui.news.lyh.AuthorDetailActivity;
import com.js.cjyh.ui.wq.PersonDetailActivity;
import com.js.cjyh.util.UIUtil;
import com.js.cjyh.widget.EmptyLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineCareFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bundle key under which newInstance stores the care type and initExtra reads it back.
     */
    private static final String CARE_TYPE = "care_type";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Compared with MineCare.TYPE_USER and MineCare.TYPE_LY to pick the request and the click
     * handling; with any other value, including the default 0 when there are no arguments, no list
     * request is made.
     */
    private int mCareType;
    CareAdapter mAdapter;
    private EmptyLayout emptyView;
    /**
     * Next page to request on load-more. A successful refresh resets it to 1 and then advances it
     * to 2; each successful load-more advances it by one.
     */
    private int page = 1;
    /**
     * Rows per request, also passed to UIUtil.onSuccess with each result.
     */
    private int pageSize = 15;

    public MineCareFragment() {
    }

    /**
     * Puts the care type in the arguments Bundle, so it comes back with the fragment when Android
     * re-creates it, rather than being passed through a constructor parameter.
     */
    public static MineCareFragment newInstance(int careType) {
        MineCareFragment fragment = new MineCareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CARE_TYPE, careType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void initData() {
        initLoad();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_care;
    }

    @Override
    protected void initExtra() {
        if (getArguments() != null) {
            mCareType = getArguments().getInt(CARE_TYPE);
        }
    }


    private void initAdapter() {
        // Inflated with no parent because the adapter hosts it as its empty view; its error click
        // restarts the first load.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);

        // Starts with null data; the list contents come only from the loaders' results.
        mAdapter = new CareAdapter(getContext(), null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each branch casts the item to the row type of the active care type, so a handler
                // runs only when the type matches. The image opens a person page only in the
                // TYPE_USER list, while the follow button and the row open follow or author
                // handling only in the TYPE_LY list.
                if (view.getId() == R.id.image) {
                    if (mCareType == MineCare.TYPE_USER) {
                        MineCareUserRes item = (MineCareUserRes) adapter.getItem(position);
                        PersonDetailActivity.startActivity(getActivity(), item.id);
                    }

                }
                if (view.getId() == R.id.care_tx) {
                    if (mCareType == MineCare.TYPE_LY) {
                        MineCareLyhRes.Lyh item = (MineCareLyhRes.Lyh) adapter.getItem(position);
                        careOrCancel(item, position);
                    }

                }
                if (view.getId() == R.id.chick_rl) {
                    if (mCareType == MineCare.TYPE_LY) {
                        MineCareLyhRes.Lyh item = (MineCareLyhRes.Lyh) adapter.getItem(position);
                        AuthorDetailActivity.show(getActivity(), item.id, item.title);
                    }

                }
            }
        });

    }

    /**
     * Sends 0 when the item is followed and 1 otherwise; for example, an item with attention true
     * sends 0. The local flag flips only after the server reports success, so a failed request
     * leaves the row as it was.
     */
    private void careOrCancel(final MineCareLyhRes.Lyh item, final int position) {
        addSubscription(MonitorApi.getInstance().cancelOrCareLyh(item.attention ? 0 : 1, item.id), new BaseObserver<Boolean>(getActivity(), true) {
            @Override
            protected void onSuccess(Boolean data) {
                item.attention = !item.attention;
                // Rebinds only this row with a payload instead of redrawing the whole list.
                mAdapter.notifyItemChanged(position, "sd");
                // Posts the new state and id so other screens showing the same entry can update;
                // careOrCancel is reached only from the TYPE_LY branch.
                if (mCareType == MineCare.TYPE_LY) {
                    LYEvent lyEvent = new LYEvent();
                    lyEvent.attention = item.attention;
                    lyEvent.id = item.id;
                    EventBus.getDefault().post(lyEvent);
                }

            }
        });
    }

    private void initLoad() {
        // Load-more is switched off while the first page loads, so a scroll cannot start a second
        // request at the same time; meanwhile the empty view shows its loading state.
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.LOADING);
        if (mCareType == MineCare.TYPE_USER) {
            loadCareUser(true);
        } else if (mCareType == MineCare.TYPE_LY) {
            loadCareLyh(true);
        }


    }

    private void loadCareUser(final boolean refresh) {
        // A refresh always requests page 1, whatever the counter holds, and a load-more requests
        // page. After a refresh succeeds, page becomes 2; a later load-more then fetches page 2
        // and leaves page at 3.
        addSubscription(MonitorApi.getInstance().getMineCareUser(refresh ? 1 : page, pageSize), new BaseObserver<List<MineCareUserRes>>(getActivity()) {
            @Override
            protected void onSuccess(List<MineCareUserRes> list) {
                if (refresh) {
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh, mAdapter, list, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException ae, int type) {
                // Lets the base observer handle the error first, then tells UIUtil.onFailure
                // whether a refresh or a load-more failed.
                super.onFailure(ae, type);
                UIUtil.onFailure(refresh, mAdapter, emptyView);
            }
        });
    }

    private void loadCareLyh(final boolean refresh) {
        // Same paging as loadCareUser, but the response wraps the rows, so res.list is what goes
        // to UIUtil.
        addSubscription(MonitorApi.getInstance().getMineCareLyh(refresh ? 1 : page, pageSize), new BaseObserver<MineCareLyhRes>(getActivity()) {
            @Override
            protected void onSuccess(MineCareLyhRes res) {
                if (refresh) {
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh, mAdapter, res.list, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException ae, int type) {
                super.onFailure(ae, type);
                UIUtil.onFailure(refresh, mAdapter, emptyView);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        if (mCareType == MineCare.TYPE_USER) {
            loadCareUser(false);
        } else if (mCareType == MineCare.TYPE_LY) {
            loadCareLyh(false);
        }
    }
}
