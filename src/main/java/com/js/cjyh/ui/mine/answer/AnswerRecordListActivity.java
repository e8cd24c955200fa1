/*
 * Shows the user's answer records ("战绩") as a paged list with pull-to-refresh and load-more. All
 * loading goes through getAnswerRecordList, whose two flags select one of three modes. Both false
 * means first load or retry: it uses the full-screen loader and the retry panel. isRefresh is
 * pull-down after a 1-second delay. isLoadMore requests the next page. The shared pageNum tracks
 * the page, and results either replace or append to answerRecordList, the same list instance the
 * adapter displays.
 */
package com.js.cjyh.ui.mine.answer;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.js.cjyh.R;
import com.js.cjyh.adapter.AnswerRecordListAdapter;
import com.js.cjyh.response.AnswerRecord;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.OkGoUtil_Hui313;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AnswerRecordListActivity extends MActivity implements View.OnClickListener
{
    /**
     * lLayout_loading covers the first load. lLayout_loading_retry appears after a failed first
     * load or an empty result, and tapping it reloads from page 1.
     */
    private LinearLayout lLayout_loading, lLayout_loading_retry;
    private XRecyclerView recyclerview;

    /**
     * This instance is given to the adapter in initAdapter. It must only be changed in place
     * (clear/addAll), because reassigning it would leave the adapter showing the old list.
     */
    private List<AnswerRecord> answerRecordList;
    private AnswerRecordListAdapter answerRecordListAdapter;
    /**
     * Pages start at 1. The value is raised before a load-more request and lowered again when that
     * request fails, so the next attempt asks for the same page.
     */
    private int pageNum = 1;


    @Override
    protected void initView()
    {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("战绩", true);

        lLayout_loading = findViewById(R.id.lLayout_loading);
        lLayout_loading_retry = findViewById(R.id.lLayout_loading_retry);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));//纵向或横向展示
        // Blank footer texts hide the library's loading and no-more labels.
        recyclerview.setFootViewText("", "");
    }

    @Override
    protected void initListener()
    {
        lLayout_loading_retry.setOnClickListener(this);
        //下拉刷新，上拉加载
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                // The refresh request is sent 1000 ms after the pull. The Handler is created on
                // the calling thread's looper.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        getAnswerRecordList(true, false);
                    }
                }, 1000);//下拉刷新
            }

            @Override
            public void onLoadMore()
            {
                // Load-more is requested immediately, with no delay.
                getAnswerRecordList(false, true);//上拉加载
            }
        });
    }

    @Override
    protected void init()
    {
        initAdapter();
    }

    @Override
    protected void getData()
    {
        getAnswerRecordList(false, false);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.lLayout_loading_retry:
                // Retry uses the same path as the first load, so it resets to page 1.
                getAnswerRecordList(false, false);
                break;
        }
    }

    @Override
    protected int getLayoutResID()
    {
        return R.layout.activity_answer_record_list;
    }


    /**
     * 初始化列表适配器
     */
    private void initAdapter()
    {
        // Response callbacks write into this list, so it must exist before any reply is handled.
        answerRecordList = new ArrayList<>();
        answerRecordListAdapter = new AnswerRecordListAdapter(this, answerRecordList);
        recyclerview.setAdapter(answerRecordListAdapter);
    }

    /**
     * 答题战绩列表
     */
    private void getAnswerRecordList(boolean isRefresh/*是否是下拉刷新标识符*/, boolean isLoadMore/*是否是上拉加载标识符*/)
    {
        // Example: after pages 1 and 2 have loaded, pageNum is 2. Load-more sends 3, and a failure
        // puts it back to 2.
        if (isLoadMore)
            pageNum = pageNum + 1;
        else
        {
            pageNum = 1;
            // Clearing no-more re-enables load-more after an earlier empty page ended the list.
            recyclerview.setNoMore(false);
        }
        Map<String, String> params = new HashMap<>();
        params.put("userno", PrefsHelper.getUserId(this));
        params.put("pageNum", String.valueOf(pageNum));
        // Page size is fixed at 50 records.
        params.put("pageSize", String.valueOf(50));
        OkGoUtil_Hui313.get(this, "答题战绩列表", "https://page.answers.example/answer/app/getRecords", params, new StringCallback()
        {
            @Override
            public void onStart(Request<String, ? extends Request> request)
            {
                //开始请求
                if (!isLoadMore && !isRefresh)
                {
                    lLayout_loading.setVisibility(View.VISIBLE);
                    lLayout_loading_retry.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                //成功
                recyclerview.loadMoreComplete();
                // Both indicators are stopped whatever the mode, so neither spinner stays visible.
                recyclerview.refreshComplete();
                lLayout_loading.setVisibility(View.GONE);
                String result = response.body();
                MLog.d("答题战绩列表返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerRecordListActivity.this, result);
                if (!resultInfo.isOK())
                {
                    // The page rollback and retry-panel rules are the same for a failed envelope,
                    // a missing data object and onError.
                    if (isLoadMore)
                        pageNum = pageNum - 1;
                    if (!isLoadMore && !isRefresh)
                        lLayout_loading_retry.setVisibility(View.VISIBLE);
                    return;
                }
                JSONObject dataJSONObject = GsonUtil.getDataObj(resultInfo.getData());
                if (dataJSONObject == null)
                {
                    if (isLoadMore)
                        pageNum = pageNum - 1;
                    if (!isLoadMore && !isRefresh)
                        lLayout_loading_retry.setVisibility(View.VISIBLE);
                    return;
                }
                // The records come from the "list" field of the data object. An empty or missing
                // list is detected by the isListEmpty checks below.
                List<AnswerRecord> answerRecordListTemp = GsonUtil.stringToList(dataJSONObject.optString("list", ""), AnswerRecord[].class);

                // During load-more, an empty page marks the end of the list and leaves the
                // existing rows unchanged.
                if (isLoadMore)
                {
                    //上拉
                    if (!CheckUtil.isListEmpty(answerRecordListTemp))
                    {
                        answerRecordList.addAll(answerRecordListTemp);
                        answerRecordListAdapter.notifyDataSetChanged();
                    }
                    else
                        recyclerview.setNoMore(true);//上拉已经没有更多了（没有数据了才调用这个方法）
                }
                else
                {
                    //刷新
                    if (!CheckUtil.isListEmpty(answerRecordListTemp))
                    {
                        // A first load or refresh replaces the whole list with page 1.
                        answerRecordList.clear();
                        answerRecordList.addAll(answerRecordListTemp);
                        answerRecordListAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        //空页面
                        answerRecordList.clear();
                        answerRecordListAdapter.notifyDataSetChanged();
                        lLayout_loading_retry.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response<String> response)
            {
                //失败
                if (isLoadMore)
                    pageNum = pageNum - 1;
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
                lLayout_loading.setVisibility(View.GONE);
                if (!isLoadMore && !isRefresh)
                    lLayout_loading_retry.setVisibility(View.VISIBLE);
            }
        });
    }
}
