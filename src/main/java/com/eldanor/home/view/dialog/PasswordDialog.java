/*
 * A dialog with old and new password fields. It checks both with LoginUtils and, when both pass,
 * sends them with the Builder's id to the listener and closes. The Builder sets only the id and
 * the listener, so neither field is prefilled.
 */
package com.eldanor.home.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseDialog;
import com.eldanor.home.common.util.LoginUtils;

/**
 * 修改密码Dialog
 */

public class PasswordDialog extends BaseDialog {

    @BindView(R.id.et_old_password)
    EditText mOldView;
    @BindView(R.id.et_new_password)
    EditText mNewView;

    private int id;
    /**
     * Named for commit but typed as OnConfirmClickListener. It comes from the Builder, or later
     * from setOnCommitClickListener.
     */
    private PasswordDialog.OnConfirmClickListener onCommitClickListener;

    public static class Builder {
        private Context context;
        private int id;
        private PasswordDialog.OnConfirmClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setListener(PasswordDialog.OnConfirmClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PasswordDialog create() {
            return new PasswordDialog(context, this);
        }
    }

    public interface OnConfirmClickListener {
        void onCommitClick(View view, int id, String... message);
    }

    public PasswordDialog(Context context, Builder builder) {
        super(context);
        this.id = builder.id;
        this.onCommitClickListener = builder.listener;
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
    }

    @OnClick(R.id.btn_commit_password)
    void onClick(View view) {
        //获取数据
        String oldPwd = mOldView.getText().toString().trim();
        String newPwd = mNewView.getText().toString().trim();
        //检测密码合法性
        if (!LoginUtils.checkPassword(oldPwd)) return;
        if (!LoginUtils.checkPassword(newPwd)) return;
        //回调并关闭
        if (onCommitClickListener != null) {
            // The values arrive in the order old then new, so message[0] is the old password and
            // message[1] the new one.
            onCommitClickListener.onCommitClick(view, id, oldPwd, newPwd);
        }
        cancel();
    }

    public void setOnCommitClickListener(PasswordDialog.OnConfirmClickListener l) {
        this.onCommitClickListener = l;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_password;
    }

}
