/*
 * Reports whether the active network is connected, optionally showing a short toast when it is
 * not.
 */
package com.dorravo.feiba.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 网络连接状态
 */
public class NetConns {

    /**
     * 是否有可用网络
     *
     * @param showTips 无网络时是否提示
     */
    public static boolean ifConn(Context context, boolean showTips) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && showTips) {
            // A toast needs a thread with a looper, so pass showTips true only from the main
            // thread.
            Toast.makeText(context, "网络连接不可用，请检查网络", Toast.LENGTH_SHORT).show();
        }
        return connected;
    }
}
