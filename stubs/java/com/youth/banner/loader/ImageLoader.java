/* Stand-in for the Banner library (com.youth.banner), which no registry here serves (see README, "Stand-ins"). */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * What the app subclasses to put each banner image (the path given to setImages) into its view.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
