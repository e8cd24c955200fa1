/*
 * Receives push SDK callbacks and turns a tapped notification into a screen launch. A tap goes to
 * dealClickNotice, which passes the notification's extras JSON to redirectToTop. That method
 * parses the JSON into PushData and routes by skipType to a fixed list screen, or else by dataType
 * to a content screen keyed by dataId. Every launch sets new-task and clear-top flags because it
 * starts from a receiver rather than an Activity. Registration ids are saved to preferences, tag,
 * alias and mobile-number results are forwarded to TagAliasOperatorHelper, and most other
 * callbacks only log.
 */
package com.js.cjyh.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.js.cjyh.model.PushData;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.ui.bus.BusTicketOrderListActivity;
import com.js.cjyh.ui.hotact.HotActDetailActivity;
import com.js.cjyh.ui.mine.AwesomeActivity;
import com.js.cjyh.ui.mine.FansActivity;
import com.js.cjyh.ui.mine.MineCommentActivity;
import com.js.cjyh.ui.mine.MineMessageActivity;
import com.js.cjyh.ui.mine.MineRegisteredActivity;
import com.js.cjyh.ui.mine.MyRewardDetailActivity;
import com.js.cjyh.ui.mine.PrivateLetterActivity;
import com.js.cjyh.ui.news.column.SpecialColumnActivity;
import com.js.cjyh.ui.news.detail.NewsDetailActivity;
import com.js.cjyh.ui.news.detail.NewsVideoDetailActivity;
import com.js.cjyh.ui.news.topic.SpecialTopicActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.ui.wq.QaDetailActivity;
import com.js.cjyh.ui.wq.TopicCommentDetailActivity;
import com.js.cjyh.ui.wq.TopicDetailActivity;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.PrefUtil;
import com.js.cjyh.util.jiguang.TagAliasOperatorHelper;
import com.js.cjyh.util.self.NewsHelper;

