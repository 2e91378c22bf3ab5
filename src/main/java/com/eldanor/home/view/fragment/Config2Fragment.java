/*
 * Collects the Wi-Fi network name and password for device setup, then passes them on to
 * Config3Fragment. The network name comes from the currently connected Wi-Fi through WifiHelper. A
 * password is filled in from default SharedPreferences, where each password is stored under its
 * SSID as the key, and "key_ssid" holds the last SSID used. While the fragment is resumed, a
 * connectivity broadcast receiver refreshes the SSID. onResume registers it and onPause
 * unregisters it, so these two calls must stay paired.
 */
package com.eldanor.home.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.common.util.WifiHelper;

public class Config2Fragment extends BaseFragment {

    @BindView(R.id.tv_ssid_config2)
    TextView mSSIDView;
    @BindView(R.id.et_pass_config2)
    EditText mPassView;
    @BindView(R.id.iv_show_config2)
    ImageView mShowView;

    private WifiHelper mWifiHelper;
    /**
     * ssid and pass are shared by loadTheWifi, updateSSID and checkData. Only checkData's trimmed
     * values reach saveTheWifi and Config3Fragment.
     */
    private String ssid;
    private String pass;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_config2;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        mWifiHelper = new WifiHelper(getContext());
        loadTheWifi();
    }

    /**
     * Only fills the fields and never the views. The updateSSID call in onResume runs later and
     * may replace ssid with the connected network.
     */
    private void loadTheWifi(){
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(getContext());

        ssid = data.getString("key_ssid",null);
        // The SSID is the preference key for its password, so the lookup is skipped when no SSID
        // was saved.
        if(!TextUtils.isEmpty(ssid))
            pass = data.getString(ssid,null);
    }


    @OnClick(value = {
            R.id.btn_next_config2,
            R.id.iv_show_config2,
            R.id.tv_ssid_config2
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_config2:
                // Nothing is saved or pushed unless both fields pass; checkData shows its own
                // toast on failure.
                if (checkData()) {
                    saveTheWifi();
                    addFragment(Config3Fragment.newInstance(ssid,pass));
                }
                break;
            case R.id.iv_show_config2:
                // The eye icon compares the exact input type. Only the visible-password
                // combination switches to hidden; any other type, including the layout's starting
                // one, switches to visible.
                if (mPassView.getInputType() == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                    mPassView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mShowView.setImageResource(R.drawable.icon_invisible);
                }else{
                    mPassView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mShowView.setImageResource(R.drawable.icon_visible);
                }
                break;
            case R.id.tv_ssid_config2:
                // 打开系统Wi-Fi配置页
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            default:
                break;
        }
    }

    /**
     * The emptiness check uses the untrimmed text, so a value made only of spaces passes and is
     * then stored trimmed to an empty string.
     */
    private boolean checkData(){
        String s = mSSIDView.getText().toString();
        if(TextUtils.isEmpty(s)){
            toast(R.string.config_tip_ssid);
            return false;
        }

        String p = mPassView.getText().toString();
        if(TextUtils.isEmpty(p)){
            toast(R.string.config_tip_password);
            return false;
        }

        ssid = s.trim();
        pass = p.trim();

        return true;
    }

    /**
     * Writes two entries, for example SSID "Home" with password "abc": "key_ssid" gets "Home" and
     * key "Home" gets "abc". Saving a new password for the same SSID overwrites the old one.
     */
    private void saveTheWifi(){
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(getContext());
        data.edit().putString("key_ssid", ssid).apply();
        data.edit().putString(ssid, pass).apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing before registering shows the current network at once instead of waiting for
        // the next connectivity broadcast.
        updateSSID();
        registerTheBroadcast();
    }

    private void registerTheBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 设置最大优先级
        filter.setPriority(Integer.MAX_VALUE);
        getContext().registerReceiver(mNetworkReceiver, filter);
    }

    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)){
                // 更新SSID
                updateSSID();
            }
        }
    };

    @Override
    public void onPause() {
        // Unregistering before super.onPause mirrors the onResume order. A pause without a
        // matching registration would make unregisterReceiver throw.
        getContext().unregisterReceiver(mNetworkReceiver);
        super.onPause();
    }

    private void updateSSID(){
        // mWifiHelper is created in initial, so a refresh that comes before initial does nothing.
        if(mWifiHelper == null) return;

        // When Wi-Fi is not connected the views keep their previous text, and ssid keeps its last
        // value.
        if(mWifiHelper.isWifiConnected() ){
            // 获取当前连接Wi-Fi
            ssid = mWifiHelper.getWifiSSID();
            // 判空
            if(!TextUtils.isEmpty(ssid)) {
                // This local pass shadows the field, so showing a stored password does not change
                // the field. Only checkData sets the field from the edit text.
                mSSIDView.setText(ssid);

                // 取出密码
                String pass = getPassBySSID(ssid);
                if (!TextUtils.isEmpty(pass)) {
                    mPassView.setText(pass);
                }
            }
        }
    }

    /**
     * Returns null when no password was saved for this SSID, and the caller then leaves the
     * password box unchanged.
     */
    private String getPassBySSID(String ssid){
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(getContext());
        return data.getString(ssid, null);
    }

}
