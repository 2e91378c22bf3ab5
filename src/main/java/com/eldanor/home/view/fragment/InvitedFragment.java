/*
 * Shows device shares sent to the current user and lets the user accept or refuse each one. A
 * Message posted on the default EventBus with what equal to 1 starts a fetch of shares of type
 * GizDeviceSharingToMe. The reply lands in mListener, which refills the adapter, and the list's
 * empty view shows when nothing came back. Tapping a row opens a SharingDialog, whose accept or
 * refuse callback sends the answer with the app token. A successful answer starts a fresh fetch,
 * and suicide clears the sharing listener and the EventBus registration.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.common.util.ErrorUtils;
import com.eldanor.home.view.adapter.ShareAdapter;
import com.eldanor.home.view.dialog.SharingDialog;
import com.gizwits.gizwifisdk.api.GizDeviceSharing;
import com.gizwits.gizwifisdk.api.GizDeviceSharingInfo;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSharingListener;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * InvitedFragment
 * 分享给我的分享
 */
public class InvitedFragment extends BaseFragment {

    @BindView(R.id.tv_empty_invited)
    TextView mEmptyView;

    @BindView(R.id.lv_share_invited)
    ListView mShareView;

    private ShareAdapter mShareAdapter;

    /**
     * Accept and refuse both go through acceptDeviceSharing and differ only in the boolean. Their
     * replies reach didAcceptDeviceSharing on mListener, which closes the progress dialog opened
     * here. That listener is set by requestDeviceSharingInfo, and rows only exist after such a
     * fetch.
     */
    private SharingDialog.SharingListener sharingListener = new SharingDialog.SharingListener() {
        @Override
        public void onAccept(View rootView, int sharingId) {
            // 接受分享
            String token = AppContext.getInstance().token;
            showDialog(getString(R.string.share_accepting));
            GizDeviceSharing.acceptDeviceSharing(token, sharingId, true);
        }

        @Override
        public void onRefuse(View rootView, int sharingId) {
            // 拒绝分享
            String token = AppContext.getInstance().token;
            showDialog(getString(R.string.share_refusing));
            GizDeviceSharing.acceptDeviceSharing(token, sharingId, false);
        }

        @Override
        public void onRevoke(View rootView, int sharingId) {

        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_invited;
    }

    @Override
    protected void initial(View contentView, Bundle savedInstanceState) {
        super.initial(contentView, savedInstanceState);
        // The check avoids a second registration if initial runs again, since EventBus throws when
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setupShareView();
    }

    private void setupShareView() {
        mShareView.setEmptyView(mEmptyView);
        mShareAdapter = new ShareAdapter(getContext());
        mShareView.setAdapter(mShareAdapter);
        mShareView.setOnItemClickListener(onItemClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A null result from the adapter opens no dialog, so a tap on such a row does nothing.
            GizDeviceSharingInfo info = mShareAdapter.getSharingInfo(position);
            if (info != null) {
                SharingDialog dialog = new SharingDialog(getContext(), info,
                        GizDeviceSharingType.GizDeviceSharingToMe, sharingListener);
                dialog.show();
            }
        }
    };

    @Override
    protected void suicide() {
        super.suicide();
        // 清除listener
        GizDeviceSharing.setListener(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the dialog and adapter calls below run on the UI thread.
     * Only what equal to 1 has an effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message msg) {
        switch (msg.what) {
            // 刷新分享列表
            case 1:
                requestDeviceSharingInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 请求获取分享的分享信息
     */
    private void requestDeviceSharingInfo() {
        String token = AppContext.getInstance().token;
        // Without a token no request is sent, and the list keeps whatever it showed before.
        if (TextUtils.isEmpty(token)) {
            toast(R.string.app_token_error);
            return;
        }
        showDialog(getString(R.string.share_received), getString(R.string.share_loading), false);
        // The listener is set before the request so the reply reaches mListener. The same listener
        // also receives the replies to accept and refuse calls made from the dialog.
        GizDeviceSharing.setListener(mListener);
        GizDeviceSharing.getDeviceSharingInfos(token, GizDeviceSharingType.GizDeviceSharingToMe, null);
    }

    private final GizDeviceSharingListener mListener = new GizDeviceSharingListener() {

        @Override
        public void didGetDeviceSharingInfos(GizWifiErrorCode result, String productKey, List<GizDeviceSharingInfo> deviceSharingInfoList) {
            super.didGetDeviceSharingInfos(result, productKey, deviceSharingInfoList);
            // The adapter is cleared whatever the result, so a failed fetch leaves an empty list
            // and the empty view appears.
            cancelDialog();
            // 显示分享信息列表中数据
            mShareAdapter.clear();
            Logger.d("didGetDeviceSharingInfos()...");
            if (GizWifiErrorCode.GIZ_SDK_SUCCESS == result) {
                for (GizDeviceSharingInfo info : deviceSharingInfoList) {
                    mShareAdapter.addItem(info);
                }
            }
        }

        @Override
        public void didAcceptDeviceSharing(GizWifiErrorCode result, int sharingId) {
            super.didAcceptDeviceSharing(result, sharingId);
            cancelDialog();
            if (GizWifiErrorCode.GIZ_SDK_SUCCESS == result) {
                toast(R.string.app_execute_succeed);
                // After a successful accept or refuse the list is fetched again, so it reflects
                // the answer just sent.
                requestDeviceSharingInfo();
            } else {
                toast(ErrorUtils.errorCode2Reason(result));
            }
        }

        @Override
        public void didRevokeDeviceSharing(GizWifiErrorCode result, int sharingId) {
            super.didRevokeDeviceSharing(result, sharingId);
        }
    };
}
