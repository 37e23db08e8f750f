package com.dorravo.feiba.dialog.loopview;

/**
 * Listener for item change
 */
public interface OnItemSelectedListener {
    /**
     * Called with the position of the newly selected item in the wheel.
     */
    void onItemSelected(int index);
}
