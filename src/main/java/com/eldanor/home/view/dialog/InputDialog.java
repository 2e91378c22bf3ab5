/*
 * A dialog with one text box that can be prefilled. On commit it passes the raw text, with the int
 * id from its Builder, to a commit listener, then closes. The Builder collects the id, the first
 * text and the listener. create hands it to the constructor, which copies them before initial
 * fills the box.
 */
package com.eldanor.home.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseDialog;

/**
 * 请求用户输入文字的Dialog
 */

public class InputDialog extends BaseDialog {

    @BindView(R.id.et_content_input)
    EditText mContentView;

    private String content;
    private int id;
    private OnCommitClickListener onCommitClickListener;

    public static class Builder {
        private Context context;
        private int id;
        private String content;
        private OnCommitClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setListener(OnCommitClickListener listener) {
            this.listener = listener;
            return this;
        }

        public InputDialog create() {
            return new InputDialog(context, this);
        }
    }

    public interface OnCommitClickListener {
        void onCommitClick(View view, int id, String content);
    }

    public InputDialog(Context context, Builder builder) {
        super(context);
        this.onCommitClickListener = builder.listener;
        this.id = builder.id;
        this.content = builder.content;
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        // Null or empty content leaves the box as the layout defines it.
        if (!TextUtils.isEmpty(content)) mContentView.setText(content);
    }

    @OnClick(R.id.btn_commit_input)
    void onClick(View view) {
        if (onCommitClickListener != null) {
            // The text is passed untrimmed and may be empty, since there is no check here.
            String content = mContentView.getText().toString();
            onCommitClickListener.onCommitClick(view, id, content);
        }
        // Closes even when no listener is set, so in that case the typed text is lost.
        cancel();
    }

    public void setOnCommitClickListener(OnCommitClickListener l) {
        this.onCommitClickListener = l;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_input;
    }

}
