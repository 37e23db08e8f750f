// Stand-in for the Umeng push SDK's UTrack (com.umeng.message; the served AAR fails bytecode
// verification on this JVM). One instance per process; trackMsgClick records the messages reported
// to it (there is no Umeng statistics server here), and ICallBack is how alias calls answer.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static UTrack instance;

    /** Messages reported through trackMsgClick, oldest first. */
    private final List<UMessage> trackedMessages = new ArrayList<>();

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public synchronized void trackMsgClick(UMessage msg) {
        trackedMessages.add(msg);
    }

    public synchronized List<UMessage> getTrackedMessages() {
        return new ArrayList<>(trackedMessages);
    }
}
