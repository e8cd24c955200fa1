/*
 * Lets the user report one item. initData asks the server for the report reasons allowed for the
 * item's dataType and adds one radio button per reason to the group, storing the reason id in the
 * button's tag. submit reads the checked button back, collects the two optional text fields, sends
 * the report and closes the screen once the server accepts it.
 */
package com.js.cjyh.ui.news.complaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.ReportType;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CToast;

import java.util.List;

/**
 * Reports the item (dataType, dataId) under one of the reasons the server lists for its type.
 */
public class ComplaintActivity extends BaseActivity {

    private String dataType;
    private String dataId;
    private RadioGroup rgType;

    public static void show(Context context, String dataType, String dataId) {
        context.startActivity(new Intent(context, ComplaintActivity.class)
                .putExtra("dataType", dataType).putExtra("dataId", dataId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initExtra() {
        dataType = getIntent().getStringExtra("dataType");
        dataId = getIntent().getStringExtra("dataId");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("投诉").setBack(View.VISIBLE);
        rgType = findViewById(R.id.rg_type);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        // The reason list depends on dataType, so different item types can offer different
        // reasons.
        addSubscription(MonitorApi.getInstance().getReportType(dataType), new BaseObserver<List<ReportType>>(this) {
            @Override
            protected void onSuccess(List<ReportType> list) {
                for (ReportType type : list) {
                    RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.item_report_type, rgType, false);
                    // Every inflated button needs its own view id, or the RadioGroup cannot track
                    // which one is checked. generateViewId gives ids that do not clash with the
                    // layout's ids.
                    button.setId(View.generateViewId());
                    button.setText(type.getName());
                    // The reason id rides in the tag so submit can recover it from the checked
                    // view id alone.
                    button.setTag(type.getId());
                    rgType.addView(button);
                }
            }
        });
    }

    private void submit() {
        int checked = rgType.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when nothing is checked, which is also the state
        // before the reason list has loaded.
        if (checked == -1) {
            CToast.showShort(this, "请选择投诉类型");
            return;
        }
        // Content and contact are trimmed but may be empty; the reason is the only required
        // choice.
        String content = ((EditText) findViewById(R.id.et_content)).getText().toString().trim();
        String contact = ((EditText) findViewById(R.id.et_contact)).getText().toString().trim();
        // The argument order is item id, item type, reason id, contact, then content.
        addSubscription(MonitorApi.getInstance().report(dataId, dataType, (String) rgType.findViewById(checked).getTag(), contact, content),
                new BaseObserver<Void>(this, true) {
                    @Override
                    protected void onSuccess(Void data) {
                        CToast.showShort(ComplaintActivity.this, "投诉成功");
                        finish();
                    }
                });
    }
}
