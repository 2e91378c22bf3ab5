/*
 * Shows a tab strip above a ViewPager with six pages, each a new ProfileFragment titled "所有设备" or
 * "设备1" to "设备5". After the base setup in initial, setupPagerView builds a FragmentTitleAdapter on
 * the child fragment manager, adds the pages, and links the tabs to the pager. Page change events
 * are logged and nothing else.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.adapter.FragmentTitleAdapter;
import com.google.android.material.tabs.TabLayout;

public class HomeFragment1 extends BaseFragment {

	@BindView(R.id.tl_tab_home)
	TabLayout mTabView;
	@BindView(R.id.vp_container_home)
	ViewPager mPagerView;

	private FragmentTitleAdapter mFragmentAdapter;

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_home1;
	}

	@Override
	protected void initial(View rootView, Bundle savedInstanceState) {
		super.initial(rootView, savedInstanceState);
		// The pager is set up after super.initial, because it uses the bound mTabView and
		// mPagerView fields.
		setupPagerView();
	}

	private void setupPagerView() {
		// This fragment's child manager is used, so the pages follow this fragment, not the activity.
		FragmentManager fm = getChildFragmentManager();
		mFragmentAdapter = new FragmentTitleAdapter(fm);
		// Pages appear in the order they are added, and each title becomes the label of its tab.
		mFragmentAdapter.addFragment(new ProfileFragment(),"所有设备");
		mFragmentAdapter.addFragment(new ProfileFragment(),"设备1");
		mFragmentAdapter.addFragment(new ProfileFragment(),"设备2");
		mFragmentAdapter.addFragment(new ProfileFragment(),"设备3");
		mFragmentAdapter.addFragment(new ProfileFragment(),"设备4");
		mFragmentAdapter.addFragment(new ProfileFragment(),"设备5");
		
		mPagerView.setAdapter(mFragmentAdapter);
		// With autoRefresh true, the tabs are rebuilt from the adapter's titles whenever the
		// adapter's data changes.
		mTabView.setupWithViewPager(mPagerView, true);

		// The callbacks only write debug logs under the tag "home" and change no state.
		mPagerView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels);
				Log.d("home", "onPageScrolled()");
			}

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				Log.d("home", "onPageSelected()");
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				super.onPageScrollStateChanged(state);
				Log.d("home", "onPageScrollStateChanged()");
			}
		});
	}
}
