// Stand-in for the Umeng push SDK's UMConfigure (com.umeng.commonsdk; the served AAR fails bytecode
// verification on this JVM). No Umeng service can be reached here, so preInit and init have
// nothing to set up.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    /** Device type passed to init for a phone. */
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