/**
 * 自定义JPush message 接收器,包括操作tag/alias的结果返回(仅仅包含tag/alias新接口部分)
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        MLog.i("MyJPushMessageReceiver接收到自定义消息:" + customMessage);
        dealPassthroughMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        MLog.i("MyJPushMessageReceiver监听到点击通知事件:" + message);
        dealClickNotice(context, message);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        MLog.i("MyJPushMessageReceiver监听到用户点击了通知栏按钮");
        // The button's extra is read under the SDK's action key; a null value ends handling before
        // any comparison.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            MLog.i("ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only "my_extra1" to "my_extra3" are told apart, and every branch, including the
        // fallback, only writes a log line.
        if (nActionExtra.equals("my_extra1")) {
            MLog.i("[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            MLog.i("[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            MLog.i("[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            MLog.i("[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        MLog.i("MyJPushMessageReceiver接收到推送通知:" + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        MLog.i("MyJPushMessageReceiver.onNotifyMessageDismiss:" + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        MLog.i("MyJPushMessageReceiver接收到绑定的JPushRegistrationId:" + registrationId);
        // Blank ids are skipped, so an id already stored is not replaced by an empty one; other
        // ids are saved under "jpush_registration_id".
        if (!CheckUtil.stringIsBlank(registrationId)) {
            PrefUtil.put(context, "jpush_registration_id", registrationId);
        }
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        MLog.i("MyJPushMessageReceiver.onConnected:" + connected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        MLog.i("MyJPushMessageReceiver.onCommandResult:" + cmdMessage);
    }

    /**
     * <p> 接收tag相关的操作结果。 <p>
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees each result before the superclass callback runs; the three callbacks
        // below keep the same order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * <p> 接收tag相关的查询结果。 可以根据实际情况处理查询结果。 <p>
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    /**
     * <p> 接收别名操作完成的返回。 可以根据实际需求处理。 <p>
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * <p> 接收手机号相关操作结果的回调。 <p>
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * 处理通知点击,跳转新闻
     */
    private void dealClickNotice(Context context, NotificationMessage notificationMessage) {
        // A missing message means there is nothing to route, so the tap opens nothing from here.
        if (notificationMessage == null) {
            return;
        }
        //点击通知
        String title = notificationMessage.notificationTitle;
        String content = notificationMessage.notificationContent;
        String extras = notificationMessage.notificationExtras;
        MLog.i("title:" + title);
        MLog.i("content: " + content);
        MLog.i("extra: " + extras);
        // Only the extras JSON decides where to go; title and content are just logged.
        redirectToTop(context, extras);
    }

    /**
     * 处理透传消息
     */
    private void dealPassthroughMessage(Context context, CustomMessage customMessage) {
    }

    private void redirectToTop(Context context, String extras) {
        // With null or empty extras there is no target, so no screen is started.
        if (TextUtils.isEmpty(extras)) {
            return;
        }
        //解析
        PushData pushData = GsonUtil.fromJson(extras, PushData.class);
        // skipType takes priority: extras carrying skipType "FANS_LIST" and dataType "NEWS" open
        // only FansActivity. If both are empty, nothing is launched.
        if (!TextUtils.isEmpty(pushData.skipType)) {
            //页面跳转
            redireToSkipType(context, pushData.skipType);
        } else if (!TextUtils.isEmpty(pushData.dataType)) {
            //资讯 ACTIVITY WD TOPIC SPECIAL NEWS REWARD POST H5
            redirectToNews(context, pushData);
        }
    }

    /**
     * 跳转资讯
     */
    private void redirectToNews(Context context, PushData pushData) {
        String dataId = pushData.dataId;
        String dataType = pushData.dataType;
        // newsInfo is parsed for every data type, but only the SPECIAL and NEWS branches use it.
        // Those branches also require a non-null result, so a push of either type whose newsInfo
        // yields null opens nothing.
        NewsRes newsRes = GsonUtil.fromJson(pushData.newsInfo, NewsRes.class);
        if ("ACTIVITY".equals(dataType)) {
            // The extra key differs by target: "id" here, "extra_params" for Q&A, topic and post,
            // "activityId" for rewards and "url" for H5. Each key is the one this method passes
            // for that screen.
            redirectToNewTask(context, HotActDetailActivity.class, "id", dataId);
        } else if ("WD".equals(dataType)) {
            redirectToNewTask(context, QaDetailActivity.class, "extra_params", dataId);
        } else if ("TOPIC".equals(dataType)) {
            redirectToNewTask(context, TopicDetailActivity.class, "extra_params", dataId);
        } else if ("SPECIAL".equals(dataType) && newsRes != null) {
            // A typeFlag of 0 opens the special topic and 1 opens the column; any other value
            // records no history and launches nothing.
            int typeFlag = newsRes.getTypeFlag();
            if (0 == typeFlag) {//跳转专题
                // The item is added to history before the screen starts, in both special branches
                // and both news branches.
                NewsHelper.addHistory(newsRes);
                redirectToNewTask(context, SpecialTopicActivity.class, "id", dataId);
            } else if (1 == typeFlag) {//跳转栏目
                NewsHelper.addHistory(newsRes);
                redirectToNewTask(context, SpecialColumnActivity.class, "id", dataId);
            }
        } else if ("NEWS".equals(dataType) && newsRes != null) {
            int type = newsRes.getType();
            // Types 4 and 5 open the video detail page; any other type, for example 1, opens the
            // regular news detail page.
            if (4 == type || 5 == type) {
                NewsHelper.addHistory(newsRes);
                redirectToNewTask(context, NewsVideoDetailActivity.class, "id", dataId);
            } else {
                NewsHelper.addHistory(newsRes);
                redirectToNewTask(context, NewsDetailActivity.class, "id", dataId);
            }
        } else if ("REWARD".equals(dataType)) {
            redirectToNewTask(context, MyRewardDetailActivity.class, "activityId", dataId);
        } else if ("POST".equals(dataType)) {
            redirectToNewTask(context, TopicCommentDetailActivity.class, "extra_params", dataId);
        } else if ("H5".equals(dataType)) {
            // H5 pushes pass the body URI instead of dataId, so a push whose body URI is absent
            // still starts WebActivity, with an empty url extra.
            redirectToNewTask(context, WebActivity.class, "url", pushData.getBodyUri());
        }
    }

    /**
     * 按类型跳转
     */
    private void redireToSkipType(Context context, String skipType) {
        // Each skip type maps to one screen started without extras. REGISTRATION_LIST, CONFIRMED
        // and CANCELED all open MineRegisteredActivity, and an unrecognised value opens nothing.
        if ("LIKE_LIST".equals(skipType)) {
            //我的点赞
            redirectToNewTask(context, AwesomeActivity.class);
        } else if ("COMMENT_LIST".equals(skipType)) {
            //我的评论
            redirectToNewTask(context, MineCommentActivity.class);
        } else if ("FANS_LIST".equals(skipType)) {
            //我的粉丝
            redirectToNewTask(context, FansActivity.class);
        } else if ("PRIVATE_LETTER_LIST".equals(skipType)) {
            //私信
            redirectToNewTask(context, PrivateLetterActivity.class);
        } else if ("TICKET_LIST".equals(skipType)) {
            //我的订单
            redirectToNewTask(context, BusTicketOrderListActivity.class);
        } else if ("REGISTRATION_LIST".equals(skipType)) {
            //我的报名
            redirectToNewTask(context, MineRegisteredActivity.class);
        } else if ("CONFIRMED".equals(skipType)) {
            //我的报名
            redirectToNewTask(context, MineRegisteredActivity.class);
        } else if ("CANCELED".equals(skipType)) {
            //我的报名
            redirectToNewTask(context, MineRegisteredActivity.class);
        } else if ("SYSTEM_MESSAGE_LIST".equals(skipType)) {
            //系统消息
            Intent intent = new Intent(context, MineMessageActivity.class);
            // System messages build their intent here because the screen also needs the "type"
            // extra set to "sys", with the same flags the helpers use.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("type", "sys");
            context.startActivity(intent);
        }
    }

    /**
     * 以服务开启一个新的task
     */
    private void redirectToNewTask(Context context, Class tClass) {
        Intent intent = new Intent(context, tClass);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity context
        // such as this receiver's. CLEAR_TOP finishes any activities above an existing instance of
        // the target, so repeated taps reuse it instead of stacking copies.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 以服务开启一个新的task
     */
    private void redirectToNewTask(Context context, Class tClass, String key, String value) {
        Intent intent = new Intent(context, tClass);
        // The value is put even when it is null, so the target screen receives the key with no
        // value.
        intent.putExtra(key, value);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
