/*
 * Binds MainActivity's bottom bar, pager and notice text view from a root view into the activity's
 * fields. Clicks on the notice view go to the activity's onClick through a debouncing listener.
 * unbind clears the fields and the listener and throws if called again.
 */
package com.eldanor.home.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;
import com.eldanor.home.view.widget.LocalViewPager;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Holds the notice view so that unbind can detach its click listener.
   */
  private View view2131296813;

  public MainActivity_ViewBinding(MainActivity target) {
    // Looks up views under the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bnv_bar_main, "field 'mBottomView'", BottomNavigationViewEx.class);
    target.mPagerView = Utils.findRequiredViewAsType(source, R.id.lvp_pager_main, "field 'mPagerView'", LocalViewPager.class);
    // The notice view serves as both a field and a click source, so one required lookup covers
    // both.
    view = Utils.findRequiredView(source, R.id.tv_notice_main, "field 'mNoticeView' and method 'onClick'");
    target.mNoticeView = Utils.castView(view, R.id.tv_notice_main, "field 'mNoticeView'", TextView.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomView = null;
    target.mPagerView = null;
    target.mNoticeView = null;

    view2131296813.setOnClickListener(null);
    view2131296813 = null;
  }
}
