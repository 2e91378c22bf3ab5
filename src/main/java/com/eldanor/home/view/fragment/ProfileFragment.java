/*
 * Shows the signed-in user's name and phone above a list of seven options, and sends taps to other
 * screens, the camera scanner, a share sheet or a logout flow. initial builds the RecyclerView and
 * fills the adapter with options whose ids 0 to 6 are the cases the click listener switches on.
 * Each onResume makes sure the fragment is registered with the default EventBus and asks
 * GizWifiSDK for user info with the token held in AppContext. onPause unregisters, so a
 * WHAT_UPDATE_USER Message only updates the header while the fragment is resumed. A tap on the
 * header opens MeActivity for a result; RESULT_OK clears the stored password and token and returns
 * to LoginActivity.
 */
package com.eldanor.home.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.bean.Option;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.common.permission.PermissionListener;
import com.eldanor.home.common.permission.PermissionManager;
import com.eldanor.home.common.permission.PermissionUtils;
import com.eldanor.home.common.util.ShareUtils;
import com.eldanor.home.view.activity.AboutActivity;
import com.eldanor.home.view.activity.FeedbackActivity;
import com.eldanor.home.view.activity.LinkageActivity;
import com.eldanor.home.view.activity.LoginActivity;
import com.eldanor.home.view.activity.MeActivity;
import com.eldanor.home.view.activity.ProblemActivity;
import com.eldanor.home.view.activity.ShareActivity;
import com.eldanor.home.view.activity.WebActivity;
import com.eldanor.home.view.adapter.OptionAdapter;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zxing.CaptureActivity;

public class ProfileFragment extends BaseFragment
{
    /**
     * Message.what value that onMessageEvent reacts to; a Message with any other what is ignored
     * here.
     */
    public final static int WHAT_UPDATE_USER = 1;
    /**
     * Request code handed to PermissionManager and matched again in onRequestPermissionsResult, so
     * results for other requests are not forwarded to the manager.
     */
    private static final int PERMISSION_REQUEST_CODE = 520;

    /**
     * Bundle keys that onMessageEvent reads the nickname and phone number from in a
     * WHAT_UPDATE_USER Message.
     */
    public static final String KEY_NICK = "key_nick";
    public static final String KEY_PHONE = "key_phone";

    /**
     * 登出请求码
     */
    public static final int REQUEST_LOGOFF = 1213;

    /**
     * Header row; tapping it runs onClick, and it also anchors the rationale Snackbar.
     */
    @BindView(R.id.ll_me_profile)
    RelativeLayout mMeView;
    @BindView(R.id.iv_head_profile)
    ImageView mHeadView;
    @BindView(R.id.tv_name_profile)
    TextView mNameView;
    @BindView(R.id.tv_phone_profile)
    TextView mPhoneView;
    @BindView(R.id.rv_options_profile)
    RecyclerView mOptionsView;

    /**
     * Created lazily by the first requestCameraPermission call and reused after that, so it stays
     * null until the user first picks scan without the camera permission.
     */
    private PermissionManager mPermissionManager;
    private OptionAdapter mOptionAdapter;
    private OptionAdapter.OnItemClickListener mOnItemClickListener = new OptionAdapter.OnItemClickListener()
    {

        @Override
        public void onItemClick(View view, Object obj)
        {
            // obj is unboxed to int, so it must be a non-null Integer. Cases 0 to 6 match the ids
            // set in loadOptions, and any other value only shows the default toast.
            switch ((int) obj)
            {
                case 0:
                    startActivity(new Intent(getActivity(), LinkageActivity.class));
                    break;

                case 1:
                    startActivity(new Intent(getActivity(), ShareActivity.class));
                    break;

                case 2:  // 二维码扫描
                    // With the permission already granted the scanner opens at once; otherwise the
                    // request goes through PermissionManager, and permissionListener.onGranted
                    // opens the scanner later.
                    if (PermissionManager.hasPermission(getContext(), Manifest.permission.CAMERA))
                        startActivity(new Intent(getActivity(), CaptureActivity.class));
                    else
                        requestCameraPermission();
                    break;
                case 3:  // 常见问题
                    startActivity(new Intent(getActivity(), ProblemActivity.class));
                    break;
                case 4:  // 意见反馈
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    break;
                case 5:  // 关于我们
                    startActivity(new Intent(getActivity(), AboutActivity.class));
                    break;
                case 6:  // 分享给好友
                    // Title and text come from string resources; build() returns the object that
                    // share() is then called on.
                    new ShareUtils.Builder(getContext())
                            .title(getString(R.string.profile_friend))
                            .text(getString(R.string.profile_share_text))
                            .image("")
                            .build()
                            .share();
                    break;

                default:
                    toast(R.string.default_text);
                    break;
            }
        }
    };

