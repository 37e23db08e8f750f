/*
 * Checks the shipping address form in a fixed order, shows one toast for the first problem and
 * returns false, or returns true when every check passes.
 */
package com.dorravo.feiba.utils.validation;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

/**
 * 新增/编辑寄送地址的校验
 */
public class AddShipDistValidation extends BaseValidation {

    /**
     * @param receiver 收件人
     * @param mobile   手机号
     * @param dist     所在地区
     * @param details  详细地址
     */
    public Boolean LogoValiBtn(String receiver, String mobile, String dist, String details, Context context) {
        if (TextUtils.isEmpty(receiver)) {
            ToastUtils.show("请输入收件人姓名");
            return false;
        } else if (!isMobileNum(mobile)) {
            ToastUtils.show("请输入正确的手机号码");
            return false;
        } else if (TextUtils.isEmpty(dist)) {
            ToastUtils.show("请选择所在地区");
            return false;
        } else if (TextUtils.isEmpty(details)) {
            ToastUtils.show("请输入详细地址");
            return false;
        }
        return true;
    }
}
