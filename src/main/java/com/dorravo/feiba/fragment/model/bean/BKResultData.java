package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;

/**
 * 去哪儿 BK（预订校验）接口 /qunar/flight/bk 的返回结果。
 * 客户端不读取其中字段；BK 校验成功后暂存于 BranchActivity，下单时放进 OrderFlightPost（bkResultDataGo/Back）。
 */
public class BKResultData implements Serializable {
}
