/*
 * Fills InvitedFragment's list and empty-view fields from views found by id under the source root,
 * failing if one is absent or of another type. unbind reverses this exactly once.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class InvitedFragment_ViewBinding implements Unbinder {
    private InvitedFragment target;

    public InvitedFragment_ViewBinding(InvitedFragment target, View source) {
        this.target = target;

        target.mShareView = Utils.findRequiredViewAsType(source, R.id.lv_share_invited, "field 'mShareView'", ListView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_invited, "field 'mEmptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        InvitedFragment target = this.target;
        // The target reference is cleared on the first unbind, so a repeated call throws instead
        // of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment no longer points at views from a destroyed layout once these are null.
        target.mShareView = null;
        target.mEmptyView = null;
    }
}
