// Stand-in for Umeng/agoo's Huawei push channel (org.android.agoo.huawei), which is not served here.
// The vendor's push service can't be reached here, so registering does nothing and returns.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    /**
     * Unlike agoo's, which registers the device with Huawei push, this registers nothing.
     */
    public static void register(Application application) {
    }
}
