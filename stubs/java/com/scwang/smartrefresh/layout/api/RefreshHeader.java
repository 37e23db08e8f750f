// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh.layout.api), which
// is not served here: the view a SmartRefreshLayout shows above its content while refreshing.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty in this stub; the library's RefreshHeader declares the methods a header uses to follow the
 * pull.
 */
public interface RefreshHeader {
}
