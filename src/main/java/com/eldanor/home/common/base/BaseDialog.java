package com.eldanor.home.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Base dialog: sets getLayoutResId as content, binds views with ButterKnife, then calls initial,
 * as BaseActivity does.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * Dialog布局ID。
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化业务。
     */
    protected void initial(Bundle savedInstanceState) {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initial(savedInstanceState);
    }
}
