// Stand-in for youth Banner 1.4's ImageLoader (com.youth.banner.loader), which is not served here.
// The Banner stand-in asks it to load each image path into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads path (whatever was put in the list given to Banner.setImages) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
