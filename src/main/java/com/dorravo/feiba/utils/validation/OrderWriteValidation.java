/*
 * Pre-submit checks for domestic flight, train, international flight and hotel order forms. Each
 * method tests its fields in a fixed order, shows one tip through ToastUtils for the first failing
 * field, and returns false; it returns true when every check passes. The inherited isMobileNum
 * result is computed up front but consulted only after the emptiness checks. Prompt texts such as
 * "请选择出发城市" or "yyyy-MM-dd" are treated like empty input, so a field still showing its prompt
 * fails.
 */
package com.dorravo.feiba.utils.validation;

import android.content.Context;
import android.text.TextUtils;

import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.utils.TimeUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class OrderWriteValidation extends BaseValidation {


    /**
     * 提交订单
     *
     * @param mType        0表示邮寄，非0表示不邮寄
     * @param address      邮寄地址
     */
    public Boolean payValiBtn(List<CompanyPersonResPonse> list, String edtUserName, String edtUserPhone, int mType,
                              String address, Context context,String costCenterCodeName) {
        boolean isMobileNum = isMobileNum(edtUserPhone);
        // The per-traveller check runs before the count checks. Each traveller whose id-card type
        // is "2" needs a non-empty English name containing "/", so "ZHANG/SAN" passes and "ZHANG
        // SAN" fails.
        for (int i = 0 ; i< list.size();i++){
            if (list.get(i).getIdcardType().equals("2")){
                if (TextUtils.isEmpty(list.get(i).getUserEnglishName()) || !list.get(i).getUserEnglishName().contains("/")){
                    ToastUtils.show("请通过编辑出行人,补全护照信息");
                    return false;
                }
            }
        }
        // The passenger count must be 1 to 9; a list of 10 fails with the maximum tip.
        if (list.size() == 0) {
            ToastUtils.show("请添加乘机人");
            return false;
        } else if (list.size() > 9) {
            ToastUtils.show("最多添加9名乘客");
            return false;
        } else if (TextUtils.isEmpty(edtUserName)) {
            ToastUtils.show("请添加联系人姓名");
            return false;
        } else if (TextUtils.isEmpty(edtUserPhone)) {
            ToastUtils.show("请添加联系人手机号码");
            return false;
        } else if (!isMobileNum) {
            ToastUtils.show("手机号码格式错误");
            return false;
        }else if (mType == 0) {//邮寄
            if (TextUtils.isEmpty(address)) {
                ToastUtils.show("请选择配送地址");
                return false;
            }
        }
        return true;
    }


    /**
     * 提交订单
     */
    public Boolean payTrainValiBtn(List<CompanyPersonResPonse> list, String edtUserName, String edtUserPhone, Context context,String costCenterCodeName) {
        boolean isMobileNum = isMobileNum(edtUserPhone);
        // The order matches payValiBtn, but there is no per-traveller check and the limit is 5
        // passengers.
        if (list.size() == 0) {
            ToastUtils.show("请添加乘客");
            return false;
        } else if (list != null && list.size() > 5) {
            ToastUtils.show("最多添加5名乘客");
            return false;
        } else if (TextUtils.isEmpty(edtUserName)) {
            ToastUtils.show("请添加联系人姓名");
            return false;
        } else if (TextUtils.isEmpty(edtUserPhone)) {
            ToastUtils.show("请添加联系人手机号码");
            return false;
        } else if (!isMobileNum) {
            ToastUtils.show("手机号码格式错误");
            return false;
        }
        return true;
    }

    /**
     * 国际机票单程提交验证
     */
    public Boolean postInterOrderOne(String start_address, String end_address, String start_date,
                                     String counts, String name,
                                     String phone, Context context) {
        boolean isMobileNum = isMobileNum(phone);
        // The start address fails when it is empty or still equals its prompt text.
        if (TextUtils.isEmpty(start_address) || start_address.equals("请选择出发城市")) {
            ToastUtils.show("请选择出发城市");
            return false;
        } else if (TextUtils.isEmpty(end_address) || end_address.equals("请选择到达城市")) {
            ToastUtils.show("请选择到达城市");
            return false;
        } else if (TextUtils.isEmpty(start_date) || start_date.equals("yyyy-MM-dd")) {
            ToastUtils.show("请选择出发日期");
            return false;
        } else if (TextUtils.isEmpty(counts)) {
            ToastUtils.show("请填写乘机人数");
            return false;
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请添加联系人");
            return false;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请添加联系人手机号码");
            return false;
        } else if (!isMobileNum) {
            ToastUtils.show("手机号码格式错误");
            return false;
        } else if (start_address.equals(end_address)) {
            ToastUtils.show("出发城市不能和到达城市相同");
            return false;
        }
        return true;
    }

    /**
     * 国际机票往返提交验证
     */
    public Boolean postInterOrder(String start_address, String end_address, String start_date,
                                  String return_date, String counts, String name,
                                  String phone, Context context) {
        // The sequence matches postInterOrderOne, plus a return-date check after the start date
        // and a date-order check at the end.
        boolean isMobileNum = isMobileNum(phone);
        if (TextUtils.isEmpty(start_address) || start_address.equals("请选择出发城市")) {
            ToastUtils.show("请选择出发城市");
            return false;
        } else if (TextUtils.isEmpty(end_address) || end_address.equals("请选择到达城市")) {
            ToastUtils.show("请选择到达城市");
            return false;
        } else if (TextUtils.isEmpty(start_date) || start_date.equals("yyyy-MM-dd")) {
            ToastUtils.show("请选择出发日期");
            return false;
        } else if (TextUtils.isEmpty(return_date) || return_date.equals("yyyy-MM-dd")) {
            ToastUtils.show("请选择返回日期");
            return false;
        }else if (TextUtils.isEmpty(counts)) {
            ToastUtils.show("请填写乘机人数");
            return false;
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请添加联系人");
            return false;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请添加联系人手机号码");
            return false;
        } else if (!isMobileNum) {
            ToastUtils.show("手机号码格式错误");
            return false;
        } else if (start_address.equals(end_address)) {
            ToastUtils.show("出发城市不能和到达城市相同");
            return false;
        }else if (TimeUtils.date2mills(return_date)<TimeUtils.date2mills(start_date)) {
            ToastUtils.show("出发日期不能大于到达日期");
            return false;
        }
        return true;
    }

    /**
     * 酒店提交订单
     */
    public Boolean postHotelOrder(List<CompanyPersonResPonse> checkPersons, String edtUserName, String edtUserPhone,
                                  long enterTime, long leaveTime, Context context) {
        boolean isMobileNum = isMobileNum(edtUserPhone);
        // A null or empty guest list fails first; after that, each guest must have a non-null,
        // non-empty name.
        if (checkPersons == null || checkPersons.size() == 0) {
            ToastUtils.show("请选择入住人");
            return false;
        }else {
            for (int i = 0; i < checkPersons.size(); i++) {
                if (checkPersons.get(i).getName() == null || checkPersons.get(i).getName().equals("")) {
                    ToastUtils.show("请选择入住人");
                    return false;
                }
            }
        }
        // The contact fields may still hold their prompt texts, which count as empty.
        if (TextUtils.isEmpty(edtUserName) || edtUserName.equals("请输入联系人")) {
            ToastUtils.show("请输入联系人");
            return false;
        } else if (TextUtils.isEmpty(edtUserPhone) ||edtUserPhone.equals("请输入手机号")) {
            ToastUtils.show("请输入手机号");
            return false;
        } else if (!isMobileNum) {
            ToastUtils.show("手机号码格式错误");
            return false;
        } else if (leaveTime < enterTime) {
            ToastUtils.show("到店时间与当前间隔不得小于1小时");
            return false;
        }else if ((leaveTime-enterTime)/1000/60/60 < 1) {
            ToastUtils.show("到店时间与当前间隔不得小于1小时");
            return false;
        }
        return true;
    }

}
