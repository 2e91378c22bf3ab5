/*
 * Shares one device, given by did, through the Gizwits sharing API, either by QR code or to a
 * phone number. Each start asks for a QR code. The reply comes back later to the listener set in
 * initial. It ignores other devices, shows a success or error tip, and puts any returned QR bitmap
 * in the image view. A tap on the title swaps the QR and phone panels, and the share button sends
 * a phone share. onStop removes the listener, after which replies are no longer shown here.
 */
package com.eldanor.home.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.common.base.BaseDialog;
import com.eldanor.home.common.util.ErrorUtils;
import com.gizwits.gizwifisdk.api.GizDeviceSharing;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingWay;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSharingListener;
import com.orhanobut.logger.Logger;

/**
 * 用于分享设备的对话框
 */

public class ShareDialog extends BaseDialog {

    @BindView(R.id.tv_type_share)
    TextView mTypeView;
    @BindView(R.id.tv_tip_share)
    TextView mTipView;

    @BindView(R.id.ll_qr_share)
    LinearLayout mQRModuleView;
    @BindView(R.id.iv_qr_share)
    ImageView mQRView;

    @BindView(R.id.ll_phone_share)
    LinearLayout mPhoneModuleView;
    @BindView(R.id.et_phone_share)
    EditText mPhoneView;
    @BindView(R.id.btn_share_share)
    Button mShareView;

    private String phone;
    /**
     * It is set on the static GizDeviceSharing, so it replaces whichever listener was there
     * before.
     */
    private GizDeviceSharingListener mListener = new GizDeviceSharingListener() {
        @Override
        public void didSharingDevice(GizWifiErrorCode result, String did, int sharingWay, Bitmap qrCode) {
            super.didSharingDevice(result, did, sharingWay, qrCode);
            // Replies for other devices are skipped, because one listener serves the whole
            // process.
            if (!TextUtils.equals(did, ShareDialog.this.did)) return;
            //显示对应的文本
            String tip = ErrorUtils.errorCode2Reason(result);
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                tip = ShareDialog.this.getContext().getResources().getString(R.string.dialog_share_success_phone);
                //填充二维码
                if (qrCode != null) {
                    tip = ShareDialog.this.getContext().getResources().getString(R.string.dialog_share_success_qr);
                    mQRView.setImageBitmap(qrCode);
                }
            }
            mTipView.setText(tip);
            mTipView.setVisibility(View.VISIBLE);
        }
    };

    private String did;

    public ShareDialog(Context context, String did) {
        super(context);
        this.did = did;
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        //注册监听
        GizDeviceSharing.setListener(mListener);
    }

    @OnClick({R.id.tv_type_share, R.id.iv_qr_share, R.id.btn_share_share})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type_share: {
                // Each tap hides the visible panel, shows the other, and sets the title string
                // that goes with that state.
                if (mQRModuleView.getVisibility() == View.VISIBLE) {
                    mQRModuleView.setVisibility(View.GONE);
                    mPhoneModuleView.setVisibility(View.VISIBLE);
                    mTypeView.setText(R.string.dialog_share_title_qr);
                } else {
                    mPhoneModuleView.setVisibility(View.GONE);
                    mQRModuleView.setVisibility(View.VISIBLE);
                    mTypeView.setText(R.string.dialog_share_title_phone);
                }
                break;
            }
            // Tapping the QR image sends a new QR request, and its reply replaces the image shown.
            case R.id.iv_qr_share: {
                shareByQR();
                break;
            }
            case R.id.btn_share_share: {
                // checkData also stores the trimmed phone in the field that the call below uses.
                if (!checkData()) return;
                String uid = AppContext.getInstance().token;
                // No request is sent when the app token or did is empty. The token is passed as
                // the user id.
                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(did)) return;
                GizDeviceSharing.sharingDevice(uid, did, GizDeviceSharingWay.GizDeviceSharingByNormal, phone, GizUserAccountType.GizUserPhone);
                break;
            }
            default:
                break;
        }
    }

    private boolean checkData() {
        phone = mPhoneView.getText().toString().trim();
        return !TextUtils.isEmpty(phone);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //打开对话框时，默认加载二维码分享
        shareByQR();
    }

    private void shareByQR() {
        String uid = AppContext.getInstance().token;
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(did)) return;
        GizDeviceSharing.sharingDevice(uid, did, GizDeviceSharingWay.GizDeviceSharingByQRCode, null, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d("onStop()...");
        // Setting null clears the static listener, so replies that come after stop no longer reach
        // this dialog.
        GizDeviceSharing.setListener(null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_share;
    }

}
