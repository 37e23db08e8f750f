// Stand-in for Umeng/agoo's Xiaomi push channel (org.android.agoo.xiaomi), which is not served here.
// The vendor's push service can't be reached here, so registering does nothing and returns.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    /**
     * Unlike agoo's, which registers the device with Xiaomi push, this registers nothing.
     */
    public static void register(Context context, String appId, String appKey) {
    }
}
