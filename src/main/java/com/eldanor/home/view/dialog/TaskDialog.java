/*
 * Offers two fixed task choices, delay and device, in a list and passes the chosen row to a
 * listener the caller sets, then closes. initial builds the adapter after the base setup. The
 * internal listener forwards each click and then cancels the dialog.
 */
package com.eldanor.home.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseDialog;
import com.eldanor.home.view.adapter.ItemAdapter;

public class TaskDialog extends BaseDialog {
    @BindView(R.id.lv_type_task)
    ListView mTypeView;

    private ItemAdapter mItemAdapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    public TaskDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_task;
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        setupTypeView();
    }

    private void setupTypeView() {
        mTypeView.setOnItemClickListener(mOnItemClickListener);
        mItemAdapter = new ItemAdapter(getContext());
        mTypeView.setAdapter(mItemAdapter);
        // Row 0 is delay and row 1 is device, so a caller's listener receives position 0 or 1.
        mItemAdapter.addItem(new ItemAdapter.Item(getContext().getString(R.string.dialog_task_delay), null, true));
        mItemAdapter.addItem(new ItemAdapter.Item(getContext().getString(R.string.dialog_task_device), null, true));
    }

    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, position, id);
            }
            // Cancels even when no caller listener is set, so any tap on a row closes the dialog.
            cancel();
        }
    };

    /**
     * Returns this for chaining. The field is read at click time, so it may be set before or after
     * the dialog is shown.
     */
    public TaskDialog setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }
}
