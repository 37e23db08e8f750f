/*
 * Shows a fingerprint prompt that, once a scan matches, either unlocks the app at launch and
 * routes to login or a main screen, or toggles the current user's fingerprint-unlock flag in
 * shared preferences. onCreate builds the views, creates the RxFingerPrinter and registers a state
 * listener on the FingerPrinterView. startFinger then subscribes to the scanner and turns each
 * result into a view state, correct or wrong, which that listener acts on. Because startFinger
 * uses objects made in onCreate, it must run after the dialog is shown. A "firstDialog" preference
 * of "0" marks the launch-unlock case.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.apputils.AppStatus;
import com.dorravo.feiba.utils.apputils.AppStatusManager;
import com.dorravo.feiba.widget.fingerprint.FPerException;
import com.dorravo.feiba.widget.fingerprint.FingerPrinterView;
import com.dorravo.feiba.widget.fingerprint.RxFingerPrinter;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.util.ToastUtil;

import rx.Subscriber;
import rx.Subscription;

/**
 * 自定义弹出框
 * 
 */
public class FingerprintDialog extends Dialog {
	private String msg;
	/**
	 * Reset to 0 when a scan starts and after a match, and incremented once for each non-matching
	 * finger in onNext.
	 */
	private int fingerErrorNum = 0;
	/**
	 * Set by the three-argument constructor and used for preferences, toasts, the scanner and
	 * starting activities.
	 */
	private Context context;
	/**
	 * Receives onResult(true, bundle) when the confirm area is tapped.
	 */
	private AlertDialogUser user;
	private FingerPrinterView fingerPrinterView;
	RxFingerPrinter rxfingerPrinter;
	private Bundle bundle;
	private String userIdIsFingerPrinter = "";//指纹开关的存储键
	private String isOpenAppVersionControl;//是否开启app版本管控

	// 提供外部调用的回调接口 例如:确定或取消
	public interface AlertDialogUser {
		void onResult(boolean confirm, Bundle bundle);
	}

	public FingerprintDialog(Context context) {
		super(context);
	}

	public FingerprintDialog(Context context, String msg, AlertDialogUser user) {
		super(context, R.style.alert_dialog);
		this.msg = msg;
		this.context = context;
		this.user = user;
		this.setCanceledOnTouchOutside(false);// 点击边框不让弹框消失
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_fingerprint);

