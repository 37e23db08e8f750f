package com.dorravo.feiba.activity.model;

import androidx.fragment.app.Fragment;

/**
 * Maps a position to the Fragment to show there.
 */
public interface IMainModel {

    /**
     * 通过 position 获取 fragment
     *
     * @param position
     * @return
     */
    Fragment getFragment(int position);

}
