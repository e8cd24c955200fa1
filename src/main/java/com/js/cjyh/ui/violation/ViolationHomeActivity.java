/*
 * Keeps two lists in step with the server: the licence and plate rows in lyLicence, rebuilt by
 * loadLicences, and the penalty records in mAdapter, loaded by loadRecords. loadRecords queries
 * the dates shown in tvStart and tvEnd. initData runs both loads and is called again after any
 * licence is added or deleted. Tapping a record fetches its detail by decision number. For an
 * unpaid record, the detail dialog's pay button fetches a payment page address and opens it in
 * WebActivity.
 */
package com.js.cjyh.ui.violation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.PenaltyDetailRes;
import com.js.cjyh.response.PenaltyRecordRes;
import com.js.cjyh.response.ViolationPayRes;
import com.js.cjyh.response.ViolationRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.util.DialogHelper;
import com.js.cjyh.widget.EmptyLayout;

import java.util.Calendar;

/**
 * 交通违法: the user's driving licences and plates (add; long-press deletes), the penalty records
 * of a date range, and a record's detail, whose unpaid fine is paid on the payment web page.
 */
public class ViolationHomeActivity extends BaseActivity {

    /**
     * Holds one row per licence or plate; cleared and refilled by each successful loadLicences.
     */
    private LinearLayout lyLicence;
    /**
     * The text in these two views is what loadRecords sends as the query range, in whatever format
     * DialogHelper writes.
     */
    private TextView tvStart;
    private TextView tvEnd;
    private BaseQuickAdapter<PenaltyRecordRes.RecordListBean, BaseViewHolder> mAdapter;
    /**
     * Shown by the adapter when it has no records; it is also handed to the records observer, and
     * tapping its error state retries loadRecords.
     */
    private EmptyLayout emptyView;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ViolationHomeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation_home;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 0 is the value of View.VISIBLE.
        setTitle("交通违法").setBack(0);
        lyLicence = findViewById(R.id.ly_licence);
        // Both buttons share one dialog; the first argument is the data type sent to the server,
        // and the second is used as the prompt and in the title.
        findViewById(R.id.tv_add_licence).setOnClickListener(v -> addLicence("LICENCE", "驾驶证号"));
        findViewById(R.id.tv_add_plate).setOnClickListener(v -> addLicence("PLATE", "车牌号"));
        tvStart = findViewById(R.id.tv_start_date);
        tvEnd = findViewById(R.id.tv_end_date);
        Calendar calendar = Calendar.getInstance();
        // The end date is today and the start date is the same day one year earlier, so the first
        // query covers the last year. The month is passed zero-based, as Calendar returns it.
        DialogHelper.setDate(tvEnd, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DialogHelper.setDate(tvStart, calendar.get(Calendar.YEAR) - 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        tvStart.setOnClickListener(v -> DialogHelper.pickDate(this, tvStart));
        tvEnd.setOnClickListener(v -> DialogHelper.pickDate(this, tvEnd));
        findViewById(R.id.tv_query).setOnClickListener(v -> loadRecords());

        RecyclerView rv = findViewById(R.id.rv);
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(v -> loadRecords(), null);
        mAdapter = new BaseQuickAdapter<PenaltyRecordRes.RecordListBean, BaseViewHolder>(R.layout.item_violation_record) {
            @Override
            protected void convert(BaseViewHolder helper, PenaltyRecordRes.RecordListBean item) {
                helper.setText(R.id.tv_act, item.getIllegalAct())
                        .setText(R.id.tv_date, item.getKpDate())
                        .setText(R.id.tv_forfeit, "罚款¥" + item.getForfeit())
                        .setText(R.id.tv_pay_flag, payFlagText(item.getPayFlag()));
            }
        };
        mAdapter.setEmptyView(emptyView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        // The decision number of the tapped record identifies it for the detail request.
        mAdapter.setOnItemClickListener((adapter, view, position) -> showDetail(mAdapter.getItem(position).getDecisionNo()));
    }

    @Override
    protected void initData() {
        // Also called after each successful add or delete, so the penalty records reload along
        // with the licence rows.
        loadLicences();
        loadRecords();
    }

    /**
     * payFlag "1" is a paid fine.
     */
    private static String payFlagText(String payFlag) {
        // Any other value, null included, is shown as unpaid.
        return "1".equals(payFlag) ? "已缴费" : "未缴费";
    }

    private void loadLicences() {
        addSubscription(MonitorApi.getInstance().getTrafficPenalty(), new BaseObserver<ViolationRes>(this) {
            @Override
            protected void onSuccess(ViolationRes res) {
                // Cleared only on success, so a failed reload keeps the old rows.
                lyLicence.removeAllViews();
                for (ViolationRes.Licence licence : res.licenceList) {
                    TextView tv = (TextView) LayoutInflater.from(ViolationHomeActivity.this).inflate(R.layout.item_violation_licence, lyLicence, false);
                    // Any data type other than "PLATE" is labelled as a driving licence.
                    tv.setText(("PLATE".equals(licence.dataType) ? "车牌号：" : "驾驶证：") + licence.licenseNo);
                    // A long press only opens the delete confirmation; returning true consumes the
                    // event so it is not treated as a click.
                    tv.setOnLongClickListener(v -> {
                        deleteLicence(licence.id);
                        return true;
                    });
                    lyLicence.addView(tv);
                }
            }
        });
    }

    private void addLicence(String dataType, String hint) {
        EditText et = new EditText(this);
        et.setHint(hint);
        new AlertDialog.Builder(this).setTitle("添加" + hint).setView(et)
                .setPositiveButton("确定", (dialog, which) -> {
                    String no = et.getText().toString().trim();
                    // Input that is blank after trimming just closes the dialog with no request.
                    if (TextUtils.isEmpty(no)) {
                        return;
                    }
                    addSubscription(MonitorApi.getInstance().addLicence(dataType, no), new BaseObserver<Void>(this, true) {
                        @Override
                        protected void onSuccess(Void data) {
                            // Reloads both lists so the new entry appears.
                            initData();
                        }
                    });
                })
                .setNegativeButton("取消", null).show();
    }

    private void deleteLicence(String id) {
        DialogHelper.getConfirmDialog(this, "确认删除?", (dialog, which) ->
                addSubscription(MonitorApi.getInstance().deleteLicence(id, true), new BaseObserver<Void>(this, true) {
                    @Override
                    protected void onSuccess(Void data) {
                        initData();
                    }
                }), null).show();
    }

    private void loadRecords() {
        // Old records are cleared before the request, so a failed query leaves the list empty.
        mAdapter.setNewData(null);
        addSubscription(MonitorApi.getInstance().getPenaltyRecord(tvStart.getText().toString(), tvEnd.getText().toString(), 0),
                new BaseObserver<PenaltyRecordRes>(this, emptyView) {
                    @Override
                    protected void onSuccess(PenaltyRecordRes res) {
                        mAdapter.setNewData(res.getRecordList());
                        emptyView.setErrorType(4);
                    }
                });
    }

    private void showDetail(String jdsbh) {
        addSubscription(MonitorApi.getInstance().getPenaltyDetail(jdsbh), new BaseObserver<PenaltyDetailRes>(this, true) {
            @Override
            protected void onSuccess(PenaltyDetailRes res) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ViolationHomeActivity.this).setTitle("违法详情")
                        .setMessage("决定书编号：" + res.getJdsbh() + "\n单据号：" + res.getBillNO() + "\n当事人：" + res.getParties()
                                + "\n罚款：¥" + res.getForfeit() + "\n状态：" + payFlagText(res.getPayFlag()))
                        .setNegativeButton("关闭", null);
                // Uses the same "1" rule as payFlagText, so only records shown as unpaid get the
                // pay button.
                if (!"1".equals(res.getPayFlag())) {
                    builder.setPositiveButton("去缴费", (dialog, which) -> pay(res.getJdsbh()));
                }
                builder.show();
            }
        });
    }

    private void pay(String jdsbh) {
        addSubscription(MonitorApi.getInstance().getPenaltyUrl(jdsbh), new BaseObserver<ViolationPayRes>(this, true) {
            @Override
            protected void onSuccess(ViolationPayRes res) {
                // The server-supplied address opens in WebActivity with this screen left
                // underneath.
                WebActivity.show(ViolationHomeActivity.this, res.getPenaltyUrl());
            }
        });
    }
}
