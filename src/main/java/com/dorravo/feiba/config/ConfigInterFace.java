/*
 * Holds the networking constants shared across the app: the JSON media type for request bodies, a
 * timeout value, two base addresses, an app type code, an app id and the relative paths of every
 * server endpoint, grouped by feature (login, hotel, flight, train, orders, approvals, marketing).
 * All endpoint paths start with a slash while Service has none at its end, so joining Service with
 * a path by plain concatenation yields exactly one separator. Only Service and ServiceHtml are
 * non-final, so they are the only values that can be switched at runtime; every other field is a
 * compile-time constant.
 */
package com.dorravo.feiba.config;

import okhttp3.MediaType;

/**
 * @功能描述 ： URL访问保存路径
 */
public class ConfigInterFace {

    /**
     * Parsed once at class load and reused; the media type declares UTF-8, so JSON bodies built
     * with it carry that charset in their Content-Type header.
     */
    public static final MediaType JSONREQY = MediaType.parse("application/json; charset=utf-8");

    /**
     * A bare number; the unit is chosen wherever the value is applied, since nothing here fixes
     * it.
     */
    public static final int TIMEOUT = 60;
    /**
     * Not final, so code can reassign it at runtime, for example to point requests at another
     * server; any request path built after that change uses the new value, while strings already
     * built keep the old one.
     */
    public static String Service = "http://mapi.travel.example:8091";
    /**
     * Unlike Service, this address ends with a slash, so page paths appended to it must not start
     * with one, or the joined address gets a double slash.
     */
    public static String ServiceHtml = "https://h5.travel.example/v3/";

    /**
     * Being static final with a constant initializer, this string is inlined into every class that
     * reads it at compile time, so changing it needs those callers recompiled too; the same holds
     * for appType and all the paths below.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    //应用类型
    public static final String appType = "1";
    /**
     * 登录相关的
     */
    public static final String LOGO_POST = "/auth/login";//登录
    /**
     * The login, logout, password and scan-login paths share the /auth prefix, and the session
     * refresh, account application and device token paths further down use it too.
     */
    public static final String Logout_Post = "/auth/logout";//注销
    /**
     * A single path serves both the forgotten-password and change-password flows, so what
     * separates the two must travel in the request, not in the address.
     */
    public static final String Change_PassWord = "/auth/password";//密码忘记及修改
    /**
     * Separate from Change_PassWord: this path serves retrieval started from the login page, where
     * the user is not yet logged in.
     */
    public static final String LogoReset_Password = "/auth/retrieve";//登陆页密码的找回

    /**
     * Sits beside LOGO_POST under /auth, so both login routes share one prefix.
     */
    public static final String Auth_Login_BySignCode = "/auth/loginBySignCode";//登陆页扫码登陆

    /**
     * 获取手机验证码
     */
    public static final String Logoback_Code = "/verifycode/sms";
    /**
     * 验证手机验证码是否正确
     */
    public static final String LogoBack_Check = "/verifycode/check";
    /**
     * 验证登录短信验证码
     */
    public static final String Verifycode_CheckSmsCode = "/verifycode/checkLoginSmsCode";

    /**
     * 获得酒店品牌
     */
    public static final String Hotel_Brand = "/hotel/brand";

    /**
     * 获得酒店查询
     */
    public static final String Hotel_Inquiry = "/hotel/list";
    /**
     * 获得酒店服务
     */
    public static final String Hotel_Service = "/hotel/service";

    /**
     * 获得酒店详情
     */
    public static final String Hotel_Details = "/hotel/detail";

    /**
     * 获取用户订单详情
     */
    public static final String Hotel_ORDER_DETAILS = "/hotel/order/detail";
    /**
     * 获取用户订单 列表
     */
    public static final String HOTEL_ORDER_LIST = "/hotel/order/list";

    /**
     * 酒店订单提交
     */
    public static final String HotelOrderSubmit = "/hotel/order/submit";

    /**
     * 飞机订单提交
     */
    public static final String FLIGHT_POST = "/order/flight";
    /**
     * 获得飞机列表
     */
    public static final String Airlist_Get = "/flight/ticket";
    /**
     * 获取政采飞机票列表
     */
    public static final String Airlist_Get_Government = "/flight/government/ticket";
    //政采  取消订单
    public static final String ORDER_GOVERNMENT_CANCEL = "/order/government/cancel";
    //政采  确认订单
    public static final String ORDER_GOVERNMENT_CONFIEM = "/order/government/confirm";
    /**
     * 飞机查看票价
     */
    public static final String FLIGHT_SEAT_PRICE_CHECK = "/flight/ticket/seat/pat/price/check/";

