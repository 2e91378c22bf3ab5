/*
 * Runs device network setup with the Gizwits SDK, using the SSID and password passed in its
 * arguments. A spinning animation paces the flow: its start launches AirLink onboarding, and each
 * one-second repeat counts down the timeout. SDK callbacks then move through onboarding, cloud
 * binding with the user id and token from AppContext, and subscription. After that a rename dialog
 * appears, and the device's custom info may be set before the activity exits. The product secret
 * used for binding and subscribing is looked up in the ProductInfo.json asset. Failures and
 * timeouts end in a non-cancelable dialog that exits the activity.
 */
package com.eldanor.home.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.common.util.ErrorUtils;
import com.eldanor.home.view.dialog.ConfigDialog;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiConfigureMode;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class Config3Fragment extends BaseFragment {

    @BindView(R.id.iv_point_config3)
    ImageView mPointView;
    @BindView(R.id.tv_count_config3)
    TextView mCountView;
    @BindView(R.id.tv_find_config3)
    TextView mFindView;
    @BindView(R.id.tv_register_config3)
    TextView mRegisterView;
    @BindView(R.id.tv_init_config3)
    TextView mInitView;

    // 单位秒
    public static final int DEFAULT_CONFIG_TIMEOUT = 60;
    /**
     * Built once and reused, so calling startAnimation again does not attach a second listener.
     */
    private Animation animation;
    /**
     * Seconds left in the countdown; reset to DEFAULT_CONFIG_TIMEOUT each time the animation
     * starts.
     */
    private int count;
    /**
     * Set on onboarding success and replaced on subscription success; the rename listener later
     * reads it.
     */
    private GizWifiDevice mDevice;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_config3;
    }

    /**
     * The keys written here are the ones startBind reads back. pass may be null and is sent on as
     * it is.
     */
    public static Config3Fragment newInstance(String ssid, String pass){
        Bundle bundle = new Bundle();
        bundle.putString("key_ssid", ssid);
        bundle.putString("key_pass", pass);
        Config3Fragment fragment = new Config3Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        // 保持常亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setupTitleBar();
        startAnimation();
    }

    private void setupTitleBar(){
        // Replaces the title bar's left button so that leaving first asks for confirmation and
        // stops onboarding.
        getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    private void showExitDialog(){
        // The negative button has no listener, so it only closes the dialog and onboarding goes
        // on.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_exit_title)
                .setMessage(R.string.dialog_exit_message)
                .setPositiveButton(R.string.dialog_exit_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 终止配网
                        GizWifiSDK.sharedInstance().stopDeviceOnboarding();
                        // 退出页
                        exitActivity();
                    }
                })
                .setNegativeButton(R.string.dialog_exit_negative,null)
                .create()
                .show();
    }

    private void startAnimation(){
        if(animation == null){
            animation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF,0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
            animation.setFillAfter(true);
            // With a one-second period and infinite repeats, each repeat marks about one second,
            // so 60 repeats match the 60-second timeout.
            animation.setDuration(1000);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Logger.d("onAnimationStart()");
                    // Onboarding begins only once the animation really starts drawing, not when
                    // startAnimation is called.
                    count = DEFAULT_CONFIG_TIMEOUT;
                    startBind();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Logger.d("onAnimationEnd()");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Pre-decrement means the first repeat shows "59 S". At 0 the animation and
                    // the onboarding are stopped and the failure dialog appears.
                    mCountView.setText(String.format(Locale.getDefault(),"%d S", --count));
                    if(count <= 0){
                        // Cancelling ends the repeats, so count never goes below zero and the
                        // failure dialog shows only once.
                        animation.cancel();
                        GizWifiSDK.sharedInstance().stopDeviceOnboarding();
                        // 弹出配置失败Dialog
                        showFailedDialog();
                    }
                }
            });
        }

        // This is the call that triggers onAnimationStart, and through it startBind.
        mPointView.startAnimation(animation);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Any exception is logged and not rethrown, so the callers in the SDK callbacks still go on to
     * show their dialogs.
     */
    private void stopAnimation(){
        try {
            animation.cancel();
            mPointView.clearAnimation();
        }catch (Exception e){
            Logger.d(e);
        }
    }

    /**
     * An empty SSID removes this page without contacting the SDK. An empty password is still sent.
     */
    private void startBind(){
        String ssid = getArguments().getString("key_ssid");
        String pass = getArguments().getString("key_pass");
        // 判断是否有数据
        if(TextUtils.isEmpty(ssid)){
            toast(R.string.config_tip_ssid);
            // 移除此页
            removeFragment();
        }else{
            // 设置监听
            GizWifiSDK.sharedInstance().setListener(mWifiSDKListener);
            // 配置设备
            bindDeviceByAirLink(ssid, pass);
        }
    }

    /**
     * Callbacks from the shared SDK instance, set in startBind. Onboarding success leads to
     * bindRemoteDevice, and bind success leads to a subscription whose result arrives in
     * mWifiDeviceListener.
     */
    private final GizWifiSDKListener mWifiSDKListener = new GizWifiSDKListener() {
        @Override
        public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            super.didDiscovered(result, deviceList);

            // Only a successful discovery with at least one device highlights the find step.
            // mFindView is checked for null because discovery can report after the views are
            // released.
            if(result == GizWifiErrorCode.GIZ_SDK_SUCCESS && !(deviceList == null || deviceList.isEmpty())){
                if(mFindView != null){
                    mFindView.setTextColor(getResources().getColor(R.color.main));
                }
            }
        }

        @Override
        public void didSetDeviceOnboarding(GizWifiErrorCode result, GizWifiDevice device) {
            super.didSetDeviceOnboarding(result, device);

            // This result is an intermediate state; the final result comes in a later callback, so
            // the UI is left unchanged.
            if(result == GizWifiErrorCode.GIZ_SDK_DEVICE_CONFIG_IS_RUNNING) {
                return;
            }else if(result == GizWifiErrorCode.GIZ_SDK_SUCCESS){
                // 成功
                mFindView.setTextColor(getResources().getColor(R.color.main));
                // The find and register steps are both highlighted, since onboarding success means
                // the device was found and joined the network.
                mRegisterView.setTextColor(getResources().getColor(R.color.main));
                // 获取数据
                mDevice = device;
                // 绑定云端
                bindRemoteDevice(device);

            }else{
                // 配网失败
                stopAnimation();
                // Stops the countdown first, so the timeout path cannot open a second failure
                // dialog.
                showFailedDialog();
            }
        }

        @Override
        public void didBindDevice(GizWifiErrorCode result, String did) {
            super.didBindDevice(result, did);
            // 结束动画
            stopAnimation();

            // The animation stops on either result, which ends the countdown before the
            // subscription step. From here on only the SDK results end the flow.
            if(result == GizWifiErrorCode.GIZ_SDK_SUCCESS){
                // 成功
                mInitView.setTextColor(getResources().getColor(R.color.main));

                // 设置设备监听
                mDevice.setListener(mWifiDeviceListener);

                // 显示Dialog
                showDialog(getString(R.string.config_configuring));

                // 开启云端订阅
                mDevice.setSubscribe(getProductSecret(mDevice.getProductKey()), true);

            }else{
                // 绑定失败
                showFailedDialog();
            }
        }
    };

    private final GizWifiDeviceListener mWifiDeviceListener = new GizWifiDeviceListener() {
        @Override
        public void didSetSubscribe(GizWifiErrorCode result, GizWifiDevice device, boolean isSubscribed) {
            super.didSetSubscribe(result, device, isSubscribed);

            // 取消Dialog
            cancelDialog();

            // The progress dialog is closed before checking the result, so it never stays open on
            // failure.
            if(result == GizWifiErrorCode.GIZ_SDK_SUCCESS){
                // 成功
                mInitView.setTextColor(getResources().getColor(R.color.main));

                // 更新设备
                mDevice = device;

                // 获取设备别名
                String name = device.getAlias();

                // 别名为空时使用产品名称
                if(TextUtils.isEmpty(name)){
                    // Falls back to the product name, which onSaveClickListener also compares
                    // against to decide whether a rename is needed.
                    name = device.getProductName();
                }

                // 显示重命名Dialog
                new ConfigDialog.Builder(getActivity())
                        .setId(System.currentTimeMillis())
                        .setName(name)
                        .setListener(onSaveClickListener)
                        .create()
                        .show();

            }else{
                // 订阅失败，退出界面
                exitActivity();
            }

        }

        @Override
        public void didSetCustomInfo(GizWifiErrorCode result, GizWifiDevice device) {
            super.didSetCustomInfo(result, device);
            // A toast shows the reason for any result, success included, and the activity exits
            // either way.
            toast(ErrorUtils.errorCode2Reason(result));

            // 取消Dialog
            cancelDialog();

            // 退出界面
            exitActivity();
        }
    };

    /**
     * The rename dialog's save action. For example, if the product name is "Lamp", keeping "Lamp"
     * exits at once. Entering "Desk" calls setCustomInfo("", "Desk"), and the exit then happens in
     * didSetCustomInfo.
     */
    private ConfigDialog.OnSaveClickListener onSaveClickListener = new ConfigDialog.OnSaveClickListener() {
        @Override
        public void onSaveClick(View v, long id, String... info) {

            // The dialog must pass at least one value; an empty info array would throw here.
            String name = info[0];

            // 相等不需要重命名，否则发起重命名
            if (TextUtils.equals(name, mDevice.getProductName())) {
                // 不需要重命名，退出即可
                exitActivity();
            } else {
                // The dialog stays open until didSetCustomInfo cancels it and exits.
                showDialog(getString(R.string.config_renaming));
                // 设置其它自定义信息
                mDevice.setCustomInfo("", name);
            }
        }
    };

    /**
     * Targets both ESP and HF module types in AirLink mode. It gives the SDK the same 60-second
     * timeout that the on-screen countdown uses.
     */
    public void bindDeviceByAirLink(String ssid, String pass) {
        List<GizWifiGAgentType> gizWifiGAgentTypeList = new ArrayList<>();
        gizWifiGAgentTypeList.add(GizWifiGAgentType.GizGAgentESP);
        gizWifiGAgentTypeList.add(GizWifiGAgentType.GizGAgentHF);

        // 发送配网信息
        GizWifiSDK.sharedInstance().setDeviceOnboarding(ssid, pass, GizWifiConfigureMode.GizWifiAirLink, null, DEFAULT_CONFIG_TIMEOUT, gizWifiGAgentTypeList);
    }

    /**
     * The uid and token come from AppContext. pSecret is null when ProductInfo.json has no entry
     * for this product key, and the call is made anyway.
     */
    private void bindRemoteDevice(GizWifiDevice device) {
        // 获取用户ID与Token
        String uid = AppContext.getInstance().uid;
        String token = AppContext.getInstance().token;

        // 获取设备数据
        String mac = device.getMacAddress();
        String pKey = device.getProductKey();
        String pSecret = getProductSecret(pKey);

        // 调用绑定接口
        GizWifiSDK.sharedInstance().bindRemoteDevice(uid, token, mac, pKey, pSecret);
    }

    /**
     * setCancelable(false) makes the exit button the only way to close it, so every failure ends
     * the activity.
     */
    private void showFailedDialog(){
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.config_fail_title)
                .setMessage(R.string.config_fail_message)
                .setPositiveButton(R.string.dialog_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitActivity();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Returns the secret from the first entry whose productKey matches, for example key "abc"
     * finds {"productKey":"abc","productSecret":"xyz"} and gives "xyz". It returns null when the
     * asset can't be read or nothing matches.
     */
    private String getProductSecret(String productKey){
        // 获取产品信息列表
        List<ConcurrentHashMap<String, String>> list = readProductInfo(getContext());

        // 判空
        if(list == null) return null;

        for(ConcurrentHashMap<String, String> data: list){
            if(TextUtils.equals(data.get("productKey"), productKey)){
                return data.get("productSecret");
            }
        }

        return null;
    }

    /**
     * The asset is re-read and parsed on each call, which happens once when binding and once when
     * subscribing. Only IOException is caught and turned into null; Gson's unchecked parse errors
     * propagate.
     */
    private List<ConcurrentHashMap<String, String>> readProductInfo(Context context){

        Reader reader = null;

        try {
            // 从 assets 目录获取数据
            InputStream is = context.getAssets().open("ProductInfo.json");
            reader = new InputStreamReader(is);
            // Json转列表
            Gson gson = new Gson();
            // The JSON must be an array of objects with string values, parsed into a list of maps.
            return gson.fromJson(reader, new TypeToken<List<ConcurrentHashMap<String, String>>>() {}.getType());

        } catch (IOException e) {
            e.printStackTrace();
            return null;

        } finally {
            // 关闭输入流
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
