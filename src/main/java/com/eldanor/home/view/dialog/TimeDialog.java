/*
 * A BaseDialog subclass that takes only a context and adds no views or behaviour of its own.
 */
package com.eldanor.home.view.dialog;

import android.content.Context;

import com.eldanor.home.common.base.BaseDialog;

public class TimeDialog extends BaseDialog {
    public TimeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }
}
