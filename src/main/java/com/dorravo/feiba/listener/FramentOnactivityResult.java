package com.dorravo.feiba.listener;

/**
 * Passes an activity result on to a fragment, with the result data given as a String.
 */
public interface FramentOnactivityResult {
    /**
     * 传递onActivityResult方法给fragment
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(int requestCode, int resultCode, String data);
}
