/*
 * Forwards every broadcast it receives to one listener that a page sets; when no listener is set,
 * the broadcast is dropped.
 */
package com.dorravo.feiba.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 用车订单状态广播（MY_BROADCAST，由推送服务发出），收到后交给注册它的页面处理。
 */
public class MyBroadCastReceiver extends BroadcastReceiver {

    /**
     * Only one listener is held. A later setListener call replaces the earlier one, and passing
     * null stops forwarding.
     */
    private ActionListener listener;

    public interface ActionListener {
        void receive(Context context, Intent intent);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.receive(context, intent);
        }
    }
}
