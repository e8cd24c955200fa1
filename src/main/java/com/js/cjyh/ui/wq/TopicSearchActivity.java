/*
 * Searches topics as the user types and shows the results in a pull-to-refresh list. Each edit of
 * the search box calls getTopicList for page 1, and a successful response replaces the adapter.
 * Pull-to-refresh and load-more call the same method, which keeps pageNum in step with the pages
 * that actually loaded. A blank box hides the list instead of querying. Cancel finishes the
 * activity, and pausing hides the soft keyboard.
 */
package com.js.cjyh.ui.wq;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerViewGif;
import com.js.cjyh.R;
import com.js.cjyh.adapter.TopicSearchListAdapter;
import com.js.cjyh.cusview.recyclerview.OnRecyclerItemClickListener;
import com.js.cjyh.model.wq.Topics;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.DeviceUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.MToast;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 搜索话题
 */

public class TopicSearchActivity extends MActivity implements View.OnClickListener {

    private EditText edit_search;
    private TextView txt_cancel;
    private XRecyclerViewGif recyclerview;

    /**
     * Page number of the last request. Text edits, refresh and load-more all share it;
     * getTopicList sets it before sending and steps it back when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Updated on every text change and read by getTopicList. Refresh and load-more therefore reuse
     * whatever text was typed last.
     */
    private String paramSearchContent = ""; //输入框搜索框的内容
    private List<Topics> topicList;
    /**
     * Rebuilt on each successful page-1 response that has results. Load-more only appends to
     * topicList and notifies this adapter.
     */
    private TopicSearchListAdapter topicSearchListAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_topic_search;
    }

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("搜索话题", true);
        edit_search = findViewById(R.id.edit_search);
        txt_cancel = findViewById(R.id.txt_cancel);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        txt_cancel.setOnClickListener(this);
        recyclerview.setLoadingListener(new XRecyclerViewGif.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh request is sent only after a 1000 ms delay. The spinner keeps
                // running until getTopicList calls refreshComplete.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTopicList(true, false);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                getTopicList(false, true);
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                paramSearchContent = s.toString();
                // If CheckUtil reports the text blank, no request is sent and the list is simply
                // hidden, so stale results stay out of view.
                if (!CheckUtil.stringIsBlank(paramSearchContent)) {
                    // Passing false for both flags resets pageNum to 1 and rebuilds the list from
                    // the response.
                    getTopicList(false, false);
                } else {
                    recyclerview.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if (viewID == R.id.txt_cancel) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DeviceUtil.hideSoftInput(this, getCurrentFocus());
    }

    //话题列表
    private void getTopicList(boolean isRefresh, boolean isLoadMore) {
        // Without a network, both loading indicators are stopped so a pending refresh or load-more
        // spinner does not hang; pageNum is left unchanged.
        if (!DeviceUtil.isNetConnected(this)) {
            MToast.showShort(this, "无网络连接");
            recyclerview.loadMoreComplete();
            recyclerview.refreshComplete();
            return;
        }
        // pageNum moves before the request is sent; a failed load-more steps it back. Any call
        // that is not a load-more restarts at page 1 and re-enables loading more.
        if (isLoadMore) {
            pageNum++;
        } else {
            pageNum = 1;
            recyclerview.setNoMore(false);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", String.valueOf(pageNum));
        // A fixed page size of 50 is sent, and type is always "3".
        map.put("pageSize", String.valueOf(50));
        map.put("type", "3");
        // The title is left out when the text is blank, which happens on a refresh after the box
        // has been cleared.
        if (!CheckUtil.stringIsBlank(paramSearchContent)) {
            map.put("title", paramSearchContent);
        }
        OkGoUtil.postJson(TopicSearchActivity.this,"话题列表", "https://api.topics.example/api/micro/topic",map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
                String result = response.body();
                MLog.d("话题列表返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(TopicSearchActivity.this, result);
                // On a server error a load-more rolls its page back. For example, pageNum 3
                // returns to 2, so the next load-more asks for page 3 again.
                if (!resultInfo.isOK()) {
                    if (isLoadMore) {
                        pageNum--;
                    }
                    return;
                }
                JSONObject dataObj = GsonUtil.getDataObj(resultInfo.getData());
                // If there is no data object, the current list is left untouched.
                if (dataObj == null) {
                    return;
                }
                List<Topics> tmpList = GsonUtil.stringToList(dataObj.optString("topicList"), Topics[].class);
                // A refresh or text search replaces the whole list with a new adapter; an empty
                // result hides the list instead.
                if (!isLoadMore) {
                    if (!CheckUtil.isListEmpty(tmpList)) {
                        topicList = tmpList;
                        topicSearchListAdapter = new TopicSearchListAdapter(TopicSearchActivity.this, topicList);
                        recyclerview.setAdapter(topicSearchListAdapter);
                        recyclerview.setVisibility(View.VISIBLE);
                        //点击事件
                        topicSearchListAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The click position is treated as one past the list index, so
                                // position 1 opens topicList index 0.
                                TopicDetailActivity.startActivity(TopicSearchActivity.this, topicList.get(position - 1).id);
                            }
                        });
                    } else {
                        recyclerview.setVisibility(View.GONE);
                    }
                } else {
                    if (!CheckUtil.isListEmpty(tmpList)) {
                        // Appending relies on topicList and the adapter having been set by an
                        // earlier successful page-1 response.
                        topicList.addAll(tmpList);
                        topicSearchListAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page turns on the no-more state, which blocks further load-more
                        // until a non-load-more call resets it.
                        recyclerview.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure rolls back a load-more page in the same way as a server error
                // does.
                if (isLoadMore) {
                    pageNum--;
                }
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
            }
        });
    }

}
