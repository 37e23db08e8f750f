/*
 * Callback reporting a click at an item position in a list.
 */
package com.dorravo.feiba.listener;

public interface UpdateOnClickListener {

    void click(int position);

}
