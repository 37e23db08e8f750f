/*
 * Shows the text of a push notification the user opened, as a subclass of the Umeng push SDK's
 * notification-click activity. onMessage logs the extras and reads the "body" extra. A non-empty
 * body is written into the layout's TextView.
 */
package com.dorravo.feiba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.umeng.message.UmengNotifyClickActivity;

public class MfrMessageActivity extends UmengNotifyClickActivity {
    private static final String TAG = MfrMessageActivity.class.getSimpleName();

    private TextView bodyMsg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mfr_message_layout);

        bodyMsg=findViewById(R.id.tv);

    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        Bundle bundle = intent.getExtras();
        if(bundle != null){
            Log.d(TAG, "bundle: " + bundle);
        }
        final String body = intent.getStringExtra("body");
        Log.d(TAG, "body: " + body);

        if(!TextUtils.isEmpty(body)){
            // Posted with runOnUiThread so the view update runs on the main thread, whatever
            // thread delivers onMessage.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bodyMsg.setText(body);
                }
            });

        }

    }

}
