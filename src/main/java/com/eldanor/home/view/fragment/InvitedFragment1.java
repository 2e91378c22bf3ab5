/*
 * Shows the invited-share layout used by InvitedFragment: it binds the list and its empty view,
 * attaches an empty ShareAdapter and a row click listener, and registers on the default EventBus.
 * Row clicks only read the sharing info at the tapped position. A Message with what equal to 1
 * reaches onMessageEvent but triggers nothing, so no code here fills the adapter and the empty
 * view stays shown. The EventBus registration made in initial is removed in suicide.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.activity.ShareActivity;
import com.eldanor.home.view.adapter.ShareAdapter;
import com.gizwits.gizwifisdk.api.GizDeviceSharingInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * InvitedFragment1
 */
public class InvitedFragment1 extends BaseFragment {

    @BindView(R.id.tv_empty_invited)
    TextView mEmptyView;

    @BindView(R.id.lv_share_invited)
    ListView mShareView;

    private ShareAdapter mShareAdapter;

    private List<GizDeviceSharingInfo> mSharingInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_invited;
    }

    @Override
    protected void initial(View contentView, Bundle savedInstanceState) {
        super.initial(contentView, savedInstanceState);
        setupShareView();

        // Guarded so a repeated initial does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setupShareView() {
        mShareView.setEmptyView(mEmptyView);
        mShareAdapter = new ShareAdapter(getContext());
        mShareView.setAdapter(mShareAdapter);
        mShareView.setOnItemClickListener(onItemClickListener);

        // The cast throws ClassCastException if the host activity is not a ShareActivity.
        ShareActivity activity = (ShareActivity) getActivity();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            GizDeviceSharingInfo info = mShareAdapter.getSharingInfo(position);
        }
    };

    /**
     * Runs on the main thread, like the subscriber in InvitedFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message msg) {
        switch (msg.what) {
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    protected void suicide() {
        super.suicide();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
