/*
 * Shows two tabbed pages, ShareFragment and InvitedFragment, in a ViewPager topped by a styled
 * PagerTabStrip. On every page change, it posts an android Message through the default EventBus
 * with what set to the newly selected index, 0 or 1. Subscribers elsewhere can react to that
 * Message, while the activity itself keeps no sharing data.
 */
package com.eldanor.home.view.activity;

import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.common.util.DisplayUtils;
import com.eldanor.home.view.fragment.InvitedFragment;
import com.eldanor.home.view.fragment.ShareFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.pts_strip_share)
    PagerTabStrip mStripView;

    @BindView(R.id.vp_container_share)
    ViewPager mPagerView;

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        getTitleBar().setLeftText(R.string.share_title);
        setupViewPager();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share;
    }

    /**
     * 设置页面容器
     */
    private void setupViewPager() {
        mStripView.setBackgroundColor(getResources().getColor(R.color.white));
        mStripView.setTabIndicatorColor(getResources().getColor(R.color.main));
        mStripView.setDrawFullUnderline(true);
        // Both paddings use 16dp converted to pixels, so the strip's spacing scales with screen
        // density.
        int paddingHorizontal = DisplayUtils.dp2px(this, 16);
        int paddingVertical = DisplayUtils.dp2px(this, 16);
        mStripView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // Pages are added in order, so index 0 is the share page and index 1 is the invited page;
        // the titles follow the same indices.
        LocalAdapter adapter = new LocalAdapter(getSupportFragmentManager());
        adapter.addPage(new ShareFragment(), getString(R.string.share_share));
        adapter.addPage(new InvitedFragment(), getString(R.string.share_invited));
        mPagerView.setAdapter(adapter);
        mPagerView.addOnPageChangeListener(mPageChangeListener);
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The Message is used only as a carrier for the position; it has no target handler
            // because EventBus delivers it instead.
            Message message = Message.obtain();
            message.what = position;
            EventBus.getDefault().post(message);
        }
    };

    private class LocalAdapter extends FragmentPagerAdapter {

        /**
         * fragments and titles are parallel lists; addPage appends to both, which keeps index i of
         * each describing the same page.
         */
        private List<Fragment> fragments = new ArrayList<>();

        private List<String> titles = new ArrayList<>();

        public LocalAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment yet
            // for that position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