    /**
     * Callbacks PermissionManager runs for the camera request started in requestCameraPermission.
     */
    private final PermissionListener permissionListener = new PermissionListener()
    {
        @Override
        public void onGranted()
        {
            startActivity(new Intent(getActivity(), CaptureActivity.class));
        }

        @Override
        public void onDenied()
        {
            // A denial shows the tip and then leaves for the permission settings, so the scanner
            // is not opened from this path.
            toast(R.string.profile_permission_tip);
            PermissionUtils.gotoMiuiPermission(getContext()); // 跳转到应用权限设置页面
        }

        @Override
        public void onShowRationale(String[] privilege)
        {
            // LENGTH_INDEFINITE keeps the Snackbar up until its action is used or it is replaced,
            // so the user must act on the rationale.
            final Snackbar snackbar = Snackbar.make(mMeView, R.string.profile_permission_tip,
                Snackbar.LENGTH_INDEFINITE);

            snackbar.setAction(R.string.profile_permission, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // mPermissionManager is non-null here, because this listener is only attached
                    // by requestCameraPermission after it builds the manager; the flag is set on
                    // that same instance before request() runs again.
                    mPermissionManager.setIsPositive(true);
                    mPermissionManager.request();
                }
            });
            snackbar.show();
        }
    };

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initial(View view, Bundle arguments)
    {
        super.initial(view, arguments);
        initOptionsView();
    }

    /**
     * 初始化选项列表视图
     */
    private void initOptionsView()
    {
        // The list's size doesn't change with its content, and the vertical LinearLayoutManager
        // stacks the options in the order loadOptions adds them.
        mOptionsView.setHasFixedSize(true);
        mOptionsView.setItemAnimator(new DefaultItemAnimator());
        mOptionsView.setLayoutManager(new LinearLayoutManager(getContext()));

        mOptionAdapter = new OptionAdapter();
        mOptionsView.setAdapter(mOptionAdapter);
        mOptionAdapter.setOnItemClickListener(mOnItemClickListener);

        // Options are loaded last, once the adapter is attached and has its click listener.
        loadOptions();
    }

    /**
     * 加载可选参数
     */
    private void loadOptions()
    {
        // Each Option's first argument is the id the click listener switches on, so changing an id
        // here means changing the matching case too; they are added in the order 0 to 6.
        Option linkage = new Option(0, getString(R.string.profile_linkage), R.drawable.icon_about_profile);
        mOptionAdapter.addItem(linkage);

        Option share = new Option(1, getString(R.string.profile_share), R.drawable.icon_share_profile);
        mOptionAdapter.addItem(share);

        Option scan = new Option(2, getString(R.string.profile_scan), R.drawable.icon_scan_profile);
        mOptionAdapter.addItem(scan);

        Option problem = new Option(3, getString(R.string.profile_problem), R.drawable.icon_problem_profile);
        mOptionAdapter.addItem(problem);

        Option feedback = new Option(4, getString(R.string.profile_feedback), R.drawable.icon_feedback_profile);
        mOptionAdapter.addItem(feedback);

        Option about = new Option(5, getString(R.string.profile_about), R.drawable.icon_about_profile);
        mOptionAdapter.addItem(about);

        Option friend = new Option(6, getString(R.string.profile_friend), R.drawable.icon_love_profile);
        mOptionAdapter.addItem(friend);

    }


    /**
     * 请求打开相机权限
     */
    private void requestCameraPermission()
    {
        // The manager is built once with the CAMERA permission, permissionListener and
        // PERMISSION_REQUEST_CODE, and every later tap reuses it.
        if (mPermissionManager == null)
        {
            mPermissionManager = PermissionManager.with(this)
                                                  .permissions(Manifest.permission.CAMERA)
                                                  .setPermissionsListener(permissionListener)
                                                  .addRequestCode(PERMISSION_REQUEST_CODE);
        }
        mPermissionManager.request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        // This code is only sent by requestCameraPermission, which creates the manager first; a
        // fragment recreated while the request showed has none.
        if (requestCode == PERMISSION_REQUEST_CODE && mPermissionManager != null)
            mPermissionManager.onPermissionResult(permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The isRegistered check stops a second onResume from registering again, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // User info is requested on every resume, including the return from MeActivity or the
        // scanner.
        requestUserInfo();
    }

    /**
     * 请求用户个人信息
     */
    private void requestUserInfo()
    {
        // A null or empty token only shows the error toast and skips the SDK call, so the header
        // keeps whatever it showed before.
        String token = AppContext.getInstance().token;
        if (TextUtils.isEmpty(token))
            toast(R.string.app_token_error);
        else
            GizWifiSDK.sharedInstance().getUserInfo(token);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Because the fragment unregisters on pause, a Message posted while another screen is in
        // front does not reach onMessageEvent here.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ll_me_profile)
    public void onClick(View view)
    {
        // MeActivity's result comes back to onActivityResult under REQUEST_LOGOFF.
        startActivityForResult(new Intent(getActivity(), MeActivity.class), REQUEST_LOGOFF);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for REQUEST_LOGOFF logs out; a cancelled return from MeActivity
        // leaves the session as it was.
        if (requestCode == REQUEST_LOGOFF && resultCode == Activity.RESULT_OK)
        {
            // 清空密码，重新启动登录界面
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().
                             remove("key_password").apply();
            // With the shared token cleared, a later requestUserInfo shows the token error instead
            // of calling the SDK.
            AppContext.getInstance().token = null;
            startActivity(new Intent(getActivity(), LoginActivity.class));
            // The fragment removes itself only after the login screen has been started.
            removeFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message message)
    {
        // Other what values are left alone, since the same Message event type also carries other
        // updates, such as the what 5 country update RegisterFragment reads.
        if(message.what == WHAT_UPDATE_USER)
        {
            Bundle bundle = message.getData();
            String nick = bundle.getString(KEY_NICK);
            String phone = bundle.getString(KEY_PHONE);
            mNameView.setText(nick);
            mPhoneView.setText(phone);
            // The phone view is made visible only once an update has arrived.
            mPhoneView.setVisibility(View.VISIBLE);
        }
    }
}