    /**
     * 飞机改签申请
     */
    public static final String OrderChange = "/order/flight/change";

    /**
     * 经停信息
     */
    public static final String STOP_INFO = "/flight/stopover";

    /**
     * 获得乘客列表
     */
    public static final String ScoreCardGET = "/user/passenger/list";

    /**
     * 获取员工列表
     */
    public static final String PASSENGERGET = "/user/emplist";
    /**
     * 更新用户信息
     */
    public static final String ScoreCardPost = "/user/passenger";
    /**
     * 获得常旅客信息
     */
    public static final String SCORECARD_HTTP = "/passenger/card";

    /**
     * 政采 部门
     */
    public static final String DEPARTMENT_LIST = "/user/department/list";

    /**
     * 常用地址信息
     */
    public static final String ADDRESS_LIST = "/user/address/list";

    /**
     * 添加常用地址
     */
    public static final String ADDRESS_ADD = "/user/address";

    /**
     * 获得公司
     */
    public static final String ADDRESS_LISTCOMPANY = "/passenger/corp/express";

    /**
     * 获得酒店原因提交
     */
    public static final String HOTEL_REASON_HTTP = "/passenger/policy/reason/hotel";

    /**
     * 获得火车原因提交
     */
    public static final String TRAIN_REASON_HTTP = "/passenger/policy/reason/train";

    /**
     * 获得原因
     */
    public static final String REASON_HTTP = "/passenger/policy/reason";

    /**
     * 获取我的差旅政策详情
     */
    public static final String MYPOLIC_HTTP = "/user/policy/details";

    /**
     * 公司城市
     */
    public static final String CITYLIST_HTTP = "/app/city";

    /**
     * 航线查询
     */
    public static final String AIRLINE_HTTP = "/app/airline";

    /**
     * 检查版本更新
     */
    public static final String CheckVersion = "/app/version";
    /**
     * 公司成本中心
     */
    public static final String COSTCENTER_HTTP = "/user/cost/center";
    /**
     *检查政策
     */
    public static final String POLICCHECK_POST = "/passenger/policy/check";
    /**
     * 检查火车政策
     */
    public static final String POLICCHECK_TRAIN_POST = "/passenger/policy/check/train";
    /**
     * 检查酒店政策
     */
    public static final String POLICCHECK_HOTEL_POST = "/passenger/policy/check/hotel";
    /**
     *区县
     */
    public static final String Picker_District = "/app/district";
    /**
     *更新session
     */
    public static final String Session_Update = "/auth/refresh/session";
    /**
     *申请用户
     */
    public static final String ApplyAccount = "/auth/corp/reg";
    /**
     * 意见反馈
     */
    public static final String FeedBack = "/sys/feedback";

    /**
     * 订单列表
     */
    public static final String OrderList = "/order/flight/list";
    /**
     * 订单详情
     */
    public static final String OrderDetail = "/order/flight/ticket/info";
    /**
     * 取消订单
     */
    public static final String OrderCancel = "/order/flight/cancel";
    /**
     * 退票订单申请
     */
    public static final String OrderRefund = "/order/flight/refund";
    /**
     * 火车--本站
     */
    public static final String TRAIN_LIST = "/train/ticket";
    /**
     * 火车--其他站
     */
    public static final String TRAIN_OTHER_STATION_TICKET_LIST = "/train/otherStationTicket";

    /**
     * 火车--提交订单
     */
    public static final String TRAIN_ORDER_SUBMIT = "/train/order/create";
    /**
     * 火车--退票信息
     */
    public static final String TRAIN_ORDER_REFUND_INFO = "/train/order/refund/info";
    /**
     * 火车--车站时刻信息
     */
    public static final String TRAIN_TIME_TABLE = "/train/stationinfo";
    /**
     * 火车--车次信息
     */
    public static final String TRAIN_INFO = "/train/info";
    /**
     * 验证码
     */
    public static final String TRAIN_WEB_SITE = "/train/getcaptcha";
    /**
     * 火车--退票
     */
    public static final String TRAIN_ORDER_REFUND = "/train/order/refunds";
    /**
     * 火车--改签
     */
    public static final String TRAIN_ORDER_CHANGE = "/train/order/changes";

