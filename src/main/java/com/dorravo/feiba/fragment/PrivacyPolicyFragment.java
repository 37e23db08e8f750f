/*
 * Shows a bundled HTML page in a WebView with JavaScript enabled. initView finds the WebView, and
 * stepView then configures it and loads the page.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;

public class PrivacyPolicyFragment extends BaseFragment{
	private WebView webView ;

	public static PrivacyPolicyFragment newInstance() {
		PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
		return fragment;
	}

	@Override
	protected void initView(View view) {
		webView = (WebView)view.findViewById(R.id.webview_privacy );
	}
	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
	}

	@Override
	protected void stepView() {
		WebSettings webSettings = webView.getSettings();

		// 设置是否开启JavaScript解析,默认为false
		webSettings.setJavaScriptEnabled(true);

		webView.loadUrl("file:///android_asset/flex.html");
	}
}
