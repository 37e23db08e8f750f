// Stand-in for the hjq ToastUtils library (com.hjq:toast), which is not served here.
// It keeps the Application given to init() and shows each text with a plain android Toast on the
// main thread, so the last shown text can be read back (e.g. Robolectric's ShadowToast).
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;
    private static Handler sHandler;

    private ToastUtils() {
    }

    /** Must be called once, from the Application, before show(). */
    public static void init(Application application) {
        sApplication = application;
        sHandler = new Handler(Looper.getMainLooper());
    }

    /** Shows text as a short toast; callers on other threads are handed to the main thread. */
    public static void show(final CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // A fresh plain android Toast is made each time, without the library's own toast
            // style.
            Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
