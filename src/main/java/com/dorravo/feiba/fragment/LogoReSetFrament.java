/*
 * Lets the user enter and confirm a new password, then submits a reset through LogoSetPresenter.
 * stepView sets the title and attaches watchers that enable the submit button only while
 * presenter.loginSet accepts both password fields. It also copies the company code, phone number
 * and verification code from the hosting BranchActivity's intent. On submit the two entries must
 * match and each must pass isPasswd; the password is then RSA-encrypted, wrapped with those intent
 * values in a LogoSetPassWordString and sent as JSON.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.LogoSetPassWordString;
import com.dorravo.feiba.fragment.presenter.LogoSetPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.RSAClientUtil;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class LogoReSetFrament extends BaseFragment implements View.OnClickListener {

	private Button logoreset_next;

	private EditText logoreset_passwd;

	private EditText logoset_next_pwds;

	private LogoSetPresenter presenter;

	private String corpCode;

	private String phoneNumber;

	private String verifyCode;

	public LogoReSetFrament() {
		// Required empty public constructor
	}

	public static LogoReSetFrament newInstance() {
		LogoReSetFrament fragment = new LogoReSetFrament();

		fragment.setPresenter(new LogoSetPresenter(fragment));

		return fragment;
	}

	@Override

	protected void stepView() {

		initTitleManager();

		editTextChangeListener(logoreset_passwd);
		editTextChangeListener(logoset_next_pwds);
		
		// Must run before any submit, since onClick passes these three fields straight to
		// resetPassWord; a missing extra arrives as null.
		initValues();

		logoreset_next.setOnClickListener(this);

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);


	}

	private void initTitleManager() {
		managerincl.setTitleName("重置密码");
	}

	@Override
	protected void initView(View view) {

		logoreset_next = (Button)view.findViewById(R.id.logoset_next);

		logoreset_passwd = (EditText)view.findViewById(R.id.logoset_pwds);

		logoset_next_pwds = (EditText)view.findViewById(R.id.logoset_next_pwds);

	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_logoreset, null, false);
	}

	public void setPresenter(LogoSetPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.logoset_next:

				try {

					SoftWordGone.getInstance().initSoftWordGone(mContext);

					// Matching is checked first, then the format of both entries; failing either
					// check leaves the screen as it is and sends no request.
					if (presenter.isSame(logoreset_passwd.getText().toString(), logoset_next_pwds.getText().toString())) {

						if (presenter.isPasswd(logoreset_passwd.getText().toString()) && presenter.isPasswd(logoset_next_pwds.getText().toString())) {
							
							// The progress dialog is registered only once both checks pass, just
							// before the request.
							DialogProgress.getInstance().registDialogProgress(mContext);

							resetPassWord(corpCode, logoreset_passwd.getText().toString(), phoneNumber, verifyCode);

						}

					}
					

				}catch (Exception e){
					// Any exception from the checks or the request is printed, and the click ends
					// with no further action.
					e.printStackTrace();
				}



				break;
			default:
				break;
		}
	}

	private void editTextChangeListener(EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				FeibaLog.e("输入前确认执行该方法","开始输入");

				// beforeTextChanged sees the text before the edit and onTextChanged sees it after,
				// so the button state is recomputed on both sides of each change.
				if (presenter.loginSet(logoreset_passwd.getText().toString(),logoset_next_pwds.getText().toString())) {
					logoreset_next.setEnabled(true);
					logoreset_next.setBackground(getResources().getDrawable(R.drawable.bg_login));
				} else {
					logoreset_next.setEnabled(false);
					logoreset_next.setBackground(getResources().getDrawable(R.drawable.bg_login_gray));
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				FeibaLog.e("输入过程中执行该方法","文字变化");

				if (presenter.loginSet(logoreset_passwd.getText().toString(),logoset_next_pwds.getText().toString())) {
					logoreset_next.setEnabled(true);
					logoreset_next.setBackground(getResources().getDrawable(R.drawable.bg_login));
				} else {
					logoreset_next.setEnabled(false);
					logoreset_next.setBackground(getResources().getDrawable(R.drawable.bg_login_gray));
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
				FeibaLog.e("输入结束执行该方法", "输入结束");


			}
		});

	}

	/**
	 * 重置密码
	 */
	public void resetPassWord(String corpCode,String passWord,String userPhone,String verifyCode){
		try {
			// Only the password is encrypted; the company code, phone and verification code are
			// passed as received, followed by the fixed value "1".
			LogoSetPassWordString logoSetPassWordString = new LogoSetPassWordString(corpCode, RSAClientUtil.encrypt(passWord),userPhone,verifyCode,"1");

			Gson gson = new GsonBuilder().disableHtmlEscaping().create();

			presenter.resetPassWord(gson.toJson(logoSetPassWordString),logoSetPassWordString);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public void initValues() {
		// The cast assumes the host activity is BranchActivity; the extras corp_code, phone_number
		// and verify_number supply the values that resetPassWord sends.
		corpCode = ((BranchActivity)mContext).getmIntent().getStringExtra("corp_code");

		phoneNumber = ((BranchActivity) mContext).getmIntent().getStringExtra("phone_number");

		verifyCode = ((BranchActivity) mContext).getmIntent().getStringExtra("verify_number");
	}
}
