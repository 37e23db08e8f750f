/*
 * Declares two callback-driven operations: startThread delivers a String through
 * StartThreadCallBack, and goHome signals through GoHome without a value.
 */
package com.dorravo.feiba.activity.model;

/**
 * 根据需要设定接口方法
 */

public interface ISplashModel {
    void startThread(StartThreadCallBack callback);
    interface StartThreadCallBack {
        void onResult(String result);
    }

    void goHome(GoHome callback);
    interface GoHome {
         void onResult();
    }
}
