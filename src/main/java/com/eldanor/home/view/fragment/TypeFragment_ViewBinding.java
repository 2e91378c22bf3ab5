/*
 * Finds TypeFragment's list view when the layout is bound, failing with the field name if it is
 * missing or of the wrong type. It clears the view again on unbind, and a second unbind throws.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class TypeFragment_ViewBinding implements Unbinder {
    private TypeFragment target;

    public TypeFragment_ViewBinding(TypeFragment target, View source) {
        this.target = target;

        target.mTypeView = Utils.findRequiredViewAsType(source, R.id.lv_type_type, "field 'mTypeView'", ListView.class);
    }

    @Override
    public void unbind() {
        TypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTypeView = null;
    }
}
