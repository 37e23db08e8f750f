// Stand-in for Umeng/agoo's OPPO push channel (org.android.agoo.oppo), which is not served here.
// The vendor's push service can't be reached here, so registering does nothing and returns.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    /**
     * Unlike agoo's, which registers the device with OPPO push, this registers nothing.
     */
    public static void register(Context context, String appKey, String appSecret) {
    }
}
