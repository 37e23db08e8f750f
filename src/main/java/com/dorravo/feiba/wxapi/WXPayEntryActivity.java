/*
 * Receives payment results from the IWXAPI SDK and shows the outcome. onCreate and onNewIntent
 * pass the launching intent to handleIntent, which calls onResp with the result. onResp sets the
 * status text and icon. The OK button, the home link and the back key then leave the screen. When
 * the stored "isOpenAppVersionControl" flag is "1", they load a web page carrying the stored token
 * into a shared WebView. Otherwise they start MainActivity, with an extra chosen by jumpType.
 */
package com.dorravo.feiba.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.utils.HtmlUitl;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;

public class WXPayEntryActivity extends Activity implements
		View.OnClickListener,IWXAPIEventHandler{

	private TextView tvTitle,tv_home_page,paystate_statetxts;
	private Button pay_state_ok;
	private ImageView paystate_icons;
	/**
	 * Built once in onCreate and aimed at MainActivity; both buttons reuse it.
	 */
	private Intent intent;
	private IWXAPI api;
	/**
	 * Read from the order preferences under "TojumpType"; empty becomes "0".
	 */
	private String jumpType = "";
	/**
	 * Only the exact value "1" sends navigation to web pages.
	 */
	private String isOpenAppVersionControl;
	private String token = "";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		token = SharedPreferencesUtils.getUserLogoData(WXPayEntryActivity.this, "token");
		isOpenAppVersionControl = SharedPreferencesUtils.getUserLogoData(WXPayEntryActivity.this, "isOpenAppVersionControl");
		intent = new Intent(WXPayEntryActivity.this, MainActivity.class);
		tvTitle = (TextView)findViewById(R.id.tv_wx_title);
		tv_home_page = (TextView)findViewById(R.id.tv_home_page);
		paystate_statetxts = (TextView)findViewById(R.id.paystate_statetxts);
		pay_state_ok = (Button)findViewById(R.id.pay_state_ok);
		paystate_icons = (ImageView)findViewById(R.id.paystate_icons);
		jumpType = SharedPreferencesUtils.getOrderData(WXPayEntryActivity.this, "TojumpType");
		if(TextUtils.isEmpty(jumpType)){
			jumpType = "0";
		}
		tvTitle.setText("支付页面");
		pay_state_ok.setOnClickListener(this);
		tv_home_page.setOnClickListener(this);
		// handleIntent dispatches the result in the intent to onReq or onResp on this handler.
		api = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// setIntent makes later getIntent calls return the new intent before it is handled.
    	setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
	}

	
	@Override
	public void onResp(BaseResp resp) {
			// Only pay responses are handled. errCode 0 means success, -1 failure and -2 cancel.
			// Any other code leaves the status views unchanged.
			if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
				if(resp.errCode==0){
					paystate_statetxts.setText("支付成功");
					paystate_icons.setImageResource(R.drawable.pay_state_success);
				}else if(resp.errCode==-1){
					paystate_statetxts.setText("支付失败");
					paystate_icons.setImageResource(R.drawable.paystate_error);
				}else if(resp.errCode==-2){
					paystate_statetxts.setText("支付取消");
					paystate_icons.setImageResource(R.drawable.paystate_error);
				}
			}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK ) {// 是否触发按键为back键
			if(!TextUtils.isEmpty(isOpenAppVersionControl) && "1".equals(isOpenAppVersionControl)){
				// The current time in milliseconds goes into the URL, so each request URL differs.
				long timestamp = new Date().getTime();
				String url = ConfigInterFace.ServiceHtml+"home?isHybird=true&token="+token+"&timestamp="+timestamp;
				goHtml(url);
			}else{
				Intent intent = new Intent(WXPayEntryActivity.this,
						MainActivity.class);
				startActivity(intent);
			}
			// The activity finishes on both branches, and super.onKeyDown still runs afterwards.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	// 在WebView中加载页面
		private void goHtml(String url) {
			// Loads into the WebView held by the static HtmlUitl.agentWeb, not one in this
			// activity.
			HtmlUitl.agentWeb.getWebCreator().getWebView().loadUrl(url);
		}
	/**
	 * 监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pay_state_ok:
				if(!TextUtils.isEmpty(isOpenAppVersionControl) && "1".equals(isOpenAppVersionControl)){
					long timestamp = new Date().getTime();
					String url = ConfigInterFace.ServiceHtml+"personal/center?isHybird=true&token="+token+"&timestamp="+timestamp;
					goHtml(url);
					finish();
				}else{
					// The mapping to orderListHome is "0" to "1", "1" to "2" and "2" to "3". Any
					// other value matches no case, so nothing starts and the activity stays open.
					switch (jumpType) {
						case "0"://跳转到订单详情
							intent.putExtra("orderListHome","1");
							startActivity(intent);
							finish();
							break;
						case "1"://跳转到我的-已支付
							intent.putExtra("orderListHome","2");
							startActivity(intent);
							finish();
							break;
						case "2"://跳转到机票订单tab
							intent.putExtra("orderListHome","3");
							startActivity(intent);
							finish();
							break;
					}
				}
				
			break;
			case R.id.tv_home_page:
			if(!TextUtils.isEmpty(isOpenAppVersionControl) && "1".equals(isOpenAppVersionControl)){
				long timestamp = new Date().getTime();
				String url = ConfigInterFace.ServiceHtml+"home?isHybird=true&token="+token+"&timestamp="+timestamp;
				goHtml(url);
			}else{
				// Starts the shared MainActivity intent with no extra added on this path.
				startActivity(intent);
			}
			finish();
			break;
		}
	}
}
