/*
 * Writes a possibly long string to the error log, splitting it across several Log.e calls by its
 * length.
 */
package com.garnovan.app_sdk.util;

import android.util.Log;

public class MaxStringLog {
    /**
     * 解决超过2000的log打印不全
     *
     * @param TAG     tag
     * @param url     方法
     * @param content 内容
     */
    public static void logStr(String TAG,String url,String content) {
        // Above 2048 characters the text is sent in thirds, so 3000 characters give 0–999,
        // 1000–1999 and 2000–2999; at exactly 2048 the final branch sends two halves of 1024.
        if(content.length() > 2048){
            Log.e(TAG,"method-->"+url+"--"+"result0-->"+content.substring(0,content.length()/3));
            Log.e(TAG,"method-->"+url+"--"+"result1-->"+content.substring(content.length()/3,content.length()*2/3));
            Log.e(TAG,"method-->"+url+"--"+"result2-->"+content.substring(content.length()*2/3));
        }else if(content.length() < 2048){
            Log.e(TAG,"method-->"+url+"--"+"result-->"+content);
        }else {
            Log.e(TAG,"method-->"+url+"--"+"result0-->"+content.substring(0,content.length()/2));
            Log.e(TAG,"method-->"+url+"--"+"result1-->"+content.substring(content.length()/2));
        }
    }
}
