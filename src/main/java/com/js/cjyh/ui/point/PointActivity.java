/*
 * Points home screen: shows the user's balance, a sideways strip of up to four redeemable goods
 * and up to four recent redemption records, each opening its own detail screen, plus links to the
 * full lists, the level page and an explanation page. The balance and both lists are fetched in
 * onResume, so the figures are current when the screen is shown again. getData asks once for the
 * explanation config, and the same call with isTo true later opens it in a WebActivity. Each
 * request goes through OkGoUtil_Hui313.get with a StringCallback and stops silently if the result
 * is not OK or its data is empty.
 */
package com.js.cjyh.ui.point;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.PointExchangeRecordListAdapter;
import com.js.cjyh.adapter.PointGoodsListAdapter2;
import com.js.cjyh.cusview.recyclerview.OnRecyclerItemClickListener;
import com.js.cjyh.response.PointExchangeRecord;
import com.js.cjyh.response.PointGoods;
import com.js.cjyh.ui.base.MActivity;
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
 * 我的积分界面
 */
public class PointActivity extends MActivity implements View.OnClickListener {

    /**
     * txt_right is the top bar's right-hand text, used here as the link to the points explanation.
     */
    private TextView txt_point, txt_right, txt_point_detail;

    private LinearLayout lLayout_more_goods, lLayout_more_record;

    private RecyclerView recyclerview_goods, recyclerview_record;

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("我的积分", true);

        lLayout_more_goods = findViewById(R.id.lLayout_more_goods);
        lLayout_more_record = findViewById(R.id.lLayout_more_record);

        txt_point_detail = findViewById(R.id.txt_point_detail);
        txt_point = findViewById(R.id.txt_point);
        txt_right = findViewById(R.id.txt_right);
        txt_right.setText("积分说明");
        // The info button starts hidden; only a non-blank reply in getPointDesc (asked for in
        // getData) makes it visible.
        txt_right.setVisibility(View.GONE);

        recyclerview_goods = findViewById(R.id.recyclerview_goods);
        // Goods scroll sideways. Nested scrolling is off on both lists, so a drag on either is not
        // passed on as a nested scroll to an enclosing scroll parent.
        recyclerview_goods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview_goods.setNestedScrollingEnabled(false);

        recyclerview_record = findViewById(R.id.recyclerview_record);
        recyclerview_record.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_record.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        // All four views share this activity as their listener; onClick picks the action by view
        // id.
        lLayout_more_goods.setOnClickListener(this);
        lLayout_more_record.setOnClickListener(this);

