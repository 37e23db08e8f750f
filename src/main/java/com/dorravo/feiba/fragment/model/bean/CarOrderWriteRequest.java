package com.dorravo.feiba.fragment.model.bean;

/**
 * 用车订单参数（SubmitApprovalRequest.orderCarParams）；机票/酒店送审时传空对象。
 */
public class CarOrderWriteRequest {
}
