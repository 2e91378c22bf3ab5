/*
 * Shows the same two-tab pager as ShareActivity and also fetches device-sharing records from the
 * Gizwits SDK. Every onResume registers the sharing listener and requests records for the current
 * tab. Page 0 asks for records shared by me and any other page for records shared to me, and
 * switching tabs repeats the request. On success, the listener sorts the records into shareByMe or
 * shareToMe by type, skipping ids already held, then posts WHAT_GET_SHARING_INFO through EventBus
 * so fragments can read the lists through the public getters. suicide clears and nulls both lists,
 * after which the add helpers ignore new records.
 */
package com.eldanor.home.view.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.common.util.DisplayUtils;
import com.eldanor.home.view.fragment.InvitedFragment;
import com.eldanor.home.view.fragment.ShareFragment;
import com.gizwits.gizwifisdk.api.GizDeviceSharing;
import com.gizwits.gizwifisdk.api.GizDeviceSharingInfo;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSharingListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity1 extends BaseActivity {

    /**
     * The what value of the EventBus Message posted after a successful fetch.
     */
    public static final int WHAT_GET_SHARING_INFO = 1;

    @BindView(R.id.pts_strip_share)
    PagerTabStrip mStripView;

    @BindView(R.id.vp_container_share)
    ViewPager mPagerView;

    private List<GizDeviceSharingInfo> shareByMe = new ArrayList<>();

    private List<GizDeviceSharingInfo> shareToMe = new ArrayList<>();

    /**
     * Starts at 0, the pager's first page, so the first onResume requests records shared by me.
     */
    private int currentPosition = 0;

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
        int paddingHorizontal = DisplayUtils.dp2px(this, 16);
        int paddingVertical = DisplayUtils.dp2px(this, 16);
        mStripView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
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
            currentPosition = position;
            requestDeviceSharingInfos(position);
        }
    };

    /**
     * 主动获取分享信息
     */
    private void requestDeviceSharingInfos(int position) {
        // The app token serves as the user id; a null or empty token shows a toast and sends no
        // request.
        String uid = AppContext.getInstance().token;
        if (TextUtils.isEmpty(uid)) {
            toast(R.string.app_token_error);
            return;
        }
        if (position == 0) {
            // The result is not returned here; it arrives in didGetDeviceSharingInfos on the
            // listener registered in onResume.
            GizDeviceSharing.getDeviceSharingInfos(uid, GizDeviceSharingType.GizDeviceSharingByMe, null);
        } else {
            GizDeviceSharing.getDeviceSharingInfos(uid, GizDeviceSharingType.GizDeviceSharingToMe, null);
        }
    }

    private final GizDeviceSharingListener mListener = new GizDeviceSharingListener() {

        // Only defers to the base listener; accepting a share changes no state here.
        @Override
        public void didAcceptDeviceSharing(GizWifiErrorCode result, int sharingId) {
            super.didAcceptDeviceSharing(result, sharingId);
        }

        @Override
        public void didRevokeDeviceSharing(GizWifiErrorCode result, int sharingId) {
            super.didRevokeDeviceSharing(result, sharingId);
        }

        @Override
        public void didGetDeviceSharingInfos(GizWifiErrorCode result, String errorMessage, List<GizDeviceSharingInfo> deviceShareList) {
            super.didGetDeviceSharingInfos(result, errorMessage, deviceShareList);
            Logger.d("didGetDeviceSharingInfos()...");
            // On any other result code, nothing is stored and nothing is posted.
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                GizDeviceSharingType type;
                // Any type other than GizDeviceSharingByMe is filed under shareToMe.
                for (GizDeviceSharingInfo info : deviceShareList) {
                    type = info.getType();
                    Logger.d(type);
                    if (type == GizDeviceSharingType.GizDeviceSharingByMe) {
                        addToByMe(info);
                    } else {
                        addToToMe(info);
                    }
                }
                // Posted once for each successful response, even when every record was already
                // held and nothing was added.
                Message message = Message.obtain();
                message.what = WHAT_GET_SHARING_INFO;
                EventBus.getDefault().post(message);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set before the request so the response reaches this activity.
        // currentPosition makes a resumed screen refresh the tab it shows.
        GizDeviceSharing.setListener(mListener);
        requestDeviceSharingInfos(currentPosition);
    }

    @Override
    protected void suicide() {
        super.suicide();
        shareByMe.clear();
        // Once the lists are null, addToByMe and addToToMe return false and the getters return
        // null.
        shareByMe = null;
        shareToMe.clear();
        shareToMe = null;
    }

    /**
     * Ids are deduplicated by a linear scan. With ids 3 and 5 held, a record with id 5 returns
     * false and changes nothing, while id 7 is appended and returns true.
     */
    private boolean addToByMe(GizDeviceSharingInfo info) {
        if (shareByMe == null) {
            return false;
        }
        for (GizDeviceSharingInfo sharingInfo : shareByMe) {
            if (sharingInfo.getId() == info.getId()) {
                return false;
            }
        }
        return shareByMe.add(info);
    }

    /**
     * Same rule as addToByMe, applied to the shared-to-me list.
     */
    private boolean addToToMe(GizDeviceSharingInfo info) {
        if (shareToMe == null) {
            return false;
        }
        for (GizDeviceSharingInfo sharingInfo : shareToMe) {
            if (sharingInfo.getId() == info.getId()) {
                return false;
            }
        }
        return shareToMe.add(info);
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions; it is null after
     * suicide.
     */
    public List<GizDeviceSharingInfo> getShareToMe() {
        return shareToMe;
    }

    public List<GizDeviceSharingInfo> getShareByMe() {
        return shareByMe;
    }

    private class LocalAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();

        private List<String> titles = new ArrayList<>();

        public LocalAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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
