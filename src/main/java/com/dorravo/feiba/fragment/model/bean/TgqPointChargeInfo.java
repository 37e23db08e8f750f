package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;

/**
 * 改签差价+手续费明细（AirDetailsPagerResponse.Policy.tgqPointChargeInfoList 的元素）。
 * 客户端只随舱位政策接收这份列表，不读取其中内容。
 */
public class TgqPointChargeInfo implements Serializable {
}
