/*
 * Checks, in order, that the device has fingerprint hardware, a secure lock screen and enrolled
 * fingerprints. The first missing one is reported through the matching listener method and the
 * flow stops there. Only when all three checks pass is onAuthenticationStart called and system
 * authentication started. Each system callback is then forwarded to the listener unchanged. The
 * signal of the latest request is kept in a static field, so cancel can stop it from anywhere.
 */
package com.dorravo.feiba.utils;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.dorravo.feiba.base.BaseActivity;

/**
 * 指纹验证：在当前前台界面上调起系统指纹识别，结果通过 OnCallBackListenr 回调
 */
public class FingerprintUtil {

    /**
     * Holds only the latest request's signal; each new authentication replaces it.
     */
    private static CancellationSignal cancellationSignal;

    public static void callFingerPrint(final OnCallBackListenr listener) {
        // The context comes from BaseActivity's foreground activity, not from the caller, so an
        // activity must be in front when this runs.
        Context context = BaseActivity.getForegroundActivity();
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        if (!manager.isHardwareDetected()) {
            // 设备不支持指纹
            listener.onSupportFailed();
            return;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A null KeyguardManager is treated the same as a device without a secure lock screen.
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            // 设备未设置锁屏
            listener.onInsecurity();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            // 未录入指纹
            listener.onEnrollFailed();
            return;
        }
        listener.onAuthenticationStart();
        cancellationSignal = new CancellationSignal();
        // No CryptoObject is attached, flags are 0 and no Handler is given; each callback below
        // maps one-to-one onto a listener method.
        manager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                listener.onAuthenticationError(errMsgId, errString);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                listener.onAuthenticationHelp(helpMsgId, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                listener.onAuthenticationSucceeded(result);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onAuthenticationFailed();
            }
        }, null);
    }

    /**
     * 取消正在进行的指纹验证
     */
    public static void cancel() {
        if (cancellationSignal != null) {
            // Nulled afterwards, so a second cancel, or one with no request running, does nothing.
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * The first three methods report a failed precondition and end the flow. onAuthenticationStart
     * is called once, before any of the remaining system callbacks can arrive.
     */
    public interface OnCallBackListenr {
        void onSupportFailed();

        void onInsecurity();

        void onEnrollFailed();

        void onAuthenticationStart();

        void onAuthenticationError(int errMsgId, CharSequence errString);

        void onAuthenticationFailed();

        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

        void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);
    }
}
