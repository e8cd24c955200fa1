/*
 * Shows the user's point balance, a horizontal preview of up to four redeemable goods and up to
 * four recent exchange records, each filled by its own GET through OkGoUtil_Hui313. All three
 * requests are re-sent on every onResume, so the screen refreshes whenever the user comes back to
 * it. Each success callback checks the result info and extracts the data object, then returns
 * quietly on any failure, leaving whatever the views already showed. The points description is
 * fetched once silently in initData, only to decide whether the header text appears. Tapping that
 * text fetches the description again, with a wait dialog, and opens the returned data in a web
 * page.
 */
package com.js.cjyh.ui.point;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.PointExchangeRecordListAdapter;
import com.js.cjyh.adapter.PointGoodsListAdapter2;
import com.js.cjyh.cusview.recyclerview.OnRecyclerItemClickListener;
import com.js.cjyh.response.PointExchangeRecord;
import com.js.cjyh.response.PointGoods;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.ui.mine.MineLevelActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.okgo.OkGoUtil_Hui313;
import com.js.cjyh.util.okgo.ResultInfo_Hui313;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One onClick dispatches by view id for the four views registered in initViews.
 */
public class PointFragment  extends BaseFragment implements View.OnClickListener {

    private LinearLayout lLayout_more_goods;
    private LinearLayout lLayout_more_record;
    private TextView txt_point_detail;
    private TextView txt_point;
    private TextView txt_right;
    private RecyclerView recyclerview_goods;
    private RecyclerView recyclerview_record;

    @Override
    protected void initExtra() {
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initViews, or findViewById returns null
        // and the following setter calls throw.
        return R.layout.fragment_point;
    }

