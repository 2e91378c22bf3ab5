/*
 * Shows one device-sharing record as a list of label and value rows, with a footer of action
 * buttons chosen by the sharing direction. The constructor stores the record, the direction and a
 * listener. initial then builds the adapter, attaches the footer and fills nine rows from the
 * record. Accept, refuse and revoke clicks report the record's id to the listener and close the
 * dialog.
 */
package com.eldanor.home.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseDialog;
import com.eldanor.home.view.adapter.ItemAdapter;
import com.gizwits.gizwifisdk.api.GizDeviceSharingInfo;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingStatus;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingType;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingWay;

public class SharingDialog extends BaseDialog {

    private Button mAcceptView;
    private Button mRefuseView;
    private Button mRevokeView;
    private LinearLayout mToMeView;
    private LinearLayout mByMeView;
    /**
     * Filled by SharingDialog_ViewBinding from R.id.lv_item_sharing.
     */
    @BindView(R.id.lv_item_sharing)
    ListView mItemView;

    private GizDeviceSharingInfo sharingInfo;
    /**
     * Only GizDeviceSharingByMe is tested for, so any other value, null included, gets the to-me
     * footer and label.
     */
    private GizDeviceSharingType sharingType;
    private ItemAdapter mItemAdapter;
    /**
     * May be null, in which case a button click returns early and the dialog stays open.
     */
    private SharingListener sharingListener;

    public SharingDialog(Context context, GizDeviceSharingInfo info, GizDeviceSharingType type, SharingListener listener) {
        super(context);
        this.sharingInfo = info;
        this.sharingType = type;
        this.sharingListener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_sharing;
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        // setupItemView reads mItemView, which must be bound by this point.
        setupItemView();
    }

    private void setupItemView() {
        mItemAdapter = new ItemAdapter(getContext());
        mItemView.setAdapter(mItemAdapter);
        // The footer is an extra row below the adapter's items and holds the action buttons.
        mItemView.addFooterView(getFooterView());
        this.loadSharingInfo();
    }

    private View getFooterView() {
        // Inflated with no parent. onClickListener is a field set during construction, so it
        // already exists when the buttons receive it here.
        View footView = View.inflate(getContext(), R.layout.view_footer_sharing, null);
        mToMeView = footView.findViewById(R.id.ll_to_me_sharing);
        mByMeView = footView.findViewById(R.id.ll_by_me_sharing);

        mAcceptView = footView.findViewById(R.id.btn_accept_sharing);
        mRefuseView = footView.findViewById(R.id.btn_refuse_sharing);
        mRevokeView = footView.findViewById(R.id.btn_revoke_sharing);
        mAcceptView.setOnClickListener(onClickListener);
        mRefuseView.setOnClickListener(onClickListener);
        mRevokeView.setOnClickListener(onClickListener);
        // Starts with the to-me group visible and swaps to the by-me group only for
        // GizDeviceSharingByMe, so exactly one group is shown.
        mByMeView.setVisibility(View.GONE);
        mToMeView.setVisibility(View.VISIBLE);
        if (this.sharingType == GizDeviceSharingType.GizDeviceSharingByMe) {
            mToMeView.setVisibility(View.GONE);
            mByMeView.setVisibility(View.VISIBLE);
        }
        return footView;
    }

    private void loadSharingInfo() {
        // The device alias is preferred; a null or empty alias falls back to the product name.
        String deviceName = this.sharingInfo.getDeviceAlias();
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = this.sharingInfo.getProductName();
        }
        String deviceID = this.sharingInfo.getDeviceID();
        String phone = this.sharingInfo.getUserInfo().getPhone();
        String sharedAlias = this.sharingInfo.getAlias();
        GizDeviceSharingWay sharingWay = this.sharingInfo.getWay();
        // Any sharing way other than QR code, null included, is shown as phone.
        String wayString = getContext().getString(R.string.sharing_phone);
        if (sharingWay == GizDeviceSharingWay.GizDeviceSharingByQRCode) {
            wayString = getContext().getString(R.string.sharing_qr_code);
        }
        // The direction test also picks the label of the phone row; for example, sharing by me
        // labels it with R.string.sharing_by_me.
        String typeString = getContext().getString(R.string.sharing_to_me);
        if (this.sharingType == GizDeviceSharingType.GizDeviceSharingByMe) {
            typeString = getContext().getString(R.string.sharing_by_me);
        }
        String createDate = this.sharingInfo.getCreatedAt();
        String updateDate = this.sharingInfo.getUpdatedAt();
        String invalidDate = this.sharingInfo.getExpiredAt();
        GizDeviceSharingStatus status = this.sharingInfo.getStatus();
        // Accepted, refused and cancelled get their own text; any other status, null included, is
        // shown as waiting.
        String statusString = getContext().getString(R.string.share_waiting);
        if (status == GizDeviceSharingStatus.GizDeviceSharingAccepted) {
            statusString = getContext().getString(R.string.share_accepted);
        } else if (status == GizDeviceSharingStatus.GizDeviceSharingRefused) {
            statusString = getContext().getString(R.string.share_refused);
        } else if (status == GizDeviceSharingStatus.GizDeviceSharingCancelled) {
            statusString = getContext().getString(R.string.share_cancelled);
        }
        // Rows appear in the order they are added: name, id, phone, alias, way, created, updated,
        // expiry, status. The date strings are shown exactly as the record returns them.
        mItemAdapter.addItem(new ItemAdapter.Item(getContext().getString(R.string.sharing_device_name), deviceName));
        mItemAdapter.addItem(new ItemAdapter.Item(getContext().getString(R.string.sharing_device_id), deviceID));
        mItemAdapter.addItem(new ItemAdapter.Item(typeString, phone));
        mItemAdapter.addItem(new ItemAdapter.Item(getContext().getString(R.string.sharing_share_alias), sharedAlias, true));
        mItemAdapter.addItem(new ItemAdapter.Item(getContext().getString(R.string.sharing_share_way), wayString));
        mItemAdapter.addItem(new ItemAdapter.Item(getContext().getString(R.string.sharing_create_date), createDate));
        mItemAdapter.addItem(new ItemAdapter.Item(getContext().getString(R.string.sharing_update_date), updateDate));
        mItemAdapter.addItem(new ItemAdapter.Item(getContext().getString(R.string.sharing_invalid_date), invalidDate));
        mItemAdapter.addItem(new ItemAdapter.Item(getContext().getString(R.string.sharing_current_state), statusString));
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (sharingListener == null) return;
            switch (v.getId()) {
                case R.id.btn_accept_sharing:
                    sharingListener.onAccept(v, sharingInfo.getId());
                    break;
                case R.id.btn_refuse_sharing:
                    sharingListener.onRefuse(v, sharingInfo.getId());
                    break;
                case R.id.btn_revoke_sharing:
                    sharingListener.onRevoke(v, sharingInfo.getId());
                    break;
            }
            // Runs after any of the three buttons is clicked, so the dialog closes only after the
            // listener has returned.
            cancel();
        }
    };

    /**
     * Replaces the listener passed to the constructor. The field is read at click time, so a later
     * call still takes effect.
     */
    public void setSharingListener(SharingListener listener) {
        this.sharingListener = listener;
    }

    /**
     * Each callback receives the clicked button and the record's integer id from getId.
     */
    public interface SharingListener {
        void onAccept(View view, int sharingID);

        void onRefuse(View view, int sharingID);

        void onRevoke(View view, int sharingID);
    }
}
