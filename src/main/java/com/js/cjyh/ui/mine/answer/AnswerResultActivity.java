/*
 * Scores a finished quiz from the topics and the user's choices passed in the intent. It shows the
 * number of correct answers, uploads a per-difficulty tally, and then shows the accuracy and
 * points the server returns. init reads the bundle and calls analyze, which checks each topic
 * option by option, counts results by question level, and hands a JSON summary to answerUpload.
 * The server's reply only fills txt_right_ratio and txt_right_score.
 */
package com.js.cjyh.ui.mine.answer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.js.cjyh.GlideApp;
import com.js.cjyh.R;
import com.js.cjyh.glide.GlideRoundSeveralTransformCenterCrop;
import com.js.cjyh.response.AnswerTopic;
import com.js.cjyh.response.AnswerTopicOption;
import com.js.cjyh.response.AnswerTopicQuestion;
import com.js.cjyh.response.AnswerType;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.OkGoUtil_Hui313;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AnswerResultActivity extends MActivity implements View.OnClickListener
{
    private ImageView img_pic;
    private TextView txt_name;
    private TextView txt_close;
    private TextView txt_right_num;
    private TextView txt_right_ratio;
    private TextView txt_right_score;
    private TextView txt_wq;//我要挖券

    private AnswerType answerType;
    private List<AnswerTopic> answerTopicList;
    /**
     * These three values come from the intent and are sent unchanged in the upload request.
     */
    private String userId;//本次答题用户唯一标识
    private String userPhone;//本次答题用户手机号
    private String userNickName;//本次答题用户昵称


    @Override
    protected void initView()
    {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        img_pic = findViewById(R.id.img_pic);
        txt_name = findViewById(R.id.txt_name);
        txt_close = findViewById(R.id.txt_close);
        txt_right_num = findViewById(R.id.txt_right_num);
        txt_right_ratio = findViewById(R.id.txt_right_ratio);
        txt_right_score = findViewById(R.id.txt_right_score);
        txt_wq = findViewById(R.id.txt_wq);
    }

    @Override
    protected void initListener()
    {
        txt_close.setOnClickListener(this);
        txt_wq.setOnClickListener(this);
    }

    @Override
    protected void init()
    {
        Bundle bundle = getIntent().getExtras();
        // Without extras the screen returns early, so nothing is drawn, scored or uploaded.
        if (bundle == null)
            return;
        answerType = (AnswerType) bundle.getSerializable("answerType");
        // Unchecked cast: the extra must be a serializable List of AnswerTopic with the user's
        // choices already set.
        answerTopicList = (List<AnswerTopic>) bundle.getSerializable("answerTopicList");
        userId = bundle.getString("userId");
        userPhone = bundle.getString("userPhone");
        userNickName = bundle.getString("userNickName");

        // answerType must be present, because it is used here without a null check.
        setTopBar(answerType.getTypename(), true);
        txt_name.setText(answerType.getTypename());

        //设置圆角
        GlideApp.with(this).load(answerType.getImageurl())
                .transform(new GlideRoundSeveralTransformCenterCrop(this, 10, true, true, false, false))
                .into(img_pic);

        //统计结果
        analyze();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.txt_close:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutResID()
    {
        return R.layout.activity_answer_result;
    }

    /**
     * 统计结果
     */
    private void analyze()
    {
        // Results are counted separately by difficulty because the upload reports each group on
        // its own.
        int simpleRightCount = 0, hardRightCount = 0, simpleErrorCount = 0, hardErrorCount = 0;//简单题目答对数量，困难题目答对数量，简单题目答错数量，困难题目答错数量
        for (int i = 0; i < answerTopicList.size(); i++)
        {
            AnswerTopic answerTopic = answerTopicList.get(i);//当前题目
            AnswerTopicQuestion answerTopicQuestion = answerTopic.getQuestion();//当前题目
            List<AnswerTopicOption> answerTopicOptionList = answerTopic.getOption();//当前题目的选项数组
            boolean isRight = true;//当前题目回答是否正确
            // A topic counts as right only if every option matches: each status-1 option is chosen
            // and every other option is not. Example: A(status 1, chosen), B(status 1, not
            // chosen), C(status 0, not chosen) fails at B, so the topic is wrong.
            for (int j = 0; j < answerTopicOptionList.size(); j++)
            {
                AnswerTopicOption answerTopicOption = answerTopicOptionList.get(j);
                if ((answerTopicOption.getStatus() == 1 && !answerTopicOption.isChoosed())
                        || (answerTopicOption.getStatus() != 1 && answerTopicOption.isChoosed()))
                {
                    //正确答案没有选上或者错误答案被选上，说明当前题目回答错误
                    isRight = false;
                    // The first mismatch settles the topic, so the remaining options are not
                    // checked.
                    break;
                }
            }
            MLog.i("第" + (i + 1) + "倒题目：" + isRight);
            // Level 1 counts as simple, and any other level value counts as hard.
            if (answerTopicQuestion.getLevel() == 1)
            {
                //简单题目
                if (isRight)
                    simpleRightCount++;
                else
                    simpleErrorCount++;
            }
            else
            {
                //困难题目
                if (isRight)
                    hardRightCount++;
                else
                    hardErrorCount++;
            }
        }
        int rightCount = simpleRightCount + hardRightCount;//总共回答正确题目数量
        // Example: 3 simple and 2 hard correct gives "恭喜您总共答对了5题". With 0 correct, the "恭喜" prefix
        // is dropped.
        txt_right_num.setText((rightCount > 0 ? "恭喜" : "") + "您总共答对了" + rightCount  + "题");
        //上传记录
        Map<String, String> detailParams = new HashMap<>();
        detailParams.put("simple", String.valueOf(simpleRightCount));//答对的简单题数量
        detailParams.put("hard", String.valueOf(hardRightCount));//答对的困难题数量
        detailParams.put("err_simple", String.valueOf(simpleErrorCount));//答错的简单题数量
        detailParams.put("err_hard", String.valueOf(hardErrorCount));//答错的困难题数量
        // The four counts are serialized to one JSON string and sent as the single "detail" form
        // field.
        answerUpload(GsonUtil.objectToJson(detailParams));//用户答题详情重组成json的字符串
    }

    /**
     * 上传答题记录
     */
    private void answerUpload(String detailJsonStr/*用户答题详情重组成的json字符串*/)
    {
        Map<String, String> params = new HashMap<>();
        params.put("userno", userId);
        params.put("typeno", answerType.getTypeno());
        params.put("typename", answerType.getTypename());
        params.put("phone", userPhone);
        params.put("nickName", userNickName);
        params.put("detail", detailJsonStr);
        // There is no onError override, so if the upload fails the ratio and score texts keep
        // their layout defaults.
        OkGoUtil_Hui313.post(this, "答题上传结果", "https://page.answers.example/answer/app/upload/record", params, new StringCallback()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                String result = response.body();
                MLog.d("答题上传结果返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(AnswerResultActivity.this, result);
                if (!resultInfo.isOK())
                    return;
                JSONObject dataJSONObject = GsonUtil.getDataObj(resultInfo.getData());
                if (dataJSONObject == null)
                    return;
                // Accuracy is computed by the server and shown with "%" appended. A missing value
                // shows just "正确率：%".
                String accuracy = dataJSONObject.optString("accuracy", "");//正确率
                txt_right_ratio.setText("正确率：" + accuracy + "%");
                int integral = dataJSONObject.optInt("integral", 0);//积分奖励
                // The points line is set only when the server awards a positive integral.
                if (integral > 0)
                    txt_right_score.setText("获得+" + integral + "积分奖励");
            }
        });
    }
}
