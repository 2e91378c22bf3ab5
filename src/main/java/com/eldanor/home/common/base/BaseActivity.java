/*
 * Base activity that sets up its screen in a fixed order and offers helpers that subclasses and
 * BaseFragment share. onCreate first applies setupTheme before the layout is inflated, then binds
 * ButterKnife views, then wires the title bar and mask view, and only then calls initial.
 * Fragments are kept on one back stack: addFragment replaces the container content, while
 * removeFragment and the back key pop it but finish the activity instead of emptying the last
 * entry. It also holds a single Toast and a single ProgressDialog, cancelling the old one before
 * showing a new one, and re-hides the navigation bar when focus returns.
 */
package com.eldanor.home.common.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldanor.home.R;
import com.eldanor.home.view.widget.LWTitleBar;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;
    private LWTitleBar mTitleBar;
    private View mMaskView;
    private Toast mToast;
    private ProgressDialog mDialog;

    /**
     * 在{@link #onCreate(Bundle)}方法中初始化/加载配置。
     */
    protected void setupTheme() {}

    /**
     * Activity布局ID。
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化业务。
     *
     * @param savedInstanceState 用于重新加载数据。
     */
    protected void initial(Bundle savedInstanceState) {}

    /**
     * 在{@link #onDestroy()}方法中进行释放注册的监听器或者变量等。
     */
    protected void suicide() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so a theme chosen here is in place before the layout is
        // inflated.
        setupTheme();
        setContentView(getLayoutResId());
        // Binding needs the views from setContentView, so it must come after it and before
        // setupTitleBar and initial use any bound fields.
        mUnbinder = ButterKnife.bind(this);
        // 标题
        setupTitleBar();
        // 遮罩层
        setupMaskView();
        // 初始化业务
        initial(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The dialog is cancelled before the activity is torn down, so it is not left attached to
        // a destroyed window.
        cancelDialog();
        super.onDestroy();
        suicide();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 隐藏导航栏。
     */
    private void hideNavigationBar() {
        final int flags;
        // From API 19, sticky immersive mode hides the bar again after a swipe. Older versions
        // have no immersive flag, so low profile is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 大于4.4
            flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            // 小于4.4
            flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 标题ID。
     */
    protected int getTitleBarId() {
        return R.id.tb_title_base;
    }

    /**
     * 设置标题栏。
     */
    private void setupTitleBar() {
        // A layout without this id gives null, and the title bar is then simply left unwired.
        mTitleBar = findViewById(getTitleBarId());
        if (mTitleBar != null) {
            mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeFragment();
                }
            });
        }
    }

    /**
     * 遮罩层ID。
     */
    protected int getMaskViewId() {
        return R.id.fl_mask_view_base;
    }

    /**
     * 初始化遮罩层。
     */
    private void setupMaskView() {
        mMaskView = findViewById(getMaskViewId());
        if (mMaskView != null) {
            mMaskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeFragment();
                }
            });
        }
        hideMaskView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
            // With one entry or none left, back finishes the activity instead of popping the last
            // fragment, which would leave the container empty.
            if (backStackEntryCount <= 1) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Volume keys re-apply the hidden navigation bar after each key release.
            hideNavigationBar();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideNavigationBar();
        }
    }

    /**
     * @return Fragment容器ID。
     */
    protected int getFragmentContainerId() {
        // 0 means there is no container, and addFragment then does nothing; subclasses that host
        // fragments override this.
        return 0;
    }

    /**
     * 添加Fragment。
     */
    public void addFragment(BaseFragment fragment) {
        if (getFragmentContainerId() == 0 || fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The simple class name is used both as the fragment tag and as the back-stack entry name.
        String name = fragment.getClass().getSimpleName();
        ft.replace(getFragmentContainerId(), fragment, name);
        ft.addToBackStack(name);
        // Allowing state loss lets this commit even after state has been saved, at the cost that
        // the change may be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 移除Fragment。
     */
    public void removeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        int backStackEntryCount = fm.getBackStackEntryCount();
        // Same rule as the back key: pop while more than one entry remains, otherwise close the
        // activity.
        if (backStackEntryCount > 1) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * 退出Activity。
     */
    public void exitActivity() {
        finish();
    }

    /**
     * @return 获取标题栏。
     */
    public LWTitleBar getTitleBar() {
        return mTitleBar;
    }

    /**
     * 消息提醒。
     *
     * @param msg 需要提醒的内容。
     */
    public void toast(String msg) {
        if (mToast != null) {
            // The previous toast is cancelled first, so quick repeated calls replace the message
            // instead of queuing.
            mToast.cancel();
        }
        // The application context keeps the toast from holding on to this activity.
        mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * 消息提醒。
     *
     * @param strId 需要提醒的内容Id,需要从资源文件中获取。
     */
    public void toast(int strId) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(getApplicationContext(), strId, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * @param message 显示的消息内容
     */
    public void showDialog(String message) {
        showDialog(null, message);
    }

    /**
     * @param title 标题
     * @param message 显示的消息内容
     */
    public void showDialog(String title, String message) {
        showDialog(title, message, true);
    }

    /**
     * @param title 标题
     * @param message 显示的消息内容
     * @param cancelable 可否被用户取消，true：是，false：否
     */
    public void showDialog(String title, String message, boolean cancelable) {
        // Only one dialog is held in mDialog, so any earlier one is cancelled before the reference
        // is replaced.
        cancelDialog();
        mDialog = ProgressDialog.show(this, title, message, true, cancelable);
    }

    /**
     * 显示进度对话框
     *
     * @param title 标题
     * @param msg 显示的消息内容
     * @param indeterminate 是否为不确定      indeterminate
     * @param cancelable 可否被用户取消，true：是，false：否
     * @param listener dialog取消的监听器
     */
    public void showDialog(String title, String msg, boolean indeterminate, boolean cancelable,
            DialogInterface.OnCancelListener listener) {
        cancelDialog();
        mDialog = ProgressDialog.show(this, title, msg, indeterminate, cancelable,
                listener);
    }

    /**
     * 取消进度对话框
     */
    public void cancelDialog() {
        if (mDialog != null) {
            // mDialog is not cleared afterwards, so later calls cancel the same dialog again.
            mDialog.cancel();
        }
    }

    /**
     * 显示遮罩层。
     */
    public void showMaskView() {
        // Only changes visibility when the mask is not already visible.
        if (mMaskView != null && mMaskView.getVisibility() != View.VISIBLE) {
            mMaskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏遮罩层。
     */
    public void hideMaskView() {
        if (mMaskView != null && mMaskView.getVisibility() == View.VISIBLE) {
            mMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * @return 获取遮罩层。
     */
    public View getMaskView() {
        return mMaskView;
    }
}