    @Override
    protected void initViews(View root,Bundle savedInstanceState) {
        lLayout_more_goods = root.findViewById(R.id.lLayout_more_goods);
        lLayout_more_record = root.findViewById(R.id.lLayout_more_record);
        txt_point_detail = root.findViewById(R.id.txt_point_detail);
        txt_point = root.findViewById(R.id.txt_point);
        txt_right = root.findViewById(R.id.txt_right);
        txt_right.setText("积分说明");
        // Starts hidden and becomes visible only after getPointDesc (asked for in initData)
        // receives a non-blank reply; the click listener below has no effect while it stays GONE.
        txt_right.setVisibility(View.GONE);

        recyclerview_goods = root.findViewById(R.id.recyclerview_goods);
        //设置布局管理器为线性横向布局管理器
        recyclerview_goods.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        // With nested scrolling off, this list does not join nested scroll dispatch with its
        // parent. The same applies to the record list below.
        recyclerview_goods.setNestedScrollingEnabled(false);

        recyclerview_record = root.findViewById(R.id.recyclerview_record);
        //设置布局管理器为线性纵向布局管理器
        recyclerview_record.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview_record.setNestedScrollingEnabled(false);

        lLayout_more_goods.setOnClickListener(this);
        lLayout_more_record.setOnClickListener(this);
        txt_point_detail.setOnClickListener(this);
        txt_right.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // Passing false means no wait dialog and no web page here; the call only decides whether
        // txt_right becomes visible.
        getPointDesc(false);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the four cases fall through and do nothing.
        switch(v.getId()){
            case R.id.lLayout_more_goods:
                startActivity(new Intent(getActivity(),PointGoodsListActivity.class));
                break;
            case R.id.lLayout_more_record:
                startActivity(new Intent(getActivity(),PointExchangeRecordListActivity.class));
                break;
            case R.id.txt_point_detail:
                MineLevelActivity.startActivity(getActivity());
                break;
            case R.id.txt_right:
                // The description is fetched again on each tap rather than reusing the reply from
                // initData, so the wait dialog shows and the page opens with fresh data.
                getPointDesc(true);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // These run here rather than in initData so the values reload each time the fragment
        // resumes, including after returning from any screen opened in onClick.
        getPoint();
        getPointGoodsList();
        getPointExchangeRecordList();

    }

    private void getPoint() {
        OkGoUtil_Hui313.get(getActivity(), "积分", "https://page.shop.example/lottery/api/integral/remainder/get", null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("积分返回结果：" + result);
                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(getActivity(), result);
                // On a failed result the method returns before touching txt_point, so the
                // previously shown number stays.
                if (!resultInfo.isOK())
                    return;
                JSONObject jResult = GsonUtil.getDataObj(resultInfo.getData());
                if (jResult == null) {
                    return;
                }
                // optInt falls back to 0, so a reply without "integral", or with a non-numeric
                // value, displays "0".
                int point = jResult.optInt("integral",0);
                txt_point.setText(String.valueOf(point));
            }
        });
    }

    private void getPointGoodsList() {
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("pageNum", "1");
        // Only the first page of four items is asked for, as a preview; the full list is reached
        // through lLayout_more_goods.
        mapRequest.put("pageSize", "4");
        OkGoUtil_Hui313.get(getActivity(), "积分商品列表", "https://page.shop.example/lottery/api/integral/goods/list", mapRequest, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("积分商品列表返回结果：" + result);
                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(getActivity(), result);
                if (!resultInfo.isOK())
                    return;
                JSONObject jResult = GsonUtil.getDataObj(resultInfo.getData());
                if (jResult == null) {
                    return;
                }
                String strList = jResult.optString("list");
                List<PointGoods> resultList = GsonUtil.stringToList(strList, PointGoods[].class);
                // An empty or unparsable list returns before setAdapter, so an adapter set on an
                // earlier resume keeps showing its old items.
                if(CheckUtil.isListEmpty(resultList)){
                    return;
                }
                PointGoodsListAdapter2 adapter = new PointGoodsListAdapter2(getActivity(), resultList);
                adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener(){
                    @Override
                    public void onItemClick(View v, int position) {
                        Intent intent = new Intent(getActivity(),PointGoodsDetailActivity.class);
                        // The click reads from resultList, the same list this adapter was built
                        // from, so the clicked position maps to the goods shown in that row.
                        intent.putExtra("goodsId",resultList.get(position).getId());
                        startActivity(intent);
                    }
                });
                // A new adapter is created and set on every successful load, replacing the
                // previous one instead of updating it.
                recyclerview_goods.setAdapter(adapter);
            }
        });
    }

    private void getPointExchangeRecordList() {
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("pageNum", "1");
        mapRequest.put("pageSize", "4");
        OkGoUtil_Hui313.get(getActivity(), "积分兑换记录列表", "https://page.shop.example/lottery/api/integral/order/list", mapRequest, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("积分兑换记录列表返回结果：" + result);
                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(getActivity(), result);
                if (!resultInfo.isOK())
                    return;
                JSONObject jResult = GsonUtil.getDataObj(resultInfo.getData());
                if (jResult == null) {
                    return;
                }
                String strList = jResult.optString("list");
                List<PointExchangeRecord> resultList = GsonUtil.stringToList(strList, PointExchangeRecord[].class);
                // As with goods, an empty reply leaves any earlier records on screen.
                if(CheckUtil.isListEmpty(resultList)){
                    return;
                }
                PointExchangeRecordListAdapter adapter = new PointExchangeRecordListAdapter(getActivity(), resultList);
                adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener(){
                    @Override
                    public void onItemClick(View v, int position) {
                        Intent intent = new Intent(getActivity(),PointExchangeRecordDetailActivity.class);
                        // The id of the tapped record is passed under "recordId" to the record
                        // detail screen.
                        intent.putExtra("recordId",resultList.get(position).getId());
                        startActivity(intent);
                    }
                });
                recyclerview_record.setAdapter(adapter);
            }
        });
    }
    /**
     * 积分说明
     * @param isTo
     */
    private void getPointDesc(final boolean isTo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", "merchant.integral.instruction");
        // The description is read from a config endpoint by the key in the map, not from the
        // points API used by the other requests.
        OkGoUtil_Hui313.get(getActivity(), "积分说明", "https://api.shop.example//merchant/app/public/config/get", map, new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // The dialog is shown only for a tap. hideWaitDialog runs in both onSuccess and
                // onError whatever isTo is, so the silent call also invokes it.
                if (isTo)
                    showWaitDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is hidden before any early return, so a failed or blank reply cannot
                // leave it open.
                hideWaitDialog();
                String result = response.body();
                MLog.d("积分说明返回结果：" + result);
                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(getActivity(), result);
                if (!resultInfo.isOK())
                    return;
                String data = resultInfo.getData();
                // A blank reply leaves txt_right in its current state. On the first load it is
                // hidden, so the user gets no way to open an empty description.
                if (CheckUtil.stringIsBlank(data)){
                    return;
                }else {
                    txt_right.setVisibility(View.VISIBLE);
                }
                // For example, a tap with a non-blank reply makes the text visible if it was not
                // already and then opens the page. The silent call stops after setting visibility.
                if (isTo) {
                    /**
                     * 跳转网页
                     */
                    WebActivity.show(getActivity(), data, true);
                }
            }


            @Override
            public void onError(Response<String> response) {
                // Only the dialog is dismissed on a network error. Visibility stays unchanged and
                // no message is shown here.
                hideWaitDialog();
            }
        });

    }



}
