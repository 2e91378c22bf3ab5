/*
 * Shows and edits the signed-in user's profile through the Gizwits SDK, using the token from
 * AppContext as the user id. Each onResume sets mListener as the SDK listener and requests user
 * info; success replaces mUserInfo and rebuilds the list rows, and failure closes the screen.
 * Tapping a row opens a dialog whose id is the row index, and its result is sent back through the
 * SDK. The listener callbacks then show the outcome and refresh the rows. The footer view finishes
 * with RESULT_OK.
 */
package com.eldanor.home.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.common.util.ErrorUtils;
import com.eldanor.home.view.adapter.ItemAdapter;
import com.eldanor.home.view.dialog.InputDialog;
import com.eldanor.home.view.dialog.PasswordDialog;
import com.gizwits.gizwifisdk.api.GizUserInfo;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizUserGenderType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

/**
 * 我的
 */
public class MeActivity extends BaseActivity {

    @BindView(R.id.lv_item_me)
    ListView mItemView;

    private GizUserInfo mUserInfo;
    private ItemAdapter mItemAdapter;

    private String newPassword;

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        getTitleBar().setLeftText(R.string.me_title);
        setupItemView();
    }

    /**
     * 项目
     */
    private void setupItemView() {
        mItemView.setOnItemClickListener(onItemClickListener);
        mItemAdapter = new ItemAdapter(this);
        mItemView.setAdapter(mItemAdapter);
        // One header and one footer wrap the rows; the click listener's index math depends on
        // exactly this layout.
        mItemView.addHeaderView(getHeaderView());
        mItemView.addFooterView(getFooterView());
    }

    private View getHeaderView() {
        return View.inflate(this, R.layout.view_header_me, null);
    }

    private View getFooterView() {
        return View.inflate(this, R.layout.view_footer_me, null);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            int headerCount = mItemView.getHeaderViewsCount();
            int itemCount = mItemAdapter.getCount();
            // Clicks on the header are ignored.
            if (position < headerCount)
                return;
            // Example: one header and five rows put the rows at positions 1 to 5, so position 6 is
            // the footer and closes the screen.
            if (position >= headerCount + itemCount) {
                setResult(Activity.RESULT_OK);
                finish();
                return;
            }
            // Example: position 5 minus one header gives row 4, the password row.
            position = position - headerCount;
            Dialog dialog;
            switch (position) {
                // Rows 0, 1 and 3 and any unlisted index open the text dialog; row 2, the phone
                // row, opens nothing.
                case 0:
                case 1:
                case 3:
                default:
                    dialog = new InputDialog.Builder(MeActivity.this)
                            .setId(position)
                            .setListener(onCommitClickListener)
                            .create();
                    dialog.show();
                    break;
                case 4:
                    dialog = new PasswordDialog.Builder(MeActivity.this)
                            .setId(position)
                            .setListener(onConfirmClickListener)
                            .create();
                    dialog.show();
                    break;
                case 2:
                    break;
            }

        }
    };

    private PasswordDialog.OnConfirmClickListener onConfirmClickListener = new PasswordDialog.OnConfirmClickListener() {
        @Override
        public void onCommitClick(View v, int id, String... password) {

            // password[0] is sent as the old password and password[1] as the new one.
            if (password == null || password.length <= 0) return;

            String uid = AppContext.getInstance().token;
            if (TextUtils.isEmpty(uid)) return;

            // The new password is kept until didChangeUserPassword reports success, then saved
            // locally and cleared.
            newPassword = password[1];
            GizWifiSDK.sharedInstance().changeUserPassword(uid, password[0], password[1]);

        }
    };

    private InputDialog.OnCommitClickListener onCommitClickListener = new InputDialog.OnCommitClickListener() {
        @Override
        public void onCommitClick(View v, int id, String text) {

            // Empty input changes nothing; otherwise the dialog id, equal to the row index, picks
            // the field to update.
            if (TextUtils.isEmpty(text)) return;

            switch (id) {
                case 0:
                    mUserInfo.setName(text);
                    break;
                case 1:
                    mUserInfo.setRemark(text);
                    break;
                case 3:
                    mUserInfo.setAddress(text);
                    break;
                default:
                    break;
            }
            // Every accepted entry resends the whole mUserInfo object, even for an id that matched
            // no field.
            changeUserInfo(mUserInfo);

        }
    };

    private void changeUserInfo(GizUserInfo userInfo) {
        String uid = AppContext.getInstance().token;
        if (TextUtils.isEmpty(uid)) return;
        // The user's phone is passed with the phone account type alongside the updated info
        // object.
        GizWifiSDK.sharedInstance().changeUserInfo(uid, userInfo.getPhone(),
                "000000", GizUserAccountType.GizUserPhone, userInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the rows always reflect a fresh server read.
        requestUserInfo();
    }

    private void requestUserInfo() {
        String uid = AppContext.getInstance().token;
        if (TextUtils.isEmpty(uid)) return;
        // The listener is set before the request so that the reply reaches mListener.
        GizWifiSDK.sharedInstance().setListener(mListener);
        GizWifiSDK.sharedInstance().getUserInfo(uid);
    }

    private GizWifiSDKListener mListener = new GizWifiSDKListener() {

        @Override
        public void didGetUserInfo(GizWifiErrorCode result, GizUserInfo userInfo) {
            super.didGetUserInfo(result, userInfo);
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                mUserInfo = userInfo;
                updateUserInfo();
            } else {
                String reason = ErrorUtils.errorCode2Reason(result);
                toast(reason);
                // A failed load shows the reason and closes the screen rather than showing stale
                // rows.
                finish();
            }
        }

        @Override
        public void didChangeUserPassword(GizWifiErrorCode result) {
            super.didChangeUserPassword(result);
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                toast(R.string.me_password_tip);
                updateLocalPassword(newPassword);
                newPassword = null;
            } else {
                String reason = ErrorUtils.errorCode2Reason(result);
                toast(reason);
            }
        }

        @Override
        public void didChangeUserInfo(GizWifiErrorCode result) {
            super.didChangeUserInfo(result);
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                toast(R.string.me_info_tip);
                // After a successful change, the info is fetched again so the rows show the stored
                // values.
                requestUserInfo();
            } else {
                String reason = ErrorUtils.errorCode2Reason(result);
                toast(reason);
            }
        }

    };

    private void updateLocalPassword(String password) {
        Context context = getBaseContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Runs only after the server accepts the change, and overwrites the saved key_password
        // value.
        sp.edit().putString("key_password", password).apply();
    }

    private void updateUserInfo() {
        // Clearing first makes each refresh rebuild the rows instead of appending to them.
        mItemAdapter.clear();

        String nick = mUserInfo.getName();
        if (TextUtils.isEmpty(nick)) nick = getString(R.string.me_nick_name_hint);
        // Row order here fixes the indices used in onItemClick: 0 nickname, 1 remark, 2 phone, 3
        // address, 4 password.
        mItemAdapter.addItem(new ItemAdapter.Item(getString(R.string.me_nick_name), nick, true));

        String remark = mUserInfo.getRemark();
        if (TextUtils.isEmpty(remark)) remark = getString(R.string.me_remark_hint);
        mItemAdapter.addItem(new ItemAdapter.Item(getString(R.string.me_remark), remark, true));

        String gender = getString(R.string.me_gender_unknown);
        GizUserGenderType type = mUserInfo.getUserGender();
        if (type == GizUserGenderType.GizUserGenderMale) {
            gender = getString(R.string.me_gender_male);
        } else if (type == GizUserGenderType.GizUserGenderFemale) {
            gender = getString(R.string.me_gender_female);
        }
        String number = mUserInfo.getPhone();
        // A missing phone number is shown with the gender-unknown string.
        if (TextUtils.isEmpty(number)) number = getString(R.string.me_gender_unknown);
        mItemAdapter.addItem(new ItemAdapter.Item(getString(R.string.me_phone), number));

        String email = mUserInfo.getEmail();
        if (TextUtils.isEmpty(email)) email = getString(R.string.me_email_hint);

        String address = mUserInfo.getAddress();
        if (TextUtils.isEmpty(address)) address = getString(R.string.me_address_hint);
        mItemAdapter.addItem(new ItemAdapter.Item(getString(R.string.me_address), address, true));

        // The password row is added with an empty value, so no password text is displayed.
        String password = "";
        mItemAdapter.addItem(new ItemAdapter.Item(getString(R.string.me_password), password, true));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me;
    }

}
