/*
 * Collects a contact and a description, rejects either when empty after trimming, and sends both
 * with the log checkbox state through the Gizwits SDK userFeedback call. After a send, the commit
 * button is disabled and a delayed message 99 to mHandler re-enables it; suicide removes any
 * pending message before dropping the handler.
 */
package com.eldanor.home.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.orhanobut.logger.Logger;

/**
 * 反馈
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * 按钮超时
     */
    public static final long DEFAULT_DELAY = 5 * 1000;

    @BindView(R.id.et_contact_feedback)
    EditText mContactView;

    @BindView(R.id.et_describe_feedback)
    EditText mDescribeView;

    @BindView(R.id.cb_log_feedback)
    CheckBox mLogView;

    @BindView(R.id.btn_commit_feedback)
    Button mCommitView;

    /**
     * 按钮软控
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only code 99 is acted on, matching what onClick posts and suicide removes.
            if (msg.what == 99) mCommitView.setEnabled(true);
            return true;
        }
    });

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        getTitleBar().setLeftText(R.string.profile_feedback);
    }

    @OnClick(R.id.btn_commit_feedback)
    void onClick(View v) {
        // commit() returns false after showing a validation toast, so the button stays enabled for
        // a retry.
        if (v.getId() == R.id.btn_commit_feedback && commit()) {
            mCommitView.setEnabled(false);
            // With DEFAULT_DELAY at 5 * 1000 ms, the button comes back five seconds after a
            // successful send.
            mHandler.sendEmptyMessageDelayed(99, DEFAULT_DELAY);
        }
    }

    private boolean commit() {
        String contact = mContactView.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            toast(R.string.feedback_contact_tip);
            return false;
        }
        String describe = mDescribeView.getText().toString().trim();
        if (TextUtils.isEmpty(describe)) {
            toast(R.string.feedback_describe_tip);
            return false;
        }
        boolean isLog = mLogView.isChecked();
        Logger.d(contact, describe, isLog);
        GizWifiSDK.sharedInstance().userFeedback(contact.trim(), describe.trim(), isLog);
        toast(R.string.feedback_commit_tip);
        // Text fields are cleared only after the send call; the log checkbox keeps its state.
        mContactView.setText("");
        mDescribeView.setText("");
        return true;
    }

    @Override
    protected void suicide() {
        super.suicide();
        // Clearing message 99 first stops a pending re-enable from reaching the button after
        // teardown.
        mHandler.removeMessages(99);
        mHandler = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

}
