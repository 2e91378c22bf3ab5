/*
 * Lists the device shares this account has made and lets the user revoke one. Loading and revoking
 * go through static GizDeviceSharing calls whose results arrive in mListener.
 * requestDeviceSharingInfo reinstalls that listener before each fetch, and onRevoke relies on it
 * still being set from the last fetch. Each request shows a progress dialog that the matching
 * callback cancels. An EventBus Message with what 0 triggers a reload, and suicide drops the
 * sharing listener and unregisters from EventBus.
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
 * ShareFragment
 * 我分享的分享
 */
public class ShareFragment extends BaseFragment {

    @BindView(R.id.tv_empty_share)
    TextView mEmptyView;

    @BindView(R.id.lv_share_share)
    ListView mShareView;

    private ShareAdapter mShareAdapter;

    /**
     * Only revoke acts here; onAccept and onRefuse have empty bodies.
     */
    private SharingDialog.SharingListener sharingListener = new SharingDialog.SharingListener() {
        @Override
        public void onAccept(View rootView, int sharingId) {

        }

        @Override
        public void onRefuse(View rootView, int sharingId) {

        }

        @Override
        public void onRevoke(View rootView, int sharingId) {
            // 撤销分享
            String token = AppContext.getInstance().token;
            // The dialog stays up until didRevokeDeviceSharing cancels it, whatever the result.
            showDialog(getString(R.string.share_revoking));
            GizDeviceSharing.revokeDeviceSharing(token, sharingId);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initial(View contentView, Bundle savedInstanceState) {
        super.initial(contentView, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so a repeated initial is guarded
        // here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setupShareView();
        // 第一页：显示时就加载，ShareActivity只在切换页面时发送消息
        requestDeviceSharingInfo();
    }

    private void setupShareView() {
        // The empty view replaces the list whenever the adapter has no rows, including after a
        // failed load.
        mShareView.setEmptyView(mEmptyView);
        mShareAdapter = new ShareAdapter(getContext());
        mShareView.setAdapter(mShareAdapter);
        mShareView.setOnItemClickListener(onItemClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            GizDeviceSharingInfo info = mShareAdapter.getSharingInfo(position);
            // When the adapter gives no info for the tapped position, the tap is ignored and no
            // dialog opens.
            if (info != null) {
                SharingDialog dialog = new SharingDialog(getContext(), info,
                        GizDeviceSharingType.GizDeviceSharingByMe, sharingListener);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message msg) {
        switch (msg.what) {
            // 回到第一页，刷新分享列表
            case 0:
                requestDeviceSharingInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 请求获取我分享的分享信息
     */
    private void requestDeviceSharingInfo() {
        String token = AppContext.getInstance().token;
        // Without a token nothing is requested and no dialog opens, so the list keeps its current
        // contents.
        if (TextUtils.isEmpty(token)) {
            toast(R.string.app_token_error);
            return;
        }
        showDialog(getString(R.string.share_share), getString(R.string.share_loading), false);
        // setListener is static and suicide sets it to null, so the listener is reinstalled on
        // every fetch before the request goes out.
        GizDeviceSharing.setListener(mListener);
        GizDeviceSharing.getDeviceSharingInfos(token, GizDeviceSharingType.GizDeviceSharingByMe, null);
    }

    private final GizDeviceSharingListener mListener = new GizDeviceSharingListener() {

        @Override
        public void didGetDeviceSharingInfos(GizWifiErrorCode result, String productKey, List<GizDeviceSharingInfo> deviceSharingInfoList) {
            super.didGetDeviceSharingInfos(result, productKey, deviceSharingInfoList);
            cancelDialog();
            // 显示分享信息列表中数据
            mShareAdapter.clear();
            Logger.d("didGetDeviceSharingInfos()...");
            // The adapter was cleared before this check, so a failed fetch ends with an empty list
            // and the empty view, with no error message.
            if (GizWifiErrorCode.GIZ_SDK_SUCCESS == result) {
                for (GizDeviceSharingInfo info : deviceSharingInfoList) {
                    mShareAdapter.addItem(info);
                }
            }
        }

        @Override
        public void didRevokeDeviceSharing(GizWifiErrorCode result, int sharingId) {
            super.didRevokeDeviceSharing(result, sharingId);
            cancelDialog();
            if (GizWifiErrorCode.GIZ_SDK_SUCCESS == result) {
                toast(R.string.app_execute_succeed);
                // A successful revoke reloads the list, which opens the loading dialog again.
                requestDeviceSharingInfo();
            } else {
                // On failure the list is not reloaded and keeps the revoked share.
                toast(ErrorUtils.errorCode2Reason(result));
            }
        }
    };
}
