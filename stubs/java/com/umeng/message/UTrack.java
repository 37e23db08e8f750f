// Stand-in for the Umeng push SDK's UTrack (com.umeng.message; the served AAR fails bytecode
// verification on this JVM). One instance per process; trackMsgClick has no Umeng statistics
// server to report to here, and ICallBack is how alias calls answer.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
    }
}
