/*
 * Selection-state contract over Photo objects: query, toggle, clear and count the selected photos.
 */
package com.dorravo.feiba.listener;

import com.dorravo.feiba.fragment.model.bean.Photo;

public interface Selectable{

    boolean isSelected(Photo photo);

    void toggleSelection(Photo photo);

    void clearSelection();

    int getSelectedItemCount();

}
