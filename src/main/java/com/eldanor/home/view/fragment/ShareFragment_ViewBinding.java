/*
 * Looks up ShareFragment's list and empty-state views in the fragment's root view and clears both
 * fields on unbind. A missing lv_share_share or tv_empty_share, or a view of the wrong type, fails
 * at bind time.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ShareFragment_ViewBinding implements Unbinder {
    private ShareFragment target;

    public ShareFragment_ViewBinding(ShareFragment target, View source) {
        this.target = target;

        target.mShareView = Utils.findRequiredViewAsType(source, R.id.lv_share_share, "field 'mShareView'", ListView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_share, "field 'mEmptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareFragment target = this.target;
        // A second unbind throws, because the first one already nulled target; the two view fields
        // are cleared only on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mShareView = null;
        target.mEmptyView = null;
    }
}
