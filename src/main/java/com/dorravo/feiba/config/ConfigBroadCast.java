package com.dorravo.feiba.config;

/**
 * <广播配置类>
 */
public class ConfigBroadCast {

    //界面跳转
    public static final String changePage_pageIndex = "com.garnovan.meichaofeng.broadcast.changepage";

    //界面跳转
    public static final String changePage_Go = "com.garnovan.meichaofeng.broadcast.changepage_go";

    //界面跳转
    public static final String changePage_Back = "com.garnovan.meichaofeng.broadcast.changepage_back";

    //界面跳转是否是用替换
    public static final String isReplace = "com.garnovan.meichaofeng.broadcast.isReplace";
    //是否隐藏Activity标题栏
    public static final String isHideActivityTitleManager = "com.garnovan.meichaofeng.broadcast.isHideActivityTitleManager";

}
