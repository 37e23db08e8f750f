// Stand-in for the Umeng push SDK's UmengMessageHandler (com.umeng.message; the served AAR fails
// bytecode verification on this JVM). The two methods are the hooks the app overrides for a
// notification message and a custom message. No push channel delivers messages here, so the base
// methods have nothing of their own to do.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