    /**
     * 火车--取消订单
     */
    public static final String TRAIN_ORDER_CANCLE = "/train/order/cancel";
    /**
     * 火车--订单列表
     */
    public static final String TRAIN_ORDER_LIST = "/train/order/list";
    /**
     * 火车--订单详情
     */
    public static final String TRAIN_ORDER_DETAIL = "/train/order/detail";
    /**
     * 火车--订单--获取火车和航班
     */
    public static final String TRAIN_ORDER_GET_LIST = "/train/order/get/list";
    /**
     * 酒店--取消订单
     */
    public static final String Hotel_Order_Cancle = "/hotel/order/cancel";

    /**
     * 营销数据
     * 通用版Event
     */
    public static final String EVENT_BANNER = "/event/banner/app";
    /**
     * 点击Event
     */
    public static final String EVENT_BANNER_CLICK = "/event/banner/click";

    /**
     * 统计活跃用户
     */
    public static final String EVENT_USER_COUNT = "/event/user/count";

    /*-----------------------------机票改签----------------------------------*/
    //航班改签列表
    public static final String SEARCH_CHANGE_FLIGHT_LIST = "/search/change/flight/list";
    //选座查询(改签)
    public static final String SEARCH_CHANGE_FLIGHT_SEAT = "/search/change/flight/seat";
    //申请改签
    public static final String APPLY_CHANGE_FLIGHT_ORDER = "/apply/change/flight/order";
    //查询改签费用
    public static final String SEARCH_ORDER_CHANGE_FEE = "/search/order/change/fee";
    //查询改签补款金额
    public static final String SEARCH_FLIGHT_CHANGE_PAY_MONEY = "/search/flight/change/pay/money";

    /*-----------------------------机票退款----------------------------------*/
    //查询退款费用
    public static final String SEARCH_ORDER_REFUND_DETAIL = "/search/order/refund/detail";
    //申请退款
    public static final String APPLY_REFUND_FLIGHT_ORDER = "/apply/refund/flight/order";

    //查询退改签里面的信息
    public static final String SEARCH_FLIGHT_REFUND_CHANGE_DETAIL = "/search/flight/refund/change/detail";

    //添加关注航班动态
    public static final String ADD_FLIGHT_DYNAMIC_FOCUS = "/add/flight/dynamic/focus";
    //取消关注航班动态
    public static final String CANCEL_FLIGHT_DYNAMIC_FOCUS = "/cancel/flight/dynamic/focus";
    //查询关注航班动态
    public static final String FLIGHT_DYNAMIC_FOCUS_LIST = "/flight/focus/dynamic/list";
    //查询航班动态(动态页面)
    public static final String FLIGHT_DYNAMIC_LIST = "/flight/dynamic/list";
    //查询航班动态详情(动态详情)
    public static final String FLIGHT_DYNAMIC_INFO = "/flight/dynamic/info";
    //查询航班动态(订单页面)
    public static final String FLIGHT_ORDER_DYNAMIC_INFO = "/flight/order/dynamic/info";

    /*-----------------------------国际机票----------------------------------*/
    //国际机票申请列表
    public static final String FLIGHT_INTL_APPLY_LIST = "/flight/intl/apply/list";
    //国际机票申请详情
    public static final String FLIGHT_INTL_APPLY_INFO = "/flight/intl/apply/info";
    //国际机票订单
    public static final String FLIGHT_INTL_ORDER = "/flight/intl/order";

    //用户二级市场
    public static final String APP_INTER_CITY = "/app/interCity";
    //用户火车市场
    public static final String APP_TRAIN_CITY = "/app/train/city";

    /**
     * Yitu8 价格预估
     */
    public static final String CHANNEL_YITU8_QUERY_PRICE = "/channel/yitu8/query/price";

    /**
     * Yitu8 提交订单
     */
    public static final String CHANNEL_YITU8_SUMBIT_ORDER = "/channel/yitu8/submit/order";

