/*
 * Lists the timer schedules of one device and lets the user open, add, or enable and disable them.
 * onResume and swipe-to-refresh both call requestTimerList, which passes the stored uid and token
 * to GizDeviceSchedulerCenter. didUpdateSchedulers stops the spinner and, on success, refills the
 * adapter with the GizDeviceScheduler entries. Flipping a row's switch edits that schedule, and
 * didUpdateSchedulerInfo either redraws or, on failure, reloads the list. A row tap, the title-bar
 * add icon or the empty view opens TimerManageFragment with that row's scheduler, or with null for
 * a new timer.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.adapter.TimerAdapter;
import com.gizwits.gizwifisdk.api.GizDeviceScheduler;
import com.gizwits.gizwifisdk.api.GizDeviceSchedulerCenter;
import com.gizwits.gizwifisdk.api.GizDeviceSchedulerSuper;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSchedulerCenterListener;
import com.gizwits.gizwifisdk.listener.GizDeviceSchedulerListener;

import java.util.List;

public class TimerFragment extends BaseFragment {

    @BindView(R.id.srl_refresh_timer)
    SwipeRefreshLayout mRefreshView;

    @BindView(R.id.lv_timer_timer)
    ListView mTimerView;

    @BindView(R.id.tv_empty_timer)
    TextView mEmptyView;

    private TimerAdapter mTimerAdapter;

    private GizWifiDevice mDevice;

    public static TimerFragment newInstance(GizWifiDevice device) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_device", device);
        TimerFragment fragment = new TimerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_timer;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        // mDevice is read from the same "key_device" entry newInstance writes, and setupTitleBar
        // needs it right away.
        mDevice = getArguments().getParcelable("key_device");
        setupTitleBar();
        setupTimerView();
        setupRefreshView();
    }

    private void setupTitleBar() {
        // The title falls back to the product name when the alias is null or empty.
        String name = mDevice.getAlias();
        if (TextUtils.isEmpty(name)) {
            name = mDevice.getProductName();
        }
        getTitleBar().setLeftText(name);
        getTitleBar().setRightText("");
        getTitleBar().setRightVisibility(View.VISIBLE);
        getTitleBar().setRightIcon(R.drawable.title_add_w);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(TimerManageFragment.newInstance(mDevice, null));
            }
        });
    }

    private void setupTimerView() {
        // The ListView shows mEmptyView whenever the adapter has no rows; that view is also bound
        // to onClick, so it doubles as an add button.
        mTimerView.setEmptyView(mEmptyView);
        mTimerView.setOnItemClickListener(onItemClickListener);
        mTimerView.setOnItemLongClickListener(onItemLongClickListener);
        mTimerAdapter = new TimerAdapter(getContext());
        mTimerView.setAdapter(mTimerAdapter);
        mTimerAdapter.setOnSwitchChangedListener(onSwitchChangedListener);
    }

    private void setupRefreshView() {
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestTimerList();
            }
        });
    }

    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            GizDeviceScheduler scheduler = mTimerAdapter.getTimer(position);
            addFragment(TimerManageFragment.newInstance(mDevice, scheduler));
        }
    };

    private final AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // A long press only shows a tip; returning true consumes the event so no item click
            // follows it.
            toast(R.string.timer_tip_delete);
            return true;
        }
    };

    private final TimerAdapter.OnSwitchChangedListener onSwitchChangedListener = new TimerAdapter.OnSwitchChangedListener() {
        @Override
        public void onSwitchChanged(View buttonView, int position, boolean isChecked) {
            GizDeviceScheduler scheduler = mTimerAdapter.getTimer(position);
            String uid = AppContext.getInstance().uid;
            String token = AppContext.getInstance().token;
            // Without credentials no edit is sent; notifyDataSetChanged redraws the row so the
            // switch shows the scheduler's stored enabled state again.
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
                mTimerAdapter.notifyDataSetChanged();
                return;
            }
            showDialog(getString(R.string.app_updating));
            // The local scheduler is changed before the request is sent; on failure
            // schedulerListener reloads the list to replace it with the device's current
            // schedules.
            scheduler.setEnabled(isChecked);
            scheduler.setListener(schedulerListener);
            scheduler.editSchedulerInfo(uid, token, scheduler.getSchedulerType());
        }
    };

    private void requestTimerList() {
        String uid = AppContext.getInstance().uid;
        String token = AppContext.getInstance().token;
        // Without credentials no request is sent, so no callback follows and the spinner is
        // stopped here.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            mRefreshView.setRefreshing(false);
            return;
        }
        // The center listener is static and is set again before every request so the reply comes
        // back to this fragment.
        GizDeviceSchedulerCenter.setListener(schedulerCenterListener);
        GizDeviceSchedulerCenter.updateSchedulers(uid, token, mDevice);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestTimerList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // If no reply arrived before pause, the spinner is stopped here so it does not keep
        // turning.
        if (mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
    }

    @OnClick(R.id.tv_empty_timer)
    void onClick(View view) {
        addFragment(TimerManageFragment.newInstance(mDevice, null));
    }

    private final GizDeviceSchedulerListener schedulerListener = new GizDeviceSchedulerListener() {
        @Override
        public void didUpdateSchedulerInfo(GizDeviceScheduler scheduler, GizWifiErrorCode result) {
            super.didUpdateSchedulerInfo(scheduler, result);
            cancelDialog();
            // On success the local change already matches, so only a redraw is needed.
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                toast(R.string.app_update_success);
                mTimerAdapter.notifyDataSetChanged();
            } else {
                toast(R.string.app_update_fail);
                requestTimerList();
            }
        }
    };

    private final GizDeviceSchedulerCenterListener schedulerCenterListener = new GizDeviceSchedulerCenterListener() {
        @Override
        public void didUpdateSchedulers(GizWifiDevice device, GizWifiErrorCode result, List<GizDeviceSchedulerSuper> schedulerList) {
            super.didUpdateSchedulers(device, result, schedulerList);
            // The null check covers a reply that arrives after the views were unbound.
            if (mRefreshView != null && mRefreshView.isRefreshing()) {
                mRefreshView.setRefreshing(false);
            }
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                // The list is cleared only on success, so a failed refresh keeps the old rows;
                // other GizDeviceSchedulerSuper subtypes are skipped.
                mTimerAdapter.clearData();
                for (GizDeviceSchedulerSuper scheduler : schedulerList) {
                    if (scheduler instanceof GizDeviceScheduler) {
                        mTimerAdapter.addTimer((GizDeviceScheduler) scheduler);
                    }
                }
            }
        }
    };
}
