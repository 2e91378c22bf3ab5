/*
 * Connects LinkageManageFragment1 to its layout. It looks up each view by id and assigns the
 * fragment's view fields. Clicks on the icon, the two add buttons and delete are routed to the
 * fragment's onClick, and name text changes to its onTextChanged. Views that carry listeners are
 * also kept here, so unbind can detach them. Unbind clears the fragment's fields and may run only
 * once.
 */
package com.eldanor.home.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class LinkageManageFragment1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then sees null and throws.
   */
  private LinkageManageFragment1 target;

  private View iconClickView;
  private View nameEditView;
  private TextWatcher nameTextWatcher;
  private View addInputClickView;
  private View addOutputClickView;
  private View deleteClickView;

  public LinkageManageFragment1_ViewBinding(final LinkageManageFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // and castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_icon_linkage, "field 'mIconView' and method 'onClick'");
    target.mIconView = Utils.castView(view, R.id.iv_icon_linkage, "field 'mIconView'", ImageView.class);
    iconClickView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two child
    // fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_name_linkage, "field 'mNameView' and method 'onTextChanged'");
    target.mNameView = Utils.castView(view, R.id.et_name_linkage, "field 'mNameView'", EditText.class);
    nameEditView = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks stay empty,
    // matching the single TEXT_CHANGED callback the fragment declares.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_add_input_linkage, "field 'mAddInputView' and method 'onClick'");
    target.mAddInputView = Utils.castView(view, R.id.tv_add_input_linkage, "field 'mAddInputView'", TextView.class);
    addInputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // List views and empty views carry no listeners, so they are found and typed in one call and
    // not kept here.
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.lv_input_linkage, "field 'mInputView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_output_linkage, "field 'mAddOutputView' and method 'onClick'");
    target.mAddOutputView = Utils.castView(view, R.id.tv_add_output_linkage, "field 'mAddOutputView'", TextView.class);
    addOutputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOutputView = Utils.findRequiredViewAsType(source, R.id.lv_output_linkage, "field 'mOutputView'", ListView.class);
    target.mInputEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_input_linkage, "field 'mInputEmptyView'", TextView.class);
    target.mOutputEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_output_linkage, "field 'mOutputEmptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_linkage, "field 'mDeleteView' and method 'onClick'");
    target.mDeleteView = Utils.castView(view, R.id.tv_delete_linkage, "field 'mDeleteView'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target before anything else, so a repeated call throws at the check instead of
    // reaching fields that are already null.
    LinkageManageFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so the old view tree is no longer reachable through the
    // fragment.
    target.mIconView = null;
    target.mNameView = null;
    target.mAddInputView = null;
    target.mInputView = null;
    target.mAddOutputView = null;
    target.mOutputView = null;
    target.mInputEmptyView = null;
    target.mOutputEmptyView = null;
    target.mDeleteView = null;

    // Detaches every listener and watcher, so the views stop calling back into the fragment.
    iconClickView.setOnClickListener(null);
    iconClickView = null;
    ((TextView) nameEditView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameEditView = null;
    addInputClickView.setOnClickListener(null);
    addInputClickView = null;
    addOutputClickView.setOnClickListener(null);
    addOutputClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
