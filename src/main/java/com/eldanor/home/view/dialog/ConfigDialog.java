/*
 * Asks for a name in a single text field, prefilled from the Builder. It hands the trimmed text,
 * with the long id given to the Builder, to a save listener. The Builder only collects values.
 * create passes it to the constructor, which copies them into fields before initial fills the text
 * field.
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
 * 用于请求输入信息的Dialog
 */

public class ConfigDialog extends BaseDialog {

    @BindView(R.id.et_name_config)
    EditText mNameView;

    private long id;
    private String name;
    private OnSaveClickListener onSaveClickListener;

    public static class Builder {
        private Context context;
        private long id;
        private String name;
        private OnSaveClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setId(long id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setListener(OnSaveClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfigDialog create() {
            return new ConfigDialog(context, this);
        }
    }

    public interface OnSaveClickListener {
        void onSaveClick(View view, long id, String... message);
    }

    public ConfigDialog(Context context, Builder builder) {
        super(context);
        this.id = builder.id;
        this.name = builder.name;
        this.onSaveClickListener = builder.listener;
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        mNameView.setText(name);
        // The back key and outside taps cannot close it, so it stays open until a save succeeds or
        // code closes it.
        setCancelable(false);
    }

    @OnClick(R.id.btn_save_config)
    void onClick(View view) {
        //检测内容是否为空
        String name = mNameView.getText().toString().trim();
        // Blank input, such as "  " which trims to empty, returns without closing, so the user
        // must type a name.
        if (TextUtils.isEmpty(name)) return;
        //触发监听事件
        if (onSaveClickListener != null) onSaveClickListener.onSaveClick(view, id, name);
        cancel();
    }

    public void setOnSaveClickListener(OnSaveClickListener l) {
        this.onSaveClickListener = l;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_config;
    }

}
