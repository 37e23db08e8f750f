/*
 * Groups public static final String constants that other code reads by name; as compile-time
 * constants, they are copied into the code that uses them.
 */
package com.dorravo.feiba.config;

public class Config {
    //---配置文件存储
    public static final String SAVE_KEY_FILE = "configfile";

    public static final String SERVICE_PHONE = "10086";
    public static final String SERVICE_HXCODE = "13500000000";
}
