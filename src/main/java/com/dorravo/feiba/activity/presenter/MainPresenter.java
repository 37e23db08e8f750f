/*
 * Passes fragment lookups from MainActivity straight to MainModel.
 */
package com.dorravo.feiba.activity.presenter;

import androidx.fragment.app.Fragment;

import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.model.MainModel;

public class MainPresenter implements IMainPresenter {
	
	private MainActivity view;
	private MainModel model;
	
	public MainPresenter(MainActivity main) {
		this.view = main;
		model = new MainModel();
	}
	
	@Override
	public Fragment getFragment(int position) {
		return model.getFragment(position);
	}
}
