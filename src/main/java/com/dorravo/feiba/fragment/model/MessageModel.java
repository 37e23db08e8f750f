/*
 * Builds a fixed local list of message items in memory, without any request or stored data.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.fragment.model.bean.MessageRespone;
import com.dorravo.feiba.fragment.model.bean.MessageRespone.DataBean;

import java.util.ArrayList;
import java.util.List;

public class MessageModel {

	/**
	 * 生成示例消息列表
	 * 
	 * @return 消息列表
	 */
	public List<DataBean> initData() {
		MessageRespone respone = new MessageRespone();
		List<DataBean> responeItem = new ArrayList<DataBean>();

		// Two passes of three items give six entries: system message, customer service and order
		// confirmed, then the same three again in that order.
		for (int i = 0; i < 2; i++) {
			DataBean bean1 = new DataBean(true, "系统消息","您有一个红包即将过期", "2016-5-24 11:24", "");
			DataBean bean2 = new DataBean(false, "客服","我这边先给您安排在XXX医院", "2016-5-23 16:45", "");
			DataBean bean3 = new DataBean(false, "订单确定","您有一个订单确定啦", "2016-5-23 8:05", "");
			responeItem.add(bean1);
			responeItem.add(bean2);
			responeItem.add(bean3);
		}
		respone.setData(responeItem);
		return responeItem;
	}
}
