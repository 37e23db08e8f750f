/*
 * Carries a password-reset request with corpCode, resetPassWord, userPhone and verifyCode. All
 * four are given through the only constructor and can be replaced by setters. The class extends
 * BaseModle rather than BaseBean.
 */
package com.dorravo.feiba.fragment.model.bean;

import com.dorravo.feiba.activity.model.BaseModle;

public class PostSetPassWord extends BaseModle{
	private String corpCode;
	private String resetPassWord;
	private String userPhone;
	private String verifyCode;


	/**
	 * Argument order is corpCode, resetPassWord, userPhone, verifyCode; all four are String, so
	 * swapped arguments still compile.
	 */
	public PostSetPassWord(String corpCode, String resetPassWord, String userPhone, String verifyCode) {
		this.corpCode = corpCode;
		this.resetPassWord = resetPassWord;
		this.userPhone = userPhone;
		this.verifyCode = verifyCode;
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getResetPassWord() {
		return resetPassWord;
	}

	public void setResetPassWord(String resetPassWord) {
		this.resetPassWord = resetPassWord;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
