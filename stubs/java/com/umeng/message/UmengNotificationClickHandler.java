// Stand-in for the Umeng push SDK's UmengNotificationClickHandler (com.umeng.message; the served AAR
// fails bytecode verification on this JVM). The methods are the hooks the app overrides for the
// actions of a tapped or dismissed push notification. No push notification is posted by the
// stand-in, so the base methods have nothing of their own to do.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void openActivity(Context context, UMessage msg) {
    }

    public void launchApp(Context context, UMessage msg) {
    }

    public void dismissNotification(Context context, UMessage msg) {
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
