/*
 * Shows one points-exchange record: the id from the launching Intent is sent as the id parameter
 * of a GET request, and the response fills the consignee, order, goods and status views. The
 * status text is set twice, first by a switch on the order state and then by an if chain. That
 * chain repeats the switch's values for state 1 and writes the pending text for every state other
 * than 1 and 2, so an unrecognised state also reads as pending. The express row starts hidden and
 * appears only for an order shipped by courier, and its link opens the logistics list with the
 * carrier name and tracking number.
 */
package com.js.cjyh.ui.point;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.js.cjyh.GlideApp;
import com.js.cjyh.R;
import com.js.cjyh.response.PointExchangeRecordDetail;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.okgo.OkGoUtil_Hui313;
import com.js.cjyh.util.okgo.ResultInfo_Hui313;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 兑换记录详情
 */
public class PointExchangeRecordDetailActivity extends MActivity {

    /**
     * Id of the record to show, read from the recordId extra in init and sent as the id parameter;
     * it is null when the extra is absent.
     */
    private String recordId;

    private LinearLayout lLayout_loading;
    private TextView txt_express;
    private RelativeLayout rLayout_express;
    private TextView txt_name, txt_phone, txt_address;
    private TextView txt_order_no, txt_status;
    private ImageView img_ic;
    private TextView txt_goods_name, txt_point, txt_time;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_point_exchange_record_detail;
    }

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("兑换详情", true);
        lLayout_loading = findViewById(R.id.lLayout_loading);
        txt_express = findViewById(R.id.txt_express);
        rLayout_express = findViewById(R.id.rLayout_express);
        // Hidden here so that it appears only when the response reports a courier shipment.
        rLayout_express.setVisibility(View.GONE);
        txt_name = findViewById(R.id.txt_name);
        txt_phone = findViewById(R.id.txt_phone);
        txt_address = findViewById(R.id.txt_address);
        txt_order_no = findViewById(R.id.txt_order_no);
        txt_status = findViewById(R.id.txt_status);
        img_ic = findViewById(R.id.img_ic);
        txt_goods_name = findViewById(R.id.txt_goods_name);
        txt_point = findViewById(R.id.txt_point);
        txt_time = findViewById(R.id.txt_time);
    }

    @Override
    protected void init() {
        // The detail request reads this field, so it has to be set before getData runs.
        recordId = getIntent().getStringExtra("recordId");
    }

    @Override
    protected void getData() {
        getRecordDetail();
    }

    /**
     * Loads one exchange record and fills the views. The callback acts only on a result that
     * getResultInfo reports as OK and whose data parses into a PointExchangeRecordDetail; the
     * loading view is hidden once the request ends, either way.
     */
    private void getRecordDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        OkGoUtil_Hui313.get(this, "积分兑换记录详情", "https://page.example/lottery/api/integral/order/get", params, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                lLayout_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Hidden before the checks below, so a rejected or unparsable response still
                // uncovers the screen, leaving the views as the layout defines them.
                lLayout_loading.setVisibility(View.GONE);
                final String result = response.body();
                MLog.d("积分兑换记录详情返回结果：" + result);
                ResultInfo_Hui313 resultInfo = OkGoUtil_Hui313.getResultInfo(PointExchangeRecordDetailActivity.this, result);
                if (!resultInfo.isOK()) {
                    return;
                }
                final PointExchangeRecordDetail detail = GsonUtil.stringToBean(resultInfo.getData(), PointExchangeRecordDetail.class);
                if (detail == null) {
                    return;
                }

                txt_name.setText(detail.getConsigneeName());
                txt_phone.setText(detail.getConsigneePhone());
                // Province, city, area and street are joined with no separator into one line.
                txt_address.setText(detail.getConsigneeProvinceName() + detail.getConsigneeCityName() + detail.getConsigneeAreaName() + detail.getConsigneeAddress());
                txt_order_no.setText("订单号：" + detail.getOrderNo());
                txt_goods_name.setText(detail.getGoodsName());
                txt_point.setText(detail.getOrderIntegral());
                txt_time.setText(detail.getCreateTime());
                // Glide loads the goods image URL into img_ic, with the request bound to this
                // activity.
                GlideApp.with(PointExchangeRecordDetailActivity.this).load(detail.getGoodsImg()).into(img_ic);
                //订单状态（0=待发货；1=已发货；2=已退还）
                switch (detail.getOrderState()) {
                    case 0:
                        txt_status.setText("待发货");
                        // Red marks pending; a courier shipment is red too, offline delivery gray
                        // and a returned order yellow.
                        txt_status.setTextColor(ContextCompat.getColor(PointExchangeRecordDetailActivity.this, R.color.common_theme_red));
                        break;
                    case 1:
                        // Within state 1, logistics type 0 is courier and any other value is shown
                        // as offline delivery.
                        if (detail.getLogisticsType() == 0) {
                            //0=快递；1=线下发货
                            txt_status.setText("已发货");
                            txt_status.setTextColor(ContextCompat.getColor(PointExchangeRecordDetailActivity.this, R.color.common_theme_red));
                            rLayout_express.setVisibility(View.VISIBLE);
                            // The listener captures the final detail, so a click uses the carrier
                            // name and number from this response.
                            txt_express.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(PointExchangeRecordDetailActivity.this, LogisticsInfoListActivity.class);
                                    intent.putExtra("logisticsName", detail.getLogisticsName());
                                    intent.putExtra("logisticsNo", detail.getLogisticsNo());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            txt_status.setText("线下发货");
                            txt_status.setTextColor(ContextCompat.getColor(PointExchangeRecordDetailActivity.this, R.color.common_text_gray));
                        }
                        break;
                    case 2:
                        txt_status.setText("已退还");
                        txt_status.setTextColor(ContextCompat.getColor(PointExchangeRecordDetailActivity.this, R.color.common_text_yellow));
                        break;
                    default:
                        break;
                }

                // Second pass over the state. For state 1 it repeats the switch's text, colour,
                // row and listener, and the new listener replaces the first. For state 0 and any
                // value outside 0 to 2 it sets the pending text in red, so a state of 5, which the
                // switch's default left untouched, shows 待发货. State 2 keeps the returned text from
                // the switch.
                if (detail.getOrderState() == 1) {
                    if (detail.getLogisticsType() == 0) {
                        txt_status.setText("已发货");
                        txt_status.setTextColor(ContextCompat.getColor(PointExchangeRecordDetailActivity.this, R.color.common_theme_red));
                        rLayout_express.setVisibility(View.VISIBLE);
                        txt_express.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PointExchangeRecordDetailActivity.this, LogisticsInfoListActivity.class);
                                intent.putExtra("logisticsName", detail.getLogisticsName());
                                intent.putExtra("logisticsNo", detail.getLogisticsNo());
                                startActivity(intent);
                            }
                        });
                    } else {
                        txt_status.setText("线下发货");
                        txt_status.setTextColor(ContextCompat.getColor(PointExchangeRecordDetailActivity.this, R.color.common_text_gray));
                    }
                } else if (detail.getOrderState() != 2) {
                    txt_status.setText("待发货");
                    txt_status.setTextColor(ContextCompat.getColor(PointExchangeRecordDetailActivity.this, R.color.common_theme_red));
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only the loading view is hidden, so a failed request leaves the views as the
                // layout defines them, with no message from this callback.
                lLayout_loading.setVisibility(View.GONE);
            }
        });
    }

}
