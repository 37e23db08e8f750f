package com.dorravo.feiba.listener;

/**
 * Asks the host to show or go back to the fragment named by fragmentTag, with flags for back
 * stack, animation and sliding-fragment mode.
 */
public interface OnFragmentListener {

    /**
     * 加载Fragment的监听
     * 
     * @param fragmentTag
     * @param typeGoOrBack
     * @param backStack
     * @param animal
     * @param isSlidingFragment
     */
    public void onReceiveGoOrBack(String fragmentTag, int typeGoOrBack,
                                  boolean backStack, boolean animal, boolean isSlidingFragment);
}
