/*
 * Collects a company code and a phone number or email, then asks LogoBackPresenter to send a
 * verification code. Two text watchers keep the next button enabled and styled only while
 * presenter.codeIsEmpty accepts both fields. Tapping next first runs the contact through
 * presenter.isMobile. postGetCode then builds a VerificationBeanString, serializes it with Gson
 * and chooses the phone or email request by validating the contact string.
 */
package com.dorravo.feiba.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.VerificationBeanString;
import com.dorravo.feiba.fragment.presenter.LogoBackPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.validation.BaseValidation;
import com.dorravo.feiba.widget.ClearEditTextView;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class LogoBackFrament extends BaseFragment implements View.OnClickListener {

	public Button logoback_next;

	public ClearEditTextView logoback_phones;

	public ClearEditTextView logoback_corpcode;

	private LogoBackPresenter presenter;

	public LogoBackFrament() {
		// Required empty public constructor
	}

	public static LogoBackFrament newInstance() {
		LogoBackFrament fragment = new LogoBackFrament();

		fragment.setPresenter(new LogoBackPresenter(fragment));

		return fragment;
	}

	public void setPresenter(LogoBackPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	protected void stepView() {
		// Gives the title bar a white background with dark title text, to match the white status
		// bar set below.
		managerincl.rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
		managerincl.setLeftImg(R.drawable.back_normal);

		managerincl.tv_title.setTextColor(getResources().getColor(R.color.color_222222));

		setStatusBar();

		logoback_next.setOnClickListener(this);

		editTextChangeListener(logoback_corpcode);

		editTextChangeListener(logoback_phones);

	}
	protected void setStatusBar() {
		// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older devices keep their
		// default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			mContext.getWindow().setStatusBarColor(getResources().getColor(R.color.white));

			mContext.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}


	@Override
	protected void initView(View view) {
		logoback_next = (Button)view.findViewById(R.id.logoback_next);
		logoback_phones = (ClearEditTextView)view.findViewById(R.id.logoback_phones);
		logoback_corpcode = (ClearEditTextView)view.findViewById(R.id.logoback_company_number);
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_logoback, null, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.logoback_next:
				// The button acts only when the presenter accepts the contact field; otherwise
				// nothing is sent.
				if (presenter.isMobile(logoback_phones.getText().toString())) {
					postGetCode(logoback_corpcode.getText().toString(), logoback_phones.getText().toString());
				}
				break;
		}
	}

	/**
	 * Attaches the same watcher to one field; because it reads both fields every time, editing
	 * either one re-evaluates the button.
	 */
	private void editTextChangeListener(EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Runs before the edit is applied, so this check sees the old text; onTextChanged
				// repeats it on the new text so the button state matches what is shown.
				FeibaLog.e("输入前确认执行该方法","开始输入");

				if (presenter.codeIsEmpty(logoback_corpcode.getText().toString(), logoback_phones.getText().toString())) {
					logoback_next.setEnabled(true);
					logoback_next.setBackground(getResources().getDrawable(R.drawable.bg_login));
				} else {
					logoback_next.setEnabled(false);
					logoback_next.setBackground(getResources().getDrawable(R.drawable.bg_login_gray));
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				FeibaLog.e("输入过程中执行该方法","文字变化");

				if (presenter.codeIsEmpty(logoback_corpcode.getText().toString(), logoback_phones.getText().toString())) {
					logoback_next.setEnabled(true);
					logoback_next.setBackground(getResources().getDrawable(R.drawable.bg_login));
				} else {
					logoback_next.setEnabled(false);
					logoback_next.setBackground(getResources().getDrawable(R.drawable.bg_login_gray));
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
				FeibaLog.e("输入结束执行该方法", "输入结束");


			}
		});

	}


	/**
	 * 获取验证码
	 */
	public void postGetCode(String corpCode,String number){
		VerificationBeanString verificationBeanString = new VerificationBeanString();

		verificationBeanString.setCode(corpCode);

		verificationBeanString.setVerifyType("1");

		// HTML escaping is off so characters such as <, > and & stay literal in the JSON body.
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();

		DialogProgress.getInstance().registDialogProgress(mContext);

		// A mobile number goes to getCode with userPhone set, and an email goes to getEmailCode
		// with userEmail set, so only one contact field is filled. A string matching neither sends
		// no request.
		if (BaseValidation.isMobileNum(number)) {
			verificationBeanString.setUserPhone(number);
			presenter.getCode(gson.toJson(verificationBeanString),verificationBeanString);
		} else if (BaseValidation.isEmail(number)) {
			verificationBeanString.setUserEmail(number);
			presenter.getEmailCode(gson.toJson(verificationBeanString),verificationBeanString);
		}
	}

}
