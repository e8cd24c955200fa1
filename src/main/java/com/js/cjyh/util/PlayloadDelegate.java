package com.js.cjyh.util;

import android.app.Activity;
import android.os.Bundle;

import com.js.cjyh.receiver.MyJPushMessageReceiver;

import cn.jpush.android.api.NotificationMessage;

/**
 * Opens the screen a push payload names when the payload arrives in a launch intent: extra "data"
 * holds the same JSON as a notification's extras, and the push receiver routes it.
 */
public class PlayloadDelegate {

    public void playload(Activity activity, Bundle extras) {
        if (extras == null || !extras.containsKey("data")) {
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = String.valueOf(extras.get("data"));
        new MyJPushMessageReceiver().onNotifyMessageOpened(activity, message);
    }
}
