/*
 * Asks the user to accept the user agreement and the privacy policy. The two text links open
 * bundled HTML pages in WebActivity. Reject tells the listener and then exits the whole app; agree
 * tells the listener and closes the dialog. Builder.create also turns off cancelling, so the two
 * buttons are the only way out.
 */
package com.eldanor.home.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.common.base.BaseDialog;
import com.eldanor.home.view.activity.WebActivity;

public class UAPPDialog extends BaseDialog {

    /**
     * A tag chosen by the caller and passed back to both callbacks; it is 0 when Builder.setId is
     * never called.
     */
    private int id;
    private OnOptionClickListener onOptionClickListener;

    public UAPPDialog(Context context, Builder builder) {
        super(context);
        this.id = builder.id;
        this.onOptionClickListener = builder.listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_uapp;
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
    }

    /**
     * Attached to these four views by UAPPDialog_ViewBinding through debouncing listeners.
     */
    @OnClick({R.id.tv_ua_uapp, R.id.tv_pp_uapp, R.id.btn_reject_uapp, R.id.btn_agree_uapp})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ua_uapp:
                WebActivity.showWebPage(getContext(), getContext().getString(R.string.dialog_uapp_ua), "file:///android_asset/www/user_agreement.html");
                break;
            case R.id.tv_pp_uapp:
                WebActivity.showWebPage(getContext(), getContext().getString(R.string.dialog_uapp_pp), "file:///android_asset/www/privacy_policy.html");
                break;
            case R.id.btn_reject_uapp:
                if (onOptionClickListener != null) {
                    onOptionClickListener.onRejectClick(view, id);
                }
                // Runs after the callback returns, so the listener learns of the rejection before
                // the app exits.
                AppContext.getInstance().exitApplication();
                break;
            case R.id.btn_agree_uapp:
                if (onOptionClickListener != null) {
                    onOptionClickListener.onAgreeClick(view, id);
                }
                this.cancel();
                break;
            default:
                break;
        }
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.onOptionClickListener = listener;
    }

    public static class Builder {
        private int id;
        private Context context;
        private OnOptionClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setListener(OnOptionClickListener listener) {
            this.listener = listener;
            return this;
        }

        public UAPPDialog create() {
            UAPPDialog dialog = new UAPPDialog(this.context, this);
            // With both turned off, neither the back key nor a tap outside can close the dialog;
            // only agree or reject can.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    public interface OnOptionClickListener {
        void onAgreeClick(View view, int id);

        void onRejectClick(View view, int id);
    }
}
