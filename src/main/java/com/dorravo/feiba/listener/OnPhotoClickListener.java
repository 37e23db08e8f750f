/*
 * Click callback for a photo cell, passing its position and a camera flag.
 */
package com.dorravo.feiba.listener;

import android.view.View;

public interface OnPhotoClickListener {

    void onClick(View view, int position, boolean showCamera);

}
