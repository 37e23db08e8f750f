/*
 * Starts an Alipay payment for a fixed order string and reports the outcome as a toast. pays
 * stores the activity and then runs PayTask.pay on a new thread, because that call blocks until
 * the payment flow ends. The raw result string is sent back through mHandler, which runs
 * handleMessage on the thread that created this object, parses the string with PayResult and picks
 * the toast. The context field is shared by both steps, so pays must be called before any result
 * message is handled.
 */
package com.dorravo.feiba.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.thirdpart.models.pays.paytreas.PayResult;

public class PayUtiles {
	private static final int SDK_PAY_FLAG = 1;
	private Activity context;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					PayResult payResult = new PayResult((String) msg.obj);
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// Status 9000 shows "payment succeeded", 8000 shows "payment result being
					// confirmed", and any other value, including null, shows "payment failed".
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
					}
					break;
				}
				default:
					break;

			}
		}
	};

	public static final String PARTNER = "";
	public static final String SELLER = "";
	public static final String RSA_PRIVATE = "";

	public void pays(final Activity context){
		this.context = context;
		final String payInfo = "partner=\"PARTNER_ID_PLACEHOLDER\"&seller_id=\"seller@shop.example\"&out_trade_no=\"111111\"&subject=\"机票订单测试111111\"&body=\"机票订单测试111111\"&total_fee=\"0.01\"&notify_url=\"http://203.0.113.10:8081/mapi/pay/alipay/return/async\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&sign=\"SIGNATURE_PLACEHOLDER\"&sign_type=\"RSA\"";

		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(context);
				// Blocks this worker thread until the SDK returns its result string.
				String result = alipay.pay(payInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// Hands the result to the handler's thread, because toasts must not be shown from
				// this background thread.
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

}
