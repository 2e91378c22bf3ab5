/*
 * Fills ProfileFragment's five view fields from its inflated layout and gives the header a
 * debounced click listener that calls the fragment's onClick; unbind undoes both.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ProfileFragment_ViewBinding implements Unbinder
{
  private ProfileFragment target;

  /**
   * Kept only so that unbind can detach the header's click listener.
   */
  private View meView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source)
  {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_me_profile, "field 'mMeView' and method 'onClick'");
    target.mMeView = Utils.castView(view, R.id.ll_me_profile, "field 'mMeView'", RelativeLayout.class);
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    target.mHeadView = Utils
        .findRequiredViewAsType(source, R.id.iv_head_profile, "field 'mHeadView'", ImageView.class);
    target.mNameView = Utils
        .findRequiredViewAsType(source, R.id.tv_name_profile, "field 'mNameView'", TextView.class);
    target.mPhoneView = Utils
        .findRequiredViewAsType(source, R.id.tv_phone_profile, "field 'mPhoneView'", TextView.class);
    target.mOptionsView = Utils
        .findRequiredViewAsType(source, R.id.rv_options_profile, "field 'mOptionsView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ProfileFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMeView = null;
    target.mHeadView = null;
    target.mNameView = null;
    target.mPhoneView = null;
    target.mOptionsView = null;

    // The listener is detached after the fields are cleared, so the header no longer forwards
    // clicks to the fragment.
    meView.setOnClickListener(null);
    meView = null;
  }
}
