// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), which is not served here. The app
// shares nothing, so no share is ever pending: get(context) gives the one instance and
// onActivityResult has no share result to pass on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Hands a returned activity result to a pending share; there is never one here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
