/*
 * Checks travel-policy violations for the chosen passengers and hands the results to the hosting
 * BranchActivity. postPolicCheckPrep sends the request through the model. Its listener then builds
 * a fresh passenger record for each entry in the fragment's setInfoListpass, with a pinyin key
 * from getStrpingyin and a numbered violation text from initPolic. It appends those records,
 * followed by setInfoListEmppass, to the activity's passenger list. The progress dialog is closed
 * and the fragment's broadcast sent on success, on a parse exception and on onError.
 * goTravelDialog offers a jump to a business-trip application.
 */
package com.dorravo.feiba.fragment.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.SelectPassengerFrament;
import com.dorravo.feiba.fragment.model.SelectPassModel;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class SelctPassPresenter {
	public SelectPassengerFrament view;
	private SelectPassModel model;
	/**
	 * Unused by the methods here.
	 */
	String passengerUserId = "";

	public SelctPassPresenter(SelectPassengerFrament view) {
		this.view = view;
		model = new SelectPassModel(this.view);
	}

	public void postPolicCheckPrep(String toString) {
		model.AddOrderFlight(toString, postPolicCheckPrepListener());
	}

	/**
	 * Builds a lowercase, toneless pinyin string for sorting or search. It first deletes every
	 * character listed in the bracketed class. Characters above 128 go through pinyin4j, and only
	 * the first reading of a character with several is kept. A character with no pinyin, where the
	 * array is null, is dropped. Characters up to 128 are copied unchanged, so a name made of two
	 * Chinese characters followed by "A" becomes two syllables followed by "A".
	 */
	public String getStrpingyin(String mString) {
		mString = mString.replaceAll(
				"[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
		StringBuffer pinyin = new StringBuffer();
		char[] arr = mString.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] > 128) {
				try {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(
							arr[i], defaultFormat);
					if (temp != null) {
						pinyin.append(temp[0]);
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pinyin.append(arr[i]);
			}
		}
		return pinyin.toString();
	}

	/**
	 * Adds modelList to temps exactly once, whether or not a violation matches. Violations are
	 * matched on passengerUserId equal to the person's userId, and index keeps counting across all
	 * matching responses, so two violations read "1、..." and "2、...". When nothing matches, desc
	 * keeps the value set by the caller.
	 */
	private void initPolic(CompanyPersonResPonse person,
			List<PolicCheckResponse> responseList,
			List<CompanyPersonResPonse> temps,
			final CompanyPersonResPonse modelList) {
		StringBuffer sbDesc = new StringBuffer();
		int index = 1;
		for (PolicCheckResponse response : responseList) {
			if (response.getPassengerUserId().equals(person.getUserId())) {
				if (response.getOverData().size() != 0) {
					for (PolicCheckResponse.OverData mOverData : response.getOverData()) {
						// The outbound or return label is only used when OrderWrite is "0" and
						// wayMark is "1". In that case serial number "1" is labeled outbound and
						// any other value return, and every other case uses the plain label.
						if (SharedPreferencesUtils.getOrderData(view.mContext,"OrderWrite").equals("0")) {
							if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")) {
								if (response.getSerialNumber().equals("1")) {
									sbDesc.append(index+ "、去程违规政策项内容："+ mOverData.getOverContent()+ "\n"+ "实际违规内容："+ mOverData.getFactInfo() + "\n");
								} else {
									sbDesc.append(index+ "、返程违规政策项内容："+ mOverData.getOverContent()+ "\n"+ "实际违规内容："+ mOverData.getFactInfo() + "\n");
								}

							} else {
								sbDesc.append(index+ "、违规政策项内容："+ mOverData.getOverContent()+ "\n"+ "实际违规内容："+ mOverData.getFactInfo() + "\n");
							}

						} else {
							sbDesc.append(index+ "、违规政策项内容："+ mOverData.getOverContent()+ "\n"+ "实际违规内容："+ mOverData.getFactInfo() + "\n");
						}
						index++;
						// desc is rewritten after each appended item, so it always holds the full
						// text built so far.
						modelList.setDesc(sbDesc.toString());
					}

				}
			}
		}
		temps.add(modelList);
	}

	public CommonResponseLogoListener postPolicCheckPrepListener() {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String result) {
				try {
					Type listType = new TypeToken<List<PolicCheckResponse>>() {
					}.getType();
					List<PolicCheckResponse> responseList = new Gson()
							.fromJson(result, listType);
					((BranchActivity) view.mContext).setPolicCheckResponseLists(responseList);
					List<CompanyPersonResPonse> temps = new ArrayList<CompanyPersonResPonse>();
					for (CompanyPersonResPonse person : view.setInfoListpass) {
						// Each passenger gets a new object rather than the original. Empty
						// stypetype defaults to "0", empty isEmployee to "1" and empty desc to "".
						// name is filled from userName.
						final CompanyPersonResPonse modelList = new CompanyPersonResPonse();
						modelList.setUserId(person.getUserId());
						modelList.setCorpId(person.getCorpId());
						modelList.setPassengerId(person.getPassengerId());
						modelList.setPassengerUserId(person
								.getPassengerUserId());
						modelList.setName(person.getUserName());
						if (!TextUtils.isEmpty(person.getBirthday())) {
							modelList.setBirthday(person.getBirthday());
						}
						if (!TextUtils.isEmpty(person.getCardEndTime())) {
							modelList.setCardEndTime(person.getCardEndTime());
						}
						modelList
								.setUserEnglishName(person.getUserEnglishName());
						modelList.setEnglishName(person.getEnglishName());
						modelList.setUserName(person.getUserName());
						modelList.setIdcardCode(person.getIdcardCode());
						modelList.setIdcardType(person.getIdcardType());
						modelList.setOrderRole(person.getOrderRole());
						modelList.setDepartmentName(person.getDepartmentName());
						modelList.setPinyin(getStrpingyin(person.getUserName()));
						modelList.setRoleName(person.getRoleName());
						if (!TextUtils.isEmpty(person.getStypetype())) {
							modelList.setStypetype(person.getStypetype());
						} else {
							modelList.setStypetype("0");
						}
						if (!TextUtils.isEmpty(person.getIsEmployee())) {
							modelList.setIsEmployee(person.getIsEmployee());
						} else {
							modelList.setIsEmployee("1");
						}
						if (!TextUtils.isEmpty(person.getDesc())) {
							modelList.setDesc(person.getDesc());
						} else {
							modelList.setDesc("");
						}
						modelList.setUserPhone(person.getUserPhone());
						initPolic(person, responseList, temps, modelList);
					}
					// The progress dialog is closed here on success. If parsing throws, the catch
					// below logs the exception, closes the dialog and sends the broadcast.
					DialogProgress.getInstance().unRegistDialogProgress();
					((BranchActivity) view.mContext).getmPassList().addAll(temps);
					((BranchActivity) view.mContext).getmPassList().addAll(view.setInfoListEmppass);
					view.setOksSendBoadrCast();
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
					DialogProgress.getInstance().unRegistDialogProgress();
					view.setOksSendBoadrCast();
				}
			}

			@Override
			public void onFailure(String statusCode) {
				// Unlike onError, a failure only logs the status, leaving the dialog open and
				// sending no broadcast.
				FeibaLog.e(statusCode);

			}

			@Override
			public void onError(String result) {
				DialogProgress.getInstance().unRegistDialogProgress();
				view.setOksSendBoadrCast();
			}
		};
		return listener;
	}

	/**
	 * text is the message and str the label of the confirming button. Only a true result from the
	 * dialog sends the broadcast that opens the business-trip application, and tapping outside the
	 * dialog does not close it.
	 */
	public void goTravelDialog(String text, String str) {
		PublicDialog dialog = new PublicDialog(view.mContext, "提示",
				text, null, new PublicDialog.AlertDialogUser() {

					@Override
					public void onResult(boolean bool, Bundle obj) {
						if (bool) {
							view.sendGoBroadcast(BranchActivity.BUSINESSTRIPAPPLY);
						}
					}
				}, true, "不用了", str);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

}
