/*
 * Lets the user edit a signature passed in by the caller and returns the trimmed text as an
 * activity result. The caller starts it with startActivityForResult, initExtra reads the text and
 * initViews shows it. The done action returns it under SIGNATURE_PARAMS with RESULT_OK, and no
 * other path in this class sets a result.
 */
package com.js.cjyh.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.js.cjyh.R;
import com.js.cjyh.ui.base.BaseActivity;

public class SignatureActivity extends BaseActivity {
    @BindView(R.id.ed)
    EditText mEd;
    private String mSign;

    /**
     * Result extra key under which the caller reads the edited signature.
     */
    public static final String SIGNATURE_PARAMS = "Signature";

    public static void startActivityForResult(Activity who, int requestCode, String sign) {
        Intent intent = new Intent(who, SignatureActivity.class);
        intent.putExtra("extra_params", sign);
        who.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initExtra() {
        // Null if the caller passed null, in which case the EditText shows empty text.
        mSign = getIntent().getStringExtra("extra_params");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("签名").setAction("完成").setBack(View.VISIBLE);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Surrounding whitespace is trimmed, so an input of only spaces comes back as an
                // empty string.
                data.putExtra(SIGNATURE_PARAMS, mEd.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mEd.setText(mSign);
    }

    @Override
    protected void initData() {

    }
}
