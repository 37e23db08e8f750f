package com.dorravo.feiba.fragment.model.bean;

/**
 * 航班列表页数据。
 */
public class FlightListPageResponse {

    /**
     * 航班行程，由 BranchActivity 暂存在页面之间传递，客户端不读取其中字段。
     */
    public static class FlightSheduleResponse {
    }
}
