/*
 * Declares three main-screen callbacks: button click wiring, switching fragments by position, and
 * recolouring buttons for a position.
 */
package com.dorravo.feiba.activity;

public interface IMainActivity {
	public void setOnButtonClick();
	public void setFragment(int position);
	public void setButtonColorAndTextColor(int position);

}