    /**
     * Yitu8 根据航班号获取地址
     */
    public static final String CHANNEL_YITU8_FLIGHTNUMBER_TOADDRESS = "/channel/yitu8/flightNumber/toAddress";
    /**
     * 查询酒店历史订单列表
     */
    public static final String HOTEL_HISTORY_LIST = "/hotel/history/list";
    /**
     *查询推荐酒店列表
     */
    public static final String HOTEL_RECOMMEND_LIST = "/hotel/recommend/list";
    /**
     * 根据城市中文名字获取城市ID 酒店
     */
    public static final String Hotel_City_List = "/hotel/city/list";
    /**
     * 查询飞机票最低价格
     */
    public static final String FLIGHT_TICKET_LOW_PRICE = "/flight/ticket/low/price";
    /**
     *查询是否支持无pnr
     */
    public static final String FLIGHT_TICKET_NEED_NOPNR = "/flight/ticket/need/nopnr";

    /**
     *检查火车票是否开通
     */
    public static final String ISOPEN_TRAIN = "/train/check/train/config";
    /**
     * 通过关键字查询地址
     */
    public static final String Hotel_GEO_ByName = "/hotel/geo/byname";
    /**
     * 获取用户行程
     */
    public static final String USER_TRIP = "/user/trip";

    /**
     * 获取用户行程详情
     */
    public static final String USER_ROUTE_DETAIL = "/user/route/detail";

    /**
     * 获取用户支付方式
     */
    public static final String USER_PAY_WAY = "/user/payway";

    /**
     * 获取用户消息详情
     */
    public static final String USER_MESSAGE_INFO = "/user/message/info";

    /**
     * 获取用户消息列表
     */
    public static final String USER_MESSAGE_LIST = "/user/message/list";
    /**
     * 查询用户消息数量
     */
    public static final String USER_MESSAGE_NUM = "/user/message/num";

    /**
     * 查询未完成的用车订单
     */
    public static final String DIDIORDERUNFINISHED = "/didi/order/unfinished";

    /**
     * 通过TMC查询客户电话
     */
    public static final String APP_TMC_WORK_TEL = "/app/tmc/work/tel";
    /**
     * 查询VIP编码
     */
    public static final String VIP_CODE_SEARCH = "/vip/code/search";


    /**
     * Banner点击统计
     */
    public static final String MARKETEVENT_BANNERCLICK ="/marketEvent/banner/click";

    /**
     * 获取公司营销活动
     */
    public static final String MARKETEVENT_GETCORPEVENT = "/marketEvent/getCorpEvents";

    /**
     * 获取公司启动页
     */
    public static final String MARKETEVENT_GETCORPSTARTPAGE = "/marketEvent/getCorpStartPage";

    /**
     * Banner阅读统计
     */
    public static final String MARKETEVENT_BANNERREAD = "/marketEvent/banner/read";

    /**
     * Banner展示统计
     */
    public static final String MARKETEVENT_BANNERSHOW = "/marketEvent/banner/show";


    /**
     * 审批列表
     */
    public static final String APPROVAL_USER_AUDIT_LIST = "/user/audit/list";

    /**
     * 审批人列表
     */
    public static final String APPROVAL_USER_AUDIT_PERSON_LIST = "/user/audit/person/list";

    /**
     * 审批筛选列表
     */
    public static final String APPROVAL_USER_AUDIT_SCREEN_LIST = "/user/audit/screen/list";

    /**
     * 审批订单列表接口
     */
    public static final String CORP_AUDITING_ORDER_LIST = "/corp/auditing/order/list";
    /**
     * 审批订单详情接口
     */
    public static final String CORP_AUDITING_ORDER_DETAIL = "/corp/auditing/order/detail";

    /**
     * 获取审批历史接口
     */
    public static final String CORP_AUDITING_ORDER_OPERATOR = "/corp/auditing/order/operator";
    /**
     *
     * 获取默认审批人接口
     */
    public static final String SELECT_APPROVAL = "/corp/auditing/default/person";

    /**
     *
     * 获取发票列表接口
     */
    public static final String CORP_INVOICE_LIST = "/corp/invoice/list";

    /**
     *
     * 通用接口（飞机票，火车票，酒店）
     */
    public static final String QUNAR_FLIGHT_BK="/qunar/flight/bk";

    /**
     *
     * 注册DeviceToken
     */
    public static final String AUTH_DEVICE_TOKEN="/auth/devicetoken";
    /**
     *
     * 重新提交流程接口
     */
    public static final String CORP_AUDITING_ORDER_SUBMIT="/corp/auditing/order/submit";

}
