/*
 * Validates a refund or change request: the passenger count must be at least one, and
 * applyIsSuccess also needs a reason. Each failure shows a toast and returns false.
 */
package com.dorravo.feiba.utils.validation;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

/**
 * 退改申请的校验
 */
public class AppalyUpValidation extends BaseValidation {

    /**
     * 申请：至少选一名乘客（count 为所选人数），并填写原因
     */
    public boolean applyIsSuccess(String reason, int count, Context context) {
        // Zero and negative counts both fail, and the count is checked before the reason.
        if (count <= 0) {
            ToastUtils.show("请至少选择一名乘客");
            return false;
        } else if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("请填写申请原因");
            return false;
        }
        return true;
    }

    /**
     * 至少选一名乘客（count 为所选人数）
     */
    public boolean isUserSelected(int count, Context context) {
        if (count <= 0) {
            ToastUtils.show("请至少选择一名乘客");
            return false;
        }
        return true;
    }
}
