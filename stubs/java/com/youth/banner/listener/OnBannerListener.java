/* Stand-in for the Banner library (com.youth.banner), which no registry here serves (see README, "Stand-ins"). */
package com.youth.banner.listener;

/**
 * A tap on the banner: position is the index of the tapped image in the list given to setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
