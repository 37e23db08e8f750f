package com.dorravo.feiba.utils.apputils;

/**
 * description：App 数据是否正常
 */
public class AppStatus {
	/**
	 * Values are compared by number, so each flag stays fixed as long as stored data may hold it.
	 */
	public final static int STATUS_NORMAL = 1; //正常
	public final static int STATUS_RECYVLE = -1; //过期
}