        txt_point_detail.setOnClickListener(this);
        txt_right.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_point;
    }

    /**
     * Only the points info config is fetched here, once, to show its button; the rest loads in
     * onResume so it reruns each time the screen comes back.
     */
    @Override
    protected void getData() {
        getPointDesc(false);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.lLayout_more_goods:
                intent = new Intent(this, PointGoodsListActivity.class);
                startActivity(intent);
                break;

            case R.id.lLayout_more_record:
                intent = new Intent(this, PointExchangeRecordListActivity.class);
                startActivity(intent);
                break;

            // The points detail link opens the level screen through its static starter.
            case R.id.txt_point_detail:
                MineLevelActivity.startActivity(this);
                break;

            case R.id.txt_right:
                // A tap fetches the config again instead of reusing the first reply; with isTo
                // true it shows progress and opens the page if data comes back.
                getPointDesc(true);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // The three requests are sent one after another without waiting, so their replies can
        // arrive in any order; each reply updates only its own view.
        super.onResume();
        // 获取积分
        getPoint();
        // 积分商品列表
        getPointGoodsList();
        // 积分兑换记录列表
        getPointExchangeRecordList();
    }

    /**
     * 获取积分
     */
    private void getPoint() {

        OkGoUtil_Hui313.get(this, "积分", "https://page.app-service.example/lottery/api/integral/remainder/get", null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String resultJson = response.body();

                MLog.d("积分返回结果：" + resultJson);

                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointActivity.this, resultJson);

                if (!resultInfo.isOK())
                    return;

                JSONObject dataObj = GsonUtil.getDataObj(resultInfo.getData());
                if (dataObj == null)
                    return;

                // A missing "integral" field shows as 0.
                int integral = dataObj.optInt("integral", 0);

                txt_point.setText(String.valueOf(integral));
            }
        });
    }

    /**
     * 积分商品列表
     */
    private void getPointGoodsList() {

        Map<String, String> params = new HashMap<>();
        // Page 1 with a page size of 4 fetches only the first four items; with ten goods on the
        // server, items one to four come back.
        params.put("pageNum", "1");
        // 只取前4条数据
        params.put("pageSize", "4");

        OkGoUtil_Hui313.get(this, "积分商品列表", "https://page.app-service.example/lottery/api/integral/goods/list", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String resultJson = response.body();

                MLog.d("积分商品列表返回结果：" + resultJson);

                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointActivity.this, resultJson);

                if (!resultInfo.isOK())
                    return;

                JSONObject dataObj = GsonUtil.getDataObj(resultInfo.getData());
                if (dataObj == null)
                    return;

                // The data is an object whose "list" field holds the array; a missing key gives an
                // empty string to parse, and the check below then stops.
                List<PointGoods> resultList = GsonUtil.stringToList(dataObj.optString("list"), PointGoods[].class);

                if (CheckUtil.isListEmpty(resultList))
                    return;

                // An empty reply returns before this line, so an adapter set on an earlier resume
                // stays in place.
                PointGoodsListAdapter2 adapter = new PointGoodsListAdapter2(PointActivity.this, resultList);
                adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(PointActivity.this, PointGoodsDetailActivity.class);
                        // resultList is captured from this reply, so position indexes the same
                        // list the adapter shows.
                        intent.putExtra("goodsId", resultList.get(position).getId());
                        startActivity(intent);
                    }
                });
                recyclerview_goods.setAdapter(adapter);
            }
        });
    }

    /**
     * 积分兑换记录列表
     */
    private void getPointExchangeRecordList() {

        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        // 只取前4条数据
        params.put("pageSize", "4");

        OkGoUtil_Hui313.get(this, "积分兑换记录列表", "https://page.app-service.example/lottery/api/integral/order/list", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String resultJson = response.body();

                MLog.d("积分兑换记录列表返回结果：" + resultJson);

                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointActivity.this, resultJson);

                if (!resultInfo.isOK())
                    return;

                JSONObject dataObj = GsonUtil.getDataObj(resultInfo.getData());
                if (dataObj == null)
                    return;

                // Same reply shape as the goods list: an object with the records under "list".
                List<PointExchangeRecord> resultList = GsonUtil.stringToList(dataObj.optString("list"), PointExchangeRecord[].class);

                if (CheckUtil.isListEmpty(resultList))
                    return;

                PointExchangeRecordListAdapter adapter = new PointExchangeRecordListAdapter(PointActivity.this, resultList);
                adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(PointActivity.this, PointExchangeRecordDetailActivity.class);
                        // The detail screen receives the record's id under the extra "recordId".
                        intent.putExtra("recordId", resultList.get(position).getId());
                        startActivity(intent);
                    }
                });
                recyclerview_record.setAdapter(adapter);
            }
        });
    }

    /**
     * 获取积分说明
     *
     * @param isTo true：跳转
     */
    private void getPointDesc(final boolean isTo) {
        Map<String, String> params = new HashMap<>();
        // The explanation is a config entry fetched by this fixed key; its data string is passed
        // to WebActivity.show unchanged.
        params.put("key", "merchant.integral.instruction");

        OkGoUtil_Hui313.get(this, "积分说明", "https://api.app-service.example//merchant/app/public/config/get", params, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // Progress shows only for the user-tapped call, but hideProgress runs on both
                // success and error whatever isTo is.
                if (isTo)
                    showProgress();
            }

            @Override
            public void onSuccess(Response<String> response) {
                hideProgress();

                String resultJson = response.body();

                MLog.d("积分说明返回结果：" + resultJson);

                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointActivity.this, resultJson);

                if (!resultInfo.isOK())
                    return;

                String data = resultInfo.getData();
                // Visibility is only ever turned on here and never off, so a later blank reply
                // leaves a button that is already showing.
                if (!CheckUtil.stringIsBlank(data)) {
                    txt_right.setVisibility(View.VISIBLE);
                    if (isTo) {
                        WebActivity.show(PointActivity.this, data, true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideProgress();
            }
        });
    }
}
