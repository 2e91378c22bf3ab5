/*
 * Connects the splash layout to SplashFragment. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and routes taps on the picture and the skip text to the
 * fragment's onClick through debouncing listeners. unbind reverses this once, clearing the fields
 * and detaching the listeners, and a second call throws IllegalStateException.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the fragment's
   * own fields are cleared.
   */
  private View pictureView;

  private View skipView;

  public SplashFragment_ViewBinding(final SplashFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_picture_splash, "field 'mPictureView' and method 'onClick'");
    target.mPictureView = Utils.castView(view, R.id.iv_picture_splash, "field 'mPictureView'", ImageView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The words view has no click handler, so only its field is set.
    target.mWordsView = Utils.findRequiredViewAsType(source, R.id.tv_words_splash, "field 'mWordsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip_splash, "field 'mSkipView' and method 'onClick'");
    target.mSkipView = Utils.castView(view, R.id.tv_skip_splash, "field 'mSkipView'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SplashFragment target = this.target;
    // target doubles as a bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureView = null;
    target.mWordsView = null;
    target.mSkipView = null;

    pictureView.setOnClickListener(null);
    pictureView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
