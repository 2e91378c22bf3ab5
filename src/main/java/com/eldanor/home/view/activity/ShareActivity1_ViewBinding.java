/*
 * Sets ShareActivity1's pager and tab-strip fields from the views with ids vp_container_share and
 * pts_strip_share, defaulting the source to the window decor view. Both lookups are required, so a
 * layout missing either id fails when binding. unbind nulls both fields and clears target first,
 * so a second call throws IllegalStateException.
 */
package com.eldanor.home.view.activity;

import android.view.View;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ShareActivity1_ViewBinding implements Unbinder {
  private ShareActivity1 target;

  public ShareActivity1_ViewBinding(ShareActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity1_ViewBinding(ShareActivity1 target, View source) {
    this.target = target;

    target.mPagerView = Utils.findRequiredViewAsType(source, R.id.vp_container_share, "field 'mPagerView'", ViewPager.class);
    target.mStripView = Utils.findRequiredViewAsType(source, R.id.pts_strip_share, "field 'mStripView'", PagerTabStrip.class);
  }

  @Override
  public void unbind() {
    ShareActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerView = null;
    target.mStripView = null;
  }
}
