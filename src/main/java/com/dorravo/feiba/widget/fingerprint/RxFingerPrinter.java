/*
 * Wraps fingerprint authentication in an RxJava 1 Observable and keeps subscriptions per owner.
 * Each subscription to begin() runs the checks and starts its own authenticate call. The
 * CancellationSignal is tied to the subscriber, so unsubscribing cancels that scan.
 * addSubscription and unSubscribe share subscriptionMap, keyed by an owner object, and unSubscribe
 * must get the same object to stop that owner's scans.
 */
package com.dorravo.feiba.widget.fingerprint;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * 用 rxjava 包装的指纹识别。begin() 订阅后先检查系统版本、权限、硬件、锁屏密码和已录入的指纹，
 * 不满足时 onError(FPerException)；然后开始识别：每次识别成功 onNext(true)，指纹不匹配 onNext(false)，
 * 系统报错（如失败次数过多被锁定）onError(FPerException)。取消订阅即停止识别。
 * addSubscription / unSubscribe 按调用方对象管理订阅。
 */
public class RxFingerPrinter {

    private final Context context;
    /**
     * Created on the first addSubscription; keys are matched by equals and hashCode.
     */
    private HashMap<Object, CompositeSubscription> subscriptionMap;

    public RxFingerPrinter(Context context) {
        this.context = context;
    }

    public Observable<Boolean> begin() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // The checks run in a fixed order and stop at the first failure, so the error
                // names the first missing requirement and nothing is started.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    subscriber.onError(new FPerException(CodeException.SYSTEM_API_ERROR));
                    return;
                }
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
                        != PackageManager.PERMISSION_GRANTED) {
                    subscriber.onError(new FPerException(CodeException.PERMISSION_DENIED_ERROE));
                    return;
                }
                FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
                if (!manager.isHardwareDetected()) {
                    subscriber.onError(new FPerException(CodeException.HARDWARE_MISSIING_ERROR));
                    return;
                }
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
                    subscriber.onError(new FPerException(CodeException.KEYGUARDSECURE_MISSIING_ERROR));
                    return;
                }
                if (!manager.hasEnrolledFingerprints()) {
                    subscriber.onError(new FPerException(CodeException.NO_FINGERPRINTERS_ENROOLED_ERROR));
                    return;
                }
                // One signal per subscription, so separate subscribers can be cancelled
                // independently.
                final CancellationSignal cancellationSignal = new CancellationSignal();
                manager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        // onCompleted is never called here, so the stream ends only through an
                        // error or an unsubscribe.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(true);
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(false);
                        }
                    }

                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        // 取消订阅时系统也会报一次“已取消”，那时不再通知
                        if (!subscriber.isUnsubscribed()) {
                            // Every system error code maps to the same
                            // FINGERPRINTERS_FAILED_ERROR; errMsgId and errString are not passed
                            // on.
                            subscriber.onError(new FPerException(CodeException.FINGERPRINTERS_FAILED_ERROR));
                        }
                    }
                }, null);
                // Unsubscribing runs this action, which cancels the authentication started above.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        cancellationSignal.cancel();
                    }
                }));
            }
        });
    }

    /**
     * 记下某个调用方的订阅，之后 unSubscribe(同一个对象) 时一起取消
     */
    public void addSubscription(Object o, Subscription subscription) {
        if (subscriptionMap == null) {
            subscriptionMap = new HashMap<>();
        }
        // Several subscriptions for one owner are grouped in one CompositeSubscription.
        CompositeSubscription composite = subscriptionMap.get(o);
        if (composite == null) {
            composite = new CompositeSubscription();
            subscriptionMap.put(o, composite);
        }
        composite.add(subscription);
    }

    /**
     * 取消某个调用方的全部订阅（停止识别）
     */
    public void unSubscribe(Object o) {
        if (subscriptionMap == null) {
            return;
        }
        // Removing the entry means a later addSubscription for the same owner starts a fresh
        // composite; an unsubscribed CompositeSubscription would unsubscribe anything added to it
        // at once.
        CompositeSubscription composite = subscriptionMap.remove(o);
        if (composite != null) {
            composite.unsubscribe();
        }
    }
}
