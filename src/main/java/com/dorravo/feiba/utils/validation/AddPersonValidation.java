/*
 * Validates the traveller form and shows a toast for the first rule that fails, returning false.
 * isSuccess checks the name, the document number, the 18-character ID format when the type is "1",
 * and the mobile number through isMobileNum from BaseValidation. The passport check covers the
 * English surname and given name, then hands over to isSuccessTaiwan for the validity date and
 * birth date.
 */
package com.dorravo.feiba.utils.validation;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

/**
 * 新增/编辑出行人的校验；不通过时提示第一条原因并返回 false
 */
public class AddPersonValidation extends BaseValidation {

    /**
     * 英文姓名只含字母（可含空格）
     */
    private boolean isEnglishName(String name) {
        // The name is trimmed before matching, so outer spaces pass; "ABC DEF" passes, while
        // "AB-C" fails on the hyphen.
        return name.trim().matches("[A-Za-z ]+");
    }

    /**
     * 公共校验：姓名、证件号、手机号（idcardType 为 "1" 时证件号须为 18 位身份证号）
     */
    public boolean isSuccess(String name, String number, String phone, String idcardType, Context context) {
        if (TextUtils.isEmpty(name)) {
            // Checks run in order and stop at the first failure, so only one toast ever shows.
            ToastUtils.show("请输入姓名");
            return false;
        } else if (TextUtils.isEmpty(number)) {
            ToastUtils.show("请输入证件号码");
            return false;
        } else if ("1".equals(idcardType) && !number.matches("^\\d{17}[\\dXx]$")) {
            ToastUtils.show("请输入正确的身份证号码");
            return false;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return false;
        } else if (!isMobileNum(phone)) {
            ToastUtils.show("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * 护照：另需英文姓、英文名、证件有效期和出生日期
     */
    public boolean isSuccessPassport(String name, String englishSurname, String englishName, String number, String phone,
                                     String idcardType, String validity, String birthday, Context context) {
        // isEmpty is checked first, so isEnglishName never receives null.
        if (TextUtils.isEmpty(englishSurname) || !isEnglishName(englishSurname)) {
            ToastUtils.show("请输入正确的英文姓");
            return false;
        } else if (TextUtils.isEmpty(englishName) || !isEnglishName(englishName)) {
            ToastUtils.show("请输入正确的英文名");
            return false;
        }
        // The name, number and phone are passed on, but isSuccessTaiwan checks only the validity
        // date and birthday.
        return isSuccessTaiwan(name, number, phone, validity, birthday);
    }

    /**
     * 军官证、回乡证等：另需出生日期
     */
    public boolean isSuccessOfficer(String name, String number, String phone, String idcardType, String birthday, Context context) {
        // Only the birth date is checked here.
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.show("请选择出生日期");
            return false;
        }
        return true;
    }

    /**
     * 台湾通行证等：另需证件有效期和出生日期
     */
    public boolean isSuccessTaiwan(String name, String number, String phone, String validity, String birthday) {
        // The validity date is checked before the birthday, so when both are empty only the
        // validity toast shows.
        if (TextUtils.isEmpty(validity)) {
            ToastUtils.show("请选择证件有效期");
            return false;
        } else if (TextUtils.isEmpty(birthday)) {
            ToastUtils.show("请选择出生日期");
            return false;
        }
        return true;
    }
}
