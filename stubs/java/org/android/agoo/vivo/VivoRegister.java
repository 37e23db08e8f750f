// Stand-in for Umeng/agoo's vivo push channel (org.android.agoo.vivo), which is not served here.
// The vendor's push service can't be reached here, so registering does nothing and returns.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    /**
     * Unlike agoo's, which registers the device with vivo push, this registers nothing.
     */
    public static void register(Context context) {
    }
}
