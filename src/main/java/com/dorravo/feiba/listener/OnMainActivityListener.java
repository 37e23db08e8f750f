/*
 * Callback that delivers a single boolean back flag to its implementer.
 */
package com.dorravo.feiba.listener;

public interface OnMainActivityListener {
    void onReceiveBack(boolean isBack);
}
