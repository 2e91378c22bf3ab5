/*
 * Base fragment that inflates its layout, binds ButterKnife views, and then calls initial, with
 * suicide and unbinding on destroy. The host activity is stored in onAttach as a BaseActivity, and
 * every helper (fragment navigation, toasts, dialogs, title bar and mask view) forwards to it, so
 * navigation and UI state live in the activity, not here. This requires the host to be a
 * BaseActivity.
 */
package com.eldanor.home.common.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldanor.home.view.widget.LWTitleBar;

public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;
    /**
     * Set in onAttach; the helpers below depend on it, and most of them do nothing or return null
     * while it is null.
     */
    private BaseActivity mContext;

    /**
     * Fragment布局ID。
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化业务。
     *
     * @param instanceState 用于重新加载数据，之前不要做任何操作。
     */
    protected void initial(View parentView, Bundle instanceState) {}

    /**
     * 在{@link #onDestroy()}方法中进行释放注册的监听器或者变量等。
     */
    protected void suicide() {}

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not extend BaseActivity.
        mContext = (BaseActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Views are bound before initial runs, so subclasses can use bound fields there.
        mUnbinder = ButterKnife.bind(this, view);
        initial(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        suicide();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 添加Fragment。
     */
    public void addFragment(BaseFragment fragment) {
        // The fragment is placed through the activity's container and back stack, replacing this
        // fragment.
        if (mContext != null) {
            mContext.addFragment(fragment);
        }
    }

    /**
     * 移除Fragment
     */
    public void removeFragment() {
        if (mContext != null) {
            mContext.removeFragment();
        }
    }

    /**
     * 退出Activity。
     */
    public void exitActivity() {
        if (mContext != null) {
            mContext.exitActivity();
        }
    }

    /**
     * @return 获取标题栏。
     */
    public LWTitleBar getTitleBar() {
        // Null while detached; otherwise whatever the activity found under its title bar id, which
        // may also be null.
        if (mContext != null) {
            return mContext.getTitleBar();
        }
        return null;
    }

    /**
     * 消息提醒。
     *
     * @param msg 需要提醒的内容。
     */
    public void toast(String msg) {
        if (mContext != null) {
            mContext.toast(msg);
        }
    }

    /**
     * 消息提醒。
     *
     * @param strId 需要提醒的内容Id,需要从资源文件中获取。
     */
    public void toast(int strId) {
        if (mContext != null) {
            mContext.toast(strId);
        }
    }

    /**
     * @param message 显示的消息内容
     */
    public void showDialog(String message) {
        // Unlike the other helpers, the dialog methods do not check mContext, so they require the
        // fragment to be attached.
        mContext.showDialog(message);
    }

    /**
     * @param title 标题
     * @param message 显示的消息内容
     */
    public void showDialog(String title, String message) {
        mContext.showDialog(title, message);
    }

    /**
     * @param title 标题
     * @param message 显示的消息内容
     * @param cancelable 可否被用户取消，true：是，false：否
     */
    public void showDialog(String title, String message, boolean cancelable) {
        mContext.showDialog(title, message, cancelable);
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
        mContext.showDialog(title, msg, indeterminate, cancelable, listener);
    }

    /**
     * 取消进度对话框
     */
    public void cancelDialog() {
        // Cancels the activity's single dialog, which may have been opened by the activity or by
        // another fragment.
        mContext.cancelDialog();
    }

    /**
     * 显示遮罩层。
     */
    public void showMaskView() {
        if (mContext != null) {
            mContext.showMaskView();
        }
    }

    /**
     * 隐藏遮罩层。
     */
    public void hideMaskView() {
        if (mContext != null) {
            mContext.hideMaskView();
        }
    }

    /**
     * @return 获取遮罩层。
     */
    public View getMaskView() {
        // Returns null while the fragment is not attached.
        if (mContext != null) {
            return mContext.getMaskView();
        }
        return null;
    }
}