		//确定
		RelativeLayout rl_confirm = (RelativeLayout) getWindow()
				.findViewById(R.id.rl_confirm);
		TextView btn_ok = (TextView) findViewById(R.id.btn_ok);
		rl_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.rl_confirm) {
					onOk(v);
				}
			}
		});

		if (msg != null) {
			((TextView) findViewById(R.id.alert_message)).setText(msg);
		}
		rxfingerPrinter = new RxFingerPrinter(context);
		// Passes this dialog as the key, which is the same key startFinger later hands to
		// addSubscription.
		rxfingerPrinter.unSubscribe(this);
		fingerPrinterView = (FingerPrinterView) findViewById(R.id.finger_printer_view);
		isOpenAppVersionControl = SharedPreferencesUtils.getUserLogoData(context, "isOpenAppVersionControl");
		fingerPrinterView.setOnStateChangedListener(new FingerPrinterView.OnStateChangedListener() {
			@Override
			public void onChange(int state) {
				// 验证成功
				if (state == FingerPrinterView.STATE_CORRECT_PWD) {
					fingerErrorNum = 0;
					// Per-user flag key, so userId 42 gives "isFingerPrinter42". Its value is "1"
					// for on, "2" for off, or empty when not yet stored.
					userIdIsFingerPrinter = "isFingerPrinter" + SharedPreferencesUtils.getUserLogoData(context, "userId");
					String localIsOpen = SharedPreferencesUtils.getOrderData(context, userIdIsFingerPrinter);
					// 启动时（firstDialog "0"）解锁已开启，验证成功后走下面的打开页面分支，不关闭解锁
					if (TextUtils.isEmpty(localIsOpen) || "0".equals(SharedPreferencesUtils.getOrderData(context, "firstDialog"))) {
						ToastUtils.show("指纹识别成功");
						SharedPreferencesUtils.putOrderData(context, userIdIsFingerPrinter, "1");
						String firsDialog = SharedPreferencesUtils.getOrderData(context, "firstDialog");
						dismiss();
						// Marks the app status normal before any navigation, both for a first
						// enrolment and for a launch unlock.
						AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
						if (!TextUtils.isEmpty(firsDialog)) {
							if (firsDialog.equals("0")) {
								Intent intent;
								// With no token the user goes to LoginActivity. With a token, "1"
								// in isOpenAppVersionControl picks MainEmbeddedActivity and any
								// other value picks MainActivity.
								if (TextUtils.isEmpty(SharedPreferencesUtils.getUserLogoData(context, "token"))) {
									//指纹识别成功后，用户如果没有token，挑到登录页面
									intent = new Intent(context, LoginActivity.class);
									context.startActivity(intent);
								} else {
									//如果有token，判断app管控开关，选择跳到哪个页面
									if (!TextUtils.isEmpty(isOpenAppVersionControl) && "1".equals(isOpenAppVersionControl)) {
										intent = new Intent(context, MainEmbeddedActivity.class);
										context.startActivity(intent);
									}else {
										intent = new Intent(context, MainActivity.class);
										context.startActivity(intent);
									}

								  }
							}
						}
					} else {
						// Outside launch mode a match toggles the stored flag, so "1" becomes "2"
						// and "2" becomes "1". Any other value leaves the flag alone and keeps the
						// dialog open.
						if (!TextUtils.isEmpty(localIsOpen)) {
							if (localIsOpen.equals("1")) {
								ToastUtils.show("指纹解锁已关闭");
								SharedPreferencesUtils.putOrderData(context, userIdIsFingerPrinter, "2");
								dismiss();
							} else if (localIsOpen.equals("2")) {
								ToastUtils.show("指纹解锁已开启");
								SharedPreferencesUtils.putOrderData(context, userIdIsFingerPrinter, "1");
								dismiss();
							}
						}
					}
				}
				// 验证失败
				if (state == FingerPrinterView.STATE_WRONG_PWD) {
					ToastUtils.show("指纹识别失败");
					// Without this reset, the next startFinger's onStart would move the view from
					// STATE_WRONG_PWD to idle instead of to scanning.
					fingerPrinterView.setState(FingerPrinterView.STATE_NO_SCANING);
					dismiss();
				}
			}
		});


	}

	/**
	 * Closes the dialog first, then reports confirm=true with the bundle field to the callback, if
	 * one was given.
	 */
	public void onOk(View v) {
		dismiss();
		if (user != null)
			user.onResult(true, bundle);

	}

	/**
	 * 打开Activity 界面
	 */
	private void openActivity() {
		Intent intent = new Intent();

	}

	/**
	 * 指纹识别
	 */
	public void startFinger(){
		// Requires onCreate to have run, since rxfingerPrinter and fingerPrinterView are created
		// there.
		fingerErrorNum = 0;
		Subscription rxSubscribe = rxfingerPrinter .begin().subscribe(new Subscriber<Boolean>() {
			@Override
			public void onStart() {
				super.onStart();
				// While a scan is already running, a repeated start leaves the view as
				// it is.
				if (fingerPrinterView.getState() == FingerPrinterView.STATE_SCANING) {
					return;
				}
				// A finished result, correct or wrong, is reset to idle rather than to scanning;
				// only an idle view moves to STATE_SCANING.
				if (fingerPrinterView.getState() == FingerPrinterView.STATE_CORRECT_PWD || fingerPrinterView.getState() == FingerPrinterView.STATE_WRONG_PWD) {
					fingerPrinterView.setState(FingerPrinterView.STATE_NO_SCANING);
				} else {
					fingerPrinterView.setState(FingerPrinterView.STATE_SCANING);
				}
			}
			@Override
			public void onCompleted() {
			}
			@Override
			public void onError(Throwable e) {
				// Only FPerException errors show their display message and close the dialog; any
				// other error is ignored here.
				if (e instanceof FPerException) {
					ToastUtil.showTips(((FPerException) e).getDisplayMessage(),context);
					dismiss();
				}
			}
			@Override
			public void onNext(Boolean value) {
				// true marks a match and false a mismatch. The state listener set in onCreate then
				// decides what follows.
				if (value) {
					fingerPrinterView.setState(FingerPrinterView.STATE_CORRECT_PWD);
				} else {
					fingerErrorNum++;
					fingerPrinterView.setState(FingerPrinterView.STATE_WRONG_PWD);
				}
			}
		});
		// Registers the subscription under this dialog, the same key that onCreate passes to
		// unSubscribe.
		rxfingerPrinter.addSubscription(this, rxSubscribe);
	}

}
