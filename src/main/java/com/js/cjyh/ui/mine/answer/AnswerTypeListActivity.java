/*
 * Shows the answer categories for the current user and opens a preview screen for the tapped one.
 * getData sends the first request and shows a full-screen loading layout while it runs. A
 * pull-to-refresh sends the same request after a one-second delay, without that layout. Each
 * successful response clears answerTypeList, which was handed to the adapter at construction,
 * refills it in place and calls notifyDataSetChanged. The response callbacks use answerTypeList
 * and answerTypeListAdapter, so initAdapter has to have run before the first response arrives.
 */
package com.js.cjyh.ui.mine.answer;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.js.cjyh.R;
import com.js.cjyh.adapter.AnswerTypeListAdapter;
import com.js.cjyh.cusview.recyclerview.OnRecyclerItemClickListener;
import com.js.cjyh.response.AnswerType;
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

/**
 * Describe: 答题 答题 类别 列表
 */
public class AnswerTypeListActivity extends MActivity implements View.OnClickListener{

    /**
     * Right-hand action in the top bar; initView sets its label and a tap opens
     * AnswerRecordListActivity.
     */
    private TextView txt_right;
    /**
     * Shown only while the first, non-refresh request runs; the success and error callbacks both
     * hide it again.
     */
    private LinearLayout lLayout_loading;
    private XRecyclerView recyclerview;
    private AnswerTypeListAdapter answerTypeListAdapter;
    //答题类别列表
    private List<AnswerType> answerTypeList;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_answer_type_list;
    }

    @Override
    protected void initView() {

        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white),true);
        setTopBar("答题",true);
        txt_right = findViewById(R.id.txt_right);
        txt_right.setText("战绩");

        lLayout_loading = findViewById(R.id.lLayout_loading);

        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Blank footer texts and no load-more, because the whole category list comes in one
        // response with no page parameter, so only pull-to-refresh applies.
        recyclerview.setFootViewText("","");
        recyclerview.setLoadingMoreEnabled(false);
    }

    @Override
    protected void initListener() {
        txt_right.setOnClickListener(this);

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The reload is posted one second later on a Handler created here, and the refresh
                // header is ended by refreshComplete in the response callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getAnswerTypeList(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void init() {
        initAdapter();
    }

    @Override
    protected void getData() {
        getAnswerTypeList(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_right:
                startActivity(new Intent(this,AnswerRecordListActivity.class));
                break;
        }
    }

    private void initAdapter() {

        answerTypeList = new ArrayList<>();
        answerTypeListAdapter = new AnswerTypeListAdapter(this, answerTypeList);
        recyclerview.setAdapter(answerTypeListAdapter);

        answerTypeListAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The click position runs one ahead of the list index, so position 1 maps to
                // answerTypeList.get(0). The chosen AnswerType is passed whole as the "answerType"
                // extra.
                int index = position - 1;
                Intent intent = new Intent(AnswerTypeListActivity.this, AnswerPreviewActivity.class);
                AnswerType answerType = answerTypeList.get(index);
                intent.putExtra("answerType", answerType);
                startActivity(intent);
            }
        });
    }

    /**
     *
     * 答题 答题类别 列表
     *
     * @param isRefresh 是否刷新操作
     */
    private void getAnswerTypeList(final boolean isRefresh) {

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userno",PrefsHelper.getUserId(this));
        OkGoUtil_Hui313.get(this, "答题类别列表", "https://page.example/answer/app/getType", paramMap, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // A refresh already shows the pull-to-refresh header, so the loading layout
                // appears only when isRefresh is false, that is, on the first load.
                if(!isRefresh){
                    lLayout_loading.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onSuccess(Response<String> response) {
                // Both indicators are ended before the result check, so a response the server
                // marks as failed still stops them.
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.refreshComplete();

                String result = response.body();
                MLog.d("答题类别列表返回结果："+result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerTypeListActivity.this, result);
                // On a failed result the method returns before clear(), so the categories shown
                // before stay in place.
                if(!resultInfo.isOK()){
                    return;
                }

                answerTypeList.clear();
                // The categories come from the "firstlist" field of the data object. If that
                // object is null or the array is empty, the list stays cleared and
                // notifyDataSetChanged leaves the screen with no rows.
                JSONObject json = GsonUtil.getDataObj(resultInfo.getData());
                if(json != null){
                    String firstlist = json.optString("firstlist","");
                    List<AnswerType> list = GsonUtil.stringToList(firstlist, AnswerType[].class);
                    if(!CheckUtil.isListEmpty(list)){
                        answerTypeList.addAll(list);
                    }
                }
                answerTypeListAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Response<String> response) {
                // A network error only stops the indicators; the list keeps whatever it showed
                // before.
                lLayout_loading.setVisibility(View.GONE);
                recyclerview.refreshComplete();
            }
        });
    }
}
