/*
 * Drives the add-or-edit passenger screen: form checks go to AddPersonValidation, and server calls
 * go through AddPersonModel with callbacks built here. Each request method first opens the shared
 * DialogProgress spinner, and the callbacks close it again. A successful reply does one of two
 * things. It may notify the fragment with a broadcast code. Or it may build a
 * CompanyPersonResPonse from the submitted PassengerBeanPostString and either write it into the
 * hosting BranchActivity's passenger list at the fragment's passpostion index or pass it to
 * sendBoardCastOrderWrite. getStrpingyin supplies the lowercase, toneless pinyin stored with each
 * built record.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.model.bean.AddPersonResponse;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.fragment.model.AddPersonModel;
import com.dorravo.feiba.fragment.model.bean.AirLists;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.PassengerBeanPostString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.validation.AddPersonValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class AddPersonPresenter {
    private AddPersonModel model;
    private AddPersonFragment view;
    private AddPersonValidation validation;

    public AddPersonPresenter(AddPersonFragment view) {
        this.view = view;
        model = new AddPersonModel(view);
        validation = new AddPersonValidation();
    }

    /**
     * Each isSuccess* method forwards its fields unchanged to the AddPersonValidation method of
     * the same name and returns its verdict; the variants differ only in which extra fields they
     * pass.
     */
    public boolean isSuccess(String textName, String tv_phone, String tv_type, String et_adderss, Context context) {
        return validation.isSuccess(textName, tv_phone, tv_type, et_adderss, context);
    }

    public boolean isSuccessPassport(String textName, String tv_phone, String tv_type, String et_adderss, String tv_begin, String txt_Countrys, String txt_BirthPlaces, String txt_Sex, Context context) {
        return validation.isSuccessPassport(textName, tv_phone, tv_type, et_adderss, tv_begin, txt_Countrys, txt_BirthPlaces, txt_Sex, context);
    }

    public boolean isSuccessOfficer(String textName, String tv_phone, String tv_type, String et_adderss, String tv_begin, Context context) {
        return validation.isSuccessOfficer(textName, tv_phone, tv_type, et_adderss, tv_begin, context);
    }

    /**
     * Unlike the other checks, this one passes no Context.
     */
    public boolean isSuccessTaiwan(String textName, String tv_phone, String tv_type, String et_adderss, String tv_begin) {
        return validation.isSuccessTaiwan(textName, tv_phone, tv_type, et_adderss, tv_begin);
    }

    /**
     * 添加乘机人
     */
    public void addPassengerListener(PassengerBeanPostString setAddressBean, String userId, String flag) {
        // Opened here and closed by the listener from getPassengerListener once the server
        // answers.
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        // flag is not sent to the server; it only tells the callback whether to broadcast ("0") or
        // to pass a built record to sendBoardCastOrderWrite.
        model.AddConstant(userId, getPassengerListener(setAddressBean, flag), setAddressBean);
    }

    /**
     * 获取身份证接口
     */
    public void getCorpUserIdCard(String userId, AddPersonResponse setAddressBean, PassengerBeanPostString passenger) {
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        // The model sends setAddressBean, while the callback builds the list entry from passenger,
        // the locally entered data, plus the English name, corpId and userId from the reply.
        model.getIdcard(userId, getListener(passenger), setAddressBean);
    }

    /**
     * 获取身份证回调
     *
     * @return
     */
    private CommonResponseLogoListener getListener(final PassengerBeanPostString setAddressBean) {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                AddPersonResponse response = new Gson().fromJson(s, AddPersonResponse.class);
                // A reply that parses to null, as Gson gives for an empty body, leads to no list
                // change, no broadcast and no call to unRegistDialogProgress.
                if (response != null) {
                    int i = 0;
                    // The counter only locates the slot: the single element at index passpostion
                    // (parsed from the fragment's string) is replaced. If passpostion is past the
                    // end of the list nothing is replaced, and if the list is not empty and
                    // passpostion is not a number, parseInt throws NumberFormatException.
                    for (CompanyPersonResPonse companyPersonResPonse : ((BranchActivity) view.mContext).getmPassList()) {
                        if (i == Integer.parseInt(view.passpostion)) {
                            CompanyPersonResPonse responsePponse = new CompanyPersonResPonse();
                            responsePponse.setName(setAddressBean.getName());
                            // The server's English name is used when it is non-empty; otherwise
                            // the name typed into the form is kept. Both English-name fields get
                            // the same value.
                            if (!TextUtils.isEmpty(response.getEnglishName())) {
                                responsePponse.setUserEnglishName(response.getEnglishName());
                                responsePponse.setEnglishName(response.getEnglishName());
                            } else {
                                responsePponse.setUserEnglishName(setAddressBean.getEnglishName());
                                responsePponse.setEnglishName(setAddressBean.getEnglishName());
                            }
                            responsePponse.setUserName(setAddressBean.getName());
                            responsePponse.setCorpId(response.getCorpId());
                            // Left empty here; userId and corpId are taken from the server reply
                            // instead.
                            responsePponse.setPassengerId("");
                            responsePponse.setIdcardType(setAddressBean.getIdcardType());
                            responsePponse.setIdcardCode(setAddressBean.getIdcardCode());
                            responsePponse.setCardEndTime(setAddressBean.getCardEndTime());
                            responsePponse.setPhone(setAddressBean.getPhone());
                            responsePponse.setSex(setAddressBean.getSex());
                            responsePponse.setBirthday(setAddressBean.getBirthday());
                            // Pinyin is derived from the Chinese name, e.g. 张三 gives zhangsan.
                            responsePponse.setPinyin(getStrpingyin(setAddressBean.getName()));
                            // Records built here get type "0"; the add path uses "1" and the edit
                            // path an empty string.
                            responsePponse.setStypetype("0");
                            responsePponse.setUserId(response.getUserId());
                            // Employee flag and description are copied from the fragment's current
                            // state, not from the reply.
                            responsePponse.setIsEmployee(view.isEmployer);
                            responsePponse.setDesc(view.desc);
                            responsePponse.setCountry(setAddressBean.getCountry());
                            ((BranchActivity) view.mContext).getmPassList().set(Integer.parseInt(view.passpostion), responsePponse);
                        }
                        i++;
                    }
                    // Code "7" is also broadcast by the edit path after it replaces a list entry.
                    view.sendBoardCast("7");
                    DialogProgress.getInstance().unRegistDialogProgress();
                }

            }

            @Override
            public void onError(String s) {
                FeibaLog.e(s);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String s) {
                FeibaLog.e(s);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };

        return listener;
    }

    /**
     * 修改乘机人
     */
    public void updatesPassengerListener(PassengerBeanPostString setAddressBean, String userId, String PassengerId, String flag) {
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        model.upodateConstant(userId, updatePassengerListeners(setAddressBean, flag), setAddressBean, PassengerId);
    }

    /**
     * 得到添加乘机人回调
     *
     * @return
     */
    private CommonResponseLogoListener getPassengerListener(final PassengerBeanPostString setAddressBean, String flag) {
        // The anonymous listener reads this final copy of flag.
        final String type = flag;
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                // The reply carries the new passenger's id, which only the non-"0" branch uses.
                AirLists response = GsonTools.changeGsonToBean(s, AirLists.class);
                // With flag "0" the user is told the passenger was added and the fragment
                // broadcasts "1". Any other flag builds a record and hands it to
                // sendBoardCastOrderWrite, without touching the BranchActivity list.
                if (type.equals("0")) {
                    ToastUtils.show("新增成功");
                    view.sendBoardCast("1");
                } else {
                    CompanyPersonResPonse responsePponse = new CompanyPersonResPonse();
                    responsePponse.setBirthday(setAddressBean.getBirthday());
                    responsePponse.setCardEndTime(setAddressBean.getCardEndTime());
                    responsePponse.setIdcardCode(setAddressBean.getIdcardCode());
                    responsePponse.setIdcardType(setAddressBean.getIdcardType());
                    responsePponse.setName(setAddressBean.getName());
                    responsePponse.setUserEnglishName(setAddressBean.getEnglishName());
                    responsePponse.setEnglishName(setAddressBean.getEnglishName());
                    responsePponse.setPhone(setAddressBean.getPhone());
                    responsePponse.setSex(setAddressBean.getSex());
                    // The server-assigned id becomes the passengerId; userId and corpId are not
                    // set in this record.
                    responsePponse.setPassengerId(response.getId());
                    responsePponse.setPinyin(getStrpingyin(setAddressBean.getName()));
                    // A passenger added here is marked non-employee ("0"), with an empty
                    // description and type "1".
                    responsePponse.setIsEmployee("0");
                    responsePponse.setDesc("");
                    responsePponse.setStypetype("1");
                    responsePponse.setCountry(setAddressBean.getCountry());
                    view.sendBoardCastOrderWrite("1", responsePponse);
                }
                // Closed after either branch. The error and failure callbacks below close it too
                // but, unlike the other listeners, log nothing.
                DialogProgress.getInstance().unRegistDialogProgress();

            }

            @Override
            public void onError(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };

        return listener;
    }

    /**
     * 得到修改乘机人回调
     *
     * @return
     */
    private CommonResponseLogoListener updatePassengerListeners(final PassengerBeanPostString setAddressBean, String flag) {
        final String type = flag;
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                AirLists response = GsonTools.changeGsonToBean(s, AirLists.class);
                // Flag "0" only broadcasts "5". Any other flag rewrites the entry at passpostion
                // in the BranchActivity list, located the same way as in getListener, and then
                // broadcasts "7".
                if (type.equals("0")) {
                    view.sendBoardCast("5");
                } else {
                    int i = 0;
                    for (CompanyPersonResPonse companyPersonResPonse : ((BranchActivity) view.mContext).getmPassList()) {
                        if (i == Integer.parseInt(view.passpostion)) {
                            CompanyPersonResPonse responsePponse = new CompanyPersonResPonse();
                            responsePponse.setName(setAddressBean.getName());
                            responsePponse.setUserEnglishName(setAddressBean.getEnglishName());
                            responsePponse.setEnglishName(setAddressBean.getEnglishName());
                            // corpId comes from the fragment here, not from the reply.
                            responsePponse.setCorpId(view.corpId);
                            responsePponse.setIdcardType(setAddressBean.getIdcardType());
                            responsePponse.setIdcardCode(setAddressBean.getIdcardCode());
                            responsePponse.setCardEndTime(setAddressBean.getCardEndTime());
                            responsePponse.setPhone(setAddressBean.getPhone());
                            responsePponse.setSex(setAddressBean.getSex());
                            responsePponse.setBirthday(setAddressBean.getBirthday());
                            responsePponse.setPinyin(getStrpingyin(setAddressBean.getName()));
                            responsePponse.setStypetype("");
                            // Which id is kept depends on the fragment's isEmployer. "0" stores
                            // the server id as passengerId with an empty userId. Any other value
                            // stores the fragment's userId and an empty passengerId.
                            if (view.isEmployer.equals("0")) {
                                responsePponse.setPassengerId(response.getId());
                                responsePponse.setUserId("");
                            } else {
                                responsePponse.setUserId(view.userId);
                                responsePponse.setPassengerId("");
                            }
                            responsePponse.setIsEmployee(view.isEmployer);
                            responsePponse.setDesc("");
                            responsePponse.setCountry(setAddressBean.getCountry());
                            ((BranchActivity) view.mContext).getmPassList().set(Integer.parseInt(view.passpostion), responsePponse);
                        }
                        i++;
                    }
                    view.sendBoardCast("7");
                }
                // Closed on both branches once the reply has been handled.
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String s) {
                FeibaLog.e(s);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String s) {
                FeibaLog.e(s);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };

        return listener;
    }

    /**
     * 獲取字符串的拼音
     * @param inputString
     * @return
     */
    public String getStrpingyin(String inputString) {
        // Every character listed in the class is removed first, so none reaches the pinyin lookup
        // or the returned string.
        String name = inputString.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
        StringBuffer sb = new StringBuffer();
        char[] cs = name.toCharArray();
        // Lowercase output without tone marks or tone numbers: 张 becomes zhang rather than zhang1.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < cs.length; i++) {
            // Characters above 128 go through pinyin4j; for one with no Hanyu reading,
            // toHanyuPinyinStringArray returns null, and the character is kept as is.
            if (cs[i] > 128) {
                try {
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(cs[i], format);
                    // Only the first reading in pinyin4j's list is kept, so a character with
                    // several readings maps to that first one.
                    sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(cs[i]));
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // If the format combination is rejected, nothing is appended for this
                    // character and the loop goes on.
                    e.printStackTrace();
                }
            } else {
                // Characters up to code 128, which include ASCII letters and digits, are copied
                // unchanged with their case kept.
                sb.append(cs[i]);
            }
        }
        // Example: 王A1 gives wangA1, since 王 is converted and A and 1 pass through.
        return sb.toString();
    }


}
