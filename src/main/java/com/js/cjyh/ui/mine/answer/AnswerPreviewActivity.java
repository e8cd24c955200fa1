/*
 * Shows a preview screen for one answer category passed in the "answerType" intent extra, fetches
 * how many attempts the user has left today, and only lets the quiz start while that count is
 * above zero. The count request stores remainNum, which onClick checks before it starts
 * AnswerActivity with request code 301. A RESULT_OK for that code closes this screen. The "规则"
 * button loads a nested config object and opens its rule URL in WebActivity.
 */
package com.js.cjyh.ui.mine.answer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.js.cjyh.GlideApp;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideRoundSeveralTransformCenterCrop;
import com.js.cjyh.response.AnswerType;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.MToast;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.OkGoUtil_Hui313;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 答题预览页
 */
public class AnswerPreviewActivity extends MActivity implements View.OnClickListener
{
    private TextView txt_right;
    private ImageView img_pic;
    private TextView txt_name;
    private TextView txt_content;
    private TextView txt_to_answer;
    private TextView txt_answer_num;
    /**
     * Full-screen loader, visible only while the remaining-count request is running.
     */
    private LinearLayout lLayout_loading;

    private AnswerType answerType;
    /**
     * Stays 0 until the count request succeeds, so a tap on the answer button before then, or
     * after a failed request, shows the used-up toast instead of opening the quiz.
     */
    private int remainNum;//今日答题次数剩余


    @Override
    protected void initView()
    {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        // The top-bar right text acts as the rules button: its label is set here and a tap fetches
        // the rule URL.
        txt_right = findViewById(R.id.txt_right);txt_right.setText("规则");
        img_pic = findViewById(R.id.img_pic);
        txt_name = findViewById(R.id.txt_name);
        txt_content = findViewById(R.id.txt_content);
        txt_to_answer = findViewById(R.id.txt_to_answer);
        txt_answer_num = findViewById(R.id.txt_answer_num);
        lLayout_loading = findViewById(R.id.lLayout_loading);
    }

    @Override
    protected void initListener()
    {
        txt_right.setOnClickListener(this);
        txt_to_answer.setOnClickListener(this);
    }

    @Override
    protected void init()
    {
        // The extra is not checked for null, so starting this screen without "answerType" throws
        // on the next line.
        answerType = (AnswerType) getIntent().getSerializableExtra("answerType");

        setTopBar(answerType.getTypename(), true);
        txt_name.setText(answerType.getTypename());
        // The indentation string resource is prefixed to the category description.
        txt_content.setText(getResources().getString(R.string.indentation) + answerType.getDesc());

        //设置圆角
        GlideApp.with(this).load(answerType.getImageurl())
                .transform(new GlideRoundSeveralTransformCenterCrop(this, 10, true, true, false, false))
                .into(img_pic);
    }

    @Override
    protected void getData()
    {
        getAnswerTypeList();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.txt_right:
                // The rule config is requested again on every tap and is not cached.
                getAnswerConfig();
                break;
            case R.id.txt_to_answer:
                // For example, remainNum 2 opens the quiz, while 0 shows "今日答题次数已用完".
                if (remainNum > 0)
                    toAnswer();
                else
                    MToast.showShort(this, "今日答题次数已用完");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 301 must match the request code used in toAnswer. A cancelled or failed quiz returns
        // here and keeps the preview open.
        if (requestCode == 301 && resultCode == RESULT_OK)
        {
            finish();//答题成功返回，关闭当前页
        }
    }

    @Override
    protected int getLayoutResID()
    {
        return R.layout.activity_answer_preview;
    }

    private void toAnswer()
    {
        Intent intent = new Intent(this, AnswerActivity.class);
        intent.putExtra("answerType", answerType);
        // A request code of 301 is needed so that onActivityResult can recognise the quiz
        // finishing.
        startActivityForResult(intent, 301);
    }

    /**
     * 答题类别列表
     */
    private void getAnswerTypeList()
    {
        Map<String, String> params = new HashMap<>();
        // The remaining count is per user, so the stored user id is sent as userno.
        params.put("userno", PrefsHelper.getUserId(this));
        OkGoUtil_Hui313.get(this, "答题类别列表", "https://page.answers.example/answer/app/getType", params, new StringCallback()
        {
            @Override
            public void onStart(Request<String, ? extends Request> request)
            {
                //开始请求
                lLayout_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                lLayout_loading.setVisibility(View.GONE);
                String result = response.body();
                MLog.d("答题类别列表返回结果：" + result);
                // getResultInfo parses the response envelope. A non-OK result returns silently and
                // leaves remainNum unchanged.
                ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerPreviewActivity.this, result);
                if (!resultInfo.isOK())
                    return;
                JSONObject dataJSONObject = GsonUtil.getDataObj(resultInfo.getData());
                if (dataJSONObject == null)
                    return;
                // If the key is missing, the count falls back to 0, which blocks the quiz.
                remainNum = dataJSONObject.optInt("remainNum", 0);
                txt_answer_num.setText("剩余答题次数：" + remainNum + "次");//剩余答题次数
            }

            @Override
            public void onError(Response<String> response)
            {
                //失败
                lLayout_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 答题配置
     */
    private void getAnswerConfig()
    {
        Map<String, String> params = new HashMap<>();
        // The config endpoint is queried with key=rule to get the rules entry.
        params.put("key", "rule");
        OkGoUtil_Hui313.get(this, "答题配置", "https://page.answers.example/answer/app/getConfig", params, new StringCallback()
        {
            @Override
            public void onStart(Request<String, ? extends Request> request)
            {
                //开始请求
                showProgress();
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                //成功
                hideProgress();
                String result = response.body();
                MLog.d("答题配置返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerPreviewActivity.this, result);
                if (!resultInfo.isOK())
                    return;
                JSONObject dataObj = GsonUtil.getDataObj(resultInfo.getData());
                if (dataObj == null)
                    return;
                // The URL is nested three levels deep: data, then the conf_value string parsed as
                // JSON, then the base string parsed as JSON, then ruleUrl. A null at any level
                // stops without feedback.
                dataObj = GsonUtil.getDataObj(dataObj.optString("conf_value", ""));
                if (dataObj == null)
                    return;
                dataObj = GsonUtil.getDataObj(dataObj.optString("base", ""));
                if (dataObj == null)
                    return;
                String ruleUrl = dataObj.optString("ruleUrl", "");
                // If the URL is blank, nothing opens and the progress dialog is already hidden.
                if (!CheckUtil.stringIsBlank(ruleUrl))
                    WebActivity.show(AnswerPreviewActivity.this, ruleUrl);//打开web页面
            }

            // Hides the progress dialog on failure so it does not stay on screen.
            @Override
            public void onError(Response<String> response)
            {
                //失败
                hideProgress();
            }
        });
    }
}
