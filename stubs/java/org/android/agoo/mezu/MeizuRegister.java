// Stand-in for Umeng/agoo's Meizu push channel (org.android.agoo.mezu), which is not served here.
// The vendor's push service can't be reached here, so registering does nothing and returns.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    /**
     * Unlike agoo's, which registers the device with Meizu push, this registers nothing.
     */
    public static void register(Context context, String appId, String appKey) {
    }
}
