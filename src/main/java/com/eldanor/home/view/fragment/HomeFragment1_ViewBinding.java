/*
 * Binds HomeFragment1's tab and pager fields to views found by id in the given root, failing if
 * either view is missing or has the wrong type. unbind() nulls the fields and the target.
 */
package com.eldanor.home.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;
import com.google.android.material.tabs.TabLayout;

public class HomeFragment1_ViewBinding implements Unbinder {
	private HomeFragment1 target;

	public HomeFragment1_ViewBinding(HomeFragment1 target, View source) {
		this.target = target;

		target.mTabView = Utils.findRequiredViewAsType(source, R.id.tl_tab_home, "field 'mTabView'", TabLayout.class);
		target.mPagerView = Utils.findRequiredViewAsType(source, R.id.vp_container_home, "field 'mPagerView'", ViewPager.class);
	}

	@Override
	public void unbind() {
		HomeFragment1 target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing the target first makes a second unbind call throw instead of touching the
		// fragment again.
		this.target = null;

		target.mTabView = null;
		target.mPagerView = null;
	}
}
