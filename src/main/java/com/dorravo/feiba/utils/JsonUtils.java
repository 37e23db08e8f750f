/*
 * Parses a JSON response string into BaseResponse through GsonTools to read its status code or
 * message. Each method parses the string again on its own.
 */
package com.dorravo.feiba.utils;

import com.dorravo.feiba.base.BaseResponse;

public class JsonUtils {
	
	public static boolean checkData(String response){
		BaseResponse comResqnose = GsonTools.changeGsonToBean(response, BaseResponse.class);
		// Only code 1 counts as success; any other code returns false.
		if(comResqnose.getCode() == 1){
			return true;
		}
		return false;
	}

	public static String getMessage(String response){
		BaseResponse comResqnose = GsonTools.changeGsonToBean(response, BaseResponse.class);
		return comResqnose.getMsg();
	}


}
