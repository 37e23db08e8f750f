/*
 * Declares two no-argument actions, goHome and startThread, neither returning a value.
 */
package com.dorravo.feiba.activity.presenter;

public interface ISplashPresenter {
	
    void goHome();
    
    void startThread();

}
