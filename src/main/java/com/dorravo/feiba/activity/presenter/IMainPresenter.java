/*
 * Contract for returning the Fragment that belongs at a given position.
 */
package com.dorravo.feiba.activity.presenter;

import androidx.fragment.app.Fragment;

public interface IMainPresenter {
	Fragment getFragment(int position);
}
