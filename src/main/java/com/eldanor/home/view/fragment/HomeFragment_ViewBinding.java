/*
 * Binds HomeFragment's refresh layout, list and empty view by id, and routes clicks on the
 * add-device view to its onClick through a debouncing listener. unbind() nulls those fields and
 * removes the click listener, and a second unbind throws.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class HomeFragment_ViewBinding implements Unbinder {
	private HomeFragment target;
	private View mAddClickView;

	public HomeFragment_ViewBinding(final HomeFragment target, View source) {
		this.target = target;

		target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_refresh_home, "field 'mRefreshView'", SwipeRefreshLayout.class);
		target.mDeviceView = Utils.findRequiredViewAsType(source, R.id.lv_device_home, "field 'mDeviceView'", ListView.class);
		target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_home, "field 'mEmptyView'", LinearLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_add_device_home, "method 'onClick'");
		// The clicked view is kept so unbind can remove its listener.
		mAddClickView = view;
		// The debouncing listener filters rapid repeat taps before calling target.onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		HomeFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mRefreshView = null;
		target.mDeviceView = null;
		target.mEmptyView = null;
		
		// Removing the listener keeps the view from still calling into the fragment after it is
		// unbound.
		mAddClickView.setOnClickListener(null);
		mAddClickView = null;
	}
}
