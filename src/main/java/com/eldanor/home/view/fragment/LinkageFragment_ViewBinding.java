/*
 * Binds a LinkageFragment's refresh layout, rule list and empty view by id, and sends clicks on
 * the add view to the fragment's onClick. unbind clears those fields, removes the add view's
 * listener, and throws if it is called a second time.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;
import com.eldanor.home.view.widget.LocalRecyclerView;

public class LinkageFragment_ViewBinding implements Unbinder {
  private LinkageFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View mAddClickView;

  public LinkageFragment_ViewBinding(final LinkageFragment target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_refresh_linkage, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mLinkageView = Utils.findRequiredViewAsType(source, R.id.rv_linkage_linkage, "field 'mLinkageView'", LocalRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_linkage, "field 'mEmptyView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_linkage, "method 'onClick'");
    mAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LinkageFragment target = this.target;
    // Nulling target before clearing anything makes a repeated unbind fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mLinkageView = null;
    target.mEmptyView = null;

    mAddClickView.setOnClickListener(null);
    mAddClickView = null;
  }
}
