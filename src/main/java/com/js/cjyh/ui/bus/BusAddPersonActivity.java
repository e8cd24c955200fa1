/*
 * Form for one bus passenger's name, ID card and phone, opened for a result. show puts an optional
 * passenger in the "person" extra, and initExtra reads it back. A present passenger switches the
 * title to edit mode and pre-fills the fields. save checks the fields, sends them to
 * editPassenger, and on success returns the passenger to the caller and closes.
 */
package com.js.cjyh.ui.bus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.js.cjyh.R;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.response.BusPersonListRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.ValidateUtil;

/**
 * Adds a passenger, or edits the one passed in. The saved passenger comes back as the extra
 * "person" with RESULT_OK.
 */
public class BusAddPersonActivity extends BaseActivity {

    /**
     * Null in add mode. After a successful add it holds a new bean carrying the returned id.
     */
    private BusPersonListRes.PassengerListBean person;
    private EditText etName;
    private EditText etIdCard;
    private EditText etPhone;

    public static void show(Activity activity, int requestCode) {
        // Add mode: the null extra makes initExtra read null, which picks the add title and empty
        // fields.
        show(activity, requestCode, null);
    }

    public static void show(Activity activity, int requestCode, BusPersonListRes.PassengerListBean person) {
        Intent intent = new Intent(activity, BusAddPersonActivity.class);
        intent.putExtra("person", person);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_add_person;
    }

    @Override
    protected void initExtra() {
        // The cast holds because show is the only writer of this key shown here, and it stores a
        // PassengerListBean or null.
        person = (BusPersonListRes.PassengerListBean) getIntent().getSerializableExtra("person");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(person == null ? "添加乘客" : "修改乘客").setBack(View.VISIBLE);
        etName = findViewById(R.id.et_name);
        etIdCard = findViewById(R.id.et_id_card);
        etPhone = findViewById(R.id.et_phone);
        if (person != null) {
            etName.setText(person.getName());
            etIdCard.setText(person.getIdCard());
            etPhone.setText(person.getPhone());
        }
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Only the first failing check is toasted, in this order: empty name, empty ID card, then
        // a phone rejected by ValidateUtil.isMobileNO. The ID card's format is not checked.
        if (TextUtils.isEmpty(name)) {
            CToast.showShort(this, "请输入乘客姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            CToast.showShort(this, "请输入身份证号");
            return;
        }
        if (!ValidateUtil.isMobileNO(phone)) {
            CToast.showShort(this, "请输入正确的手机号");
            return;
        }
        // A null id adds a passenger; the reply is the saved passenger's id.
        addSubscription(MonitorApi.getInstance().editPassenger(person == null ? null : person.getId(), idCard, name, phone),
                new BaseObserver<String>(this, true) {
                    @Override
                    protected void onSuccess(String id) {
                        // On an add, the reply id is the only server value kept. In both modes the
                        // name, ID card and phone are the trimmed values that were sent.
                        if (person == null) {
                            person = new BusPersonListRes.PassengerListBean();
                            person.setId(id);
                        }
                        person.setName(name);
                        person.setIdCard(idCard);
                        person.setPhone(phone);
                        // The caller reads the passenger back from the same "person" key that show
                        // uses.
                        setResult(RESULT_OK, new Intent().putExtra("person", person));
                        finish();
                    }
                });
    }
}
