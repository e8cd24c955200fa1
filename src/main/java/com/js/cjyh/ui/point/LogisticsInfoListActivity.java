/*
 * Shows the courier name and tracking number passed in by Intent, then fetches the tracking steps
 * for that pair and lists them top to bottom. The base activity calls initView, init and getData.
 * init must read the extras before getData sends them as the "com" and "num" query parameters. A
 * failed reply or an empty list leaves the RecyclerView without an adapter.
 */
package com.js.cjyh.ui.point;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.LogisticsInfoListAdapter;
import com.js.cjyh.response.LogisticsInfo;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.okgo.OkGoUtil_Hui313;
import com.js.cjyh.util.okgo.ResultInfo_Hui313;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看物流界面
 */
public class LogisticsInfoListActivity extends MActivity {

    private TextView txt_logistics_name, txt_logistics_no;

    private RecyclerView recyclerview;

    private String logisticsName;
    private String logisticsNo;

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("查看物流", true);

        txt_logistics_name = findViewById(R.id.txt_logistics_name);
        txt_logistics_no = findViewById(R.id.txt_logistics_no);
        recyclerview = findViewById(R.id.recyclerview);
        // The vertical list gets its adapter only once the request returns items.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_logistics_info_list;
    }

    @Override
    protected void init() {
        logisticsName = getIntent().getStringExtra("logisticsName");
        logisticsNo = getIntent().getStringExtra("logisticsNo");

        // A blank name leaves whatever text the layout already holds.
        if(!CheckUtil.stringIsBlank(logisticsName))
            txt_logistics_name.setText(logisticsName);

        // Without a number the line reports that no tracking info exists yet, even if a name was
        // given.
        if(!CheckUtil.stringIsBlank(logisticsNo))
            txt_logistics_no.setText("物流单号：" + logisticsNo);
        else
            txt_logistics_no.setText("暂时没有物流信息");
    }

    @Override
    protected void getData() {
        getLogisticsInfoList();
    }

    /**
     * 获取物流信息
     */
    private void getLogisticsInfoList() {

        // The request is skipped only when both extras are blank; if one is present, the other is
        // still sent as whatever it holds.
        if(CheckUtil.stringIsBlank(logisticsName) && CheckUtil.stringIsBlank(logisticsNo))
            return;

        Map<String, String> params = new HashMap<>();
        params.put("com", logisticsName);
        params.put("num", logisticsNo);

        OkGoUtil_Hui313.get(this, "物流信息列表", "https://page.app-service.example/lottery/api/personal/logistics/kuaidi100", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String resultJson = response.body();

                MLog.d("订物流信息列表返回结果：" + resultJson);

                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(LogisticsInfoListActivity.this, resultJson);

                if (!resultInfo.isOK())
                    return;

                // Here the data field is parsed directly as a JSON array of LogisticsInfo, not as
                // an object with a "list" key as on the points screen.
                List<LogisticsInfo> resultList = GsonUtil.stringToList(resultInfo.getData(), LogisticsInfo[].class);

                if (CheckUtil.isListEmpty(resultList))
                    return;

                // Each successful reply gets a new adapter, so the shown list is replaced whole,
                // not appended to.
                recyclerview.setAdapter(new LogisticsInfoListAdapter(LogisticsInfoListActivity.this, resultList));
            }
        });
    }
}
