// Stand-in for the Umeng push SDK's UmengNotifyClickActivity (com.umeng.message; the served AAR fails
// bytecode verification on this JVM). An Activity opened by a vendor-channel notification tap: once
// it is created (after the subclass's onCreate has set up its views) and for every later Intent it
// receives, it hands the Intent, whose "body" extra holds the message JSON, to onMessage(Intent).
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getIntent() != null) {
            onMessage(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onMessage(intent);
    }

    /** Hook for the message Intent; the subclass reads the message from it. */
    public void onMessage(Intent intent) {
    }
}
