/*
 * Declares two splash-screen callbacks: receiving a message string and moving on to the main
 * activity.
 */
package com.dorravo.feiba.activity;

public interface ISplashActivity {
	public void setData(String msg);
	public void toMainActivity();
}
