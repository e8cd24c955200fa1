/*
 * Runs one quiz of the type passed in the intent. It fetches the topics for that type and user,
 * shows them one at a time, and records each ticked option on the option objects themselves.
 * Tapping the bottom button moves index forward until the last topic. From there it hands the
 * type, the answered topic list, the user id, phone and nickname to AnswerResultActivity. Phone
 * and nickname come from a separate request started alongside the topic request; if that request
 * has not succeeded by then, empty strings are sent.
 */
package com.js.cjyh.ui.mine.answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.js.cjyh.R;
import com.js.cjyh.response.AnswerTopic;
import com.js.cjyh.response.AnswerTopicOption;
import com.js.cjyh.response.AnswerType;
import com.js.cjyh.response.UserExt;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.PrefsHelper;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.OkGoUtil_Hui313;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description 答题页：一题一页，选项可多选；最后一题提交后打开结果页并以 RESULT_OK 返回
 */
public class AnswerActivity extends MActivity implements View.OnClickListener
{
    private TextView txt_index;
    private TextView txt_question;
    private LinearLayout lLayout_option;
    private TextView txt_next;

    private AnswerType answerType;
    /**
     * Filled from the topic reply; it also carries the user's choices, since each checkbox writes
     * back into its option.
     */
    private ArrayList<AnswerTopic> answerTopicList = new ArrayList<>();
    /**
     * Only moves forward; nothing here leads back to an earlier topic.
     */
    private int index;//当前题目
    /**
     * Empty until the user-info request succeeds, and passed as it stands to the result page.
     */
    private String userPhone = "";
    private String userNickName = "";


    @Override
    protected void initView()
    {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        txt_index = findViewById(R.id.txt_index);
        txt_question = findViewById(R.id.txt_question);
        lLayout_option = findViewById(R.id.lLayout_option);
        txt_next = findViewById(R.id.txt_next);
    }

    @Override
    protected void initListener()
    {
        txt_next.setOnClickListener(this);
    }

    @Override
    protected void init()
    {
        // The intent must carry an "answerType"; its name becomes the title and its typeno selects
        // the topics.
        answerType = (AnswerType) getIntent().getSerializableExtra("answerType");
        setTopBar(answerType.getTypename(), true);
    }

    @Override
    protected void getData()
    {
        getUserMessage();
        getTopicList();
    }

    @Override
    protected int getLayoutResID()
    {
        return R.layout.activity_answer;
    }

    @Override
    public void onClick(View v)
    {
        // A tap before the topics arrive, or after an empty reply, does nothing.
        if (answerTopicList.isEmpty())
            return;
        // Example with 3 topics: taps move index from 0 to 1 to 2, where the button reads 提交, and
        // the next tap submits.
        if (index < answerTopicList.size() - 1)
        {
            index++;
            showTopic();
        }
        else
            toResult();
    }

    private void showTopic()
    {
        AnswerTopic answerTopic = answerTopicList.get(index);
        // Shows the position counting from 1; e.g. index 0 of 5 reads "1/5".
        txt_index.setText((index + 1) + "/" + answerTopicList.size());
        txt_question.setText(answerTopic.getQuestion().getTitle());
        // Old checkboxes are cleared so each topic shows only its own options.
        lLayout_option.removeAllViews();
        for (AnswerTopicOption option : answerTopic.getOption())
        {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(option.getContent());
            // Restores a choice already stored on the option; boxes are independent, so more than
            // one can be ticked.
            checkBox.setChecked(option.isChoosed());
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> option.setChoosed(isChecked));
            lLayout_option.addView(checkBox);
        }
        txt_next.setText(index == answerTopicList.size() - 1 ? "提交" : "下一题");
    }

    private void toResult()
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("answerType", answerType);
        bundle.putSerializable("answerTopicList", answerTopicList);
        bundle.putString("userId", PrefsHelper.getUserId(this));
        bundle.putString("userPhone", userPhone);
        bundle.putString("userNickName", userNickName);
        // The result page is started before this one finishes, and the caller gets RESULT_OK once
        // the answers are handed over.
        startActivity(new Intent(this, AnswerResultActivity.class).putExtras(bundle));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 答题题目
     */
    private void getTopicList()
    {
        Map<String, String> params = new HashMap<>();
        // Topics are chosen by quiz type and by the stored user id.
        params.put("typeno", answerType.getTypeno());
        params.put("userno", PrefsHelper.getUserId(this));
        OkGoUtil_Hui313.get(this, "答题题目", "https://page.answers.example/answer/app/getTopic", params, new StringCallback()
        {
            @Override
            public void onStart(Request<String, ? extends Request> request)
            {
                showProgress();
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                hideProgress();
                String result = response.body();
                MLog.d("答题题目返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerActivity.this, result);
                // A reply that is not OK, or has no data object, leaves the list empty, so the
                // button then does nothing.
                if (!resultInfo.isOK())
                    return;
                JSONObject dataJSONObject = GsonUtil.getDataObj(resultInfo.getData());
                if (dataJSONObject == null)
                    return;
                // Topics are read from the data object's "list" field and appended; the first is
                // shown only if any came back, with index still 0.
                answerTopicList.addAll(GsonUtil.stringToList(dataJSONObject.optString("list", ""), AnswerTopic[].class));
                if (!answerTopicList.isEmpty())
                    showTopic();
            }

            @Override
            public void onError(Response<String> response)
            {
                hideProgress();
            }
        });
    }

    /**
     * 用户手机号和昵称，随答题记录上传
     */
    private void getUserMessage()
    {
        // Sent with no request body; no progress is shown for this request.
        OkGoUtil.postJson(this, "用户扩展信息", "https://api.shop.example/api/my/getUserMessage", null, new StringCallback()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerActivity.this, response.body());
                if (!resultInfo.isOK())
                    return;
                UserExt userExt = GsonUtil.stringToBean(resultInfo.getData(), UserExt.class);
                // A failed or empty reply leaves phone and nickname as empty strings.
                if (userExt == null)
                    return;
                userPhone = userExt.userInfoDTO.phone;
                userNickName = userExt.userInfoDTO.nickname;
            }
        });
    }
}
