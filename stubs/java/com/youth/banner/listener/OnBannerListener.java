// Stand-in for youth Banner 1.4's OnBannerListener (com.youth.banner), which is not served here
// (the served Banner 2.x has another API). The Banner stand-in calls it when a page is tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index of the tapped image in the list given to setImages. */
    void OnBannerClick(int position);
}
