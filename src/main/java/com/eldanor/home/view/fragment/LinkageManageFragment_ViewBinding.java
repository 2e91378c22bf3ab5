/*
 * Connects a LinkageManageFragment's fields and handlers to the views of an inflated layout, and
 * later undoes that. The constructor looks up each view by resource id in the given source view,
 * casts it to the field's declared type and stores it in the target. It attaches debounced click
 * listeners that forward to target.onClick, and a text watcher that forwards to
 * target.onTextChanged. Views that carry a listener are also kept in private fields so that unbind
 * can detach those listeners. unbind may run only once per binding: it clears the target's view
 * fields, removes every listener and drops its own references.
 */
package com.eldanor.home.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class LinkageManageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled; unbind sets this to null, and a null here is how a second
     * unbind call is detected.
     */
    private LinkageManageFragment target;

    /**
     * These views are kept only so unbind can remove the listener attached to each; the fragment's
     * own fields for the same views are cleared separately.
     */
    private View iconLinkageView;
    private View nameLinkageView;
    /**
     * Held so that the exact same watcher instance can be passed to removeTextChangedListener in
     * unbind.
     */
    private TextWatcher nameLinkageTextWatcher;
    private View addInputLinkageView;
    private View deleteInputView;
    private View actionContainerInputView;
    private View addOutputLinkageView;
    private View deleteLinkageView;

    /**
     * Every listed id must be present in source: findRequiredView throws when one is missing, and
     * castView throws when the view is not of the field's type, so a layout mismatch fails here
     * rather than as a later null.
     */
    public LinkageManageFragment_ViewBinding(final LinkageManageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_icon_linkage, "field 'mIconView' and method 'onClick'");
        target.mIconView = Utils.castView(view, R.id.iv_icon_linkage, "field 'mIconView'", ImageView.class);
        iconLinkageView = view;
        // The debounced listener drops clicks that follow one another too quickly, so a fast
        // double tap reaches target.onClick once. Every clickable view here calls the same
        // onClick, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_name_linkage, "field 'mNameView' and method 'onTextChanged'");
        target.mNameView = Utils.castView(view, R.id.et_name_linkage, "field 'mNameView'", EditText.class);
        nameLinkageView = view;
        // Only onTextChanged forwards to the fragment, passing through unchanged the text, the
        // start index, the count of characters replaced and the count added.
        nameLinkageTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(nameLinkageTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_add_input_linkage, "field 'mAddInputView' and method 'onClick'");
        target.mAddInputView = Utils.castView(view, R.id.tv_add_input_linkage, "field 'mAddInputView'", TextView.class);
        addInputLinkageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mInputView is bound as a plain View with no cast and no listener, so any view type with
        // this id satisfies it.
        target.mInputView = Utils.findRequiredView(source, R.id.i_input_linkage, "field 'mInputView'");
        target.mInputNameView = Utils.findRequiredViewAsType(source, R.id.tv_name_input, "field 'mInputNameView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_input, "field 'mInputDeleteView' and method 'onClick'");
        target.mInputDeleteView = Utils.castView(view, R.id.iv_delete_input, "field 'mInputDeleteView'", ImageView.class);
        deleteInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_action_container_input, "field 'mInputActionContainerView' and method 'onClick'");
        target.mInputActionContainerView = Utils.castView(view, R.id.fl_action_container_input, "field 'mInputActionContainerView'", FrameLayout.class);
        actionContainerInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mInputActionView = Utils.findRequiredViewAsType(source, R.id.tv_action_input, "field 'mInputActionView'", TextView.class);
        target.mInputEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_input_linkage, "field 'mInputEmptyView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_output_linkage, "field 'mAddOutputView' and method 'onClick'");
        target.mAddOutputView = Utils.castView(view, R.id.tv_add_output_linkage, "field 'mAddOutputView'", TextView.class);
        addOutputLinkageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The output list and its empty-state view get no listeners, so no private field is kept
        // for them.
        target.mOutputView = Utils.findRequiredViewAsType(source, R.id.lv_output_linkage, "field 'mOutputView'", ListView.class);
        target.mOutputEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_output_linkage, "field 'mOutputEmptyView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete_linkage, "field 'mDeleteView' and method 'onClick'");
        target.mDeleteView = Utils.castView(view, R.id.tv_delete_linkage, "field 'mDeleteView'", TextView.class);
        deleteLinkageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LinkageManageFragment target = this.target;
        // A second unbind fails fast here, before any field or listener is touched again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are cleared, the fragment must not use the views until it is bound
        // again.
        target.mIconView = null;
        target.mNameView = null;
        target.mAddInputView = null;
        target.mInputView = null;
        target.mInputNameView = null;
        target.mInputDeleteView = null;
        target.mInputActionContainerView = null;
        target.mInputActionView = null;
        target.mInputEmptyView = null;
        target.mAddOutputView = null;
        target.mOutputView = null;
        target.mOutputEmptyView = null;
        target.mDeleteView = null;

        // Each listener is detached before its reference is dropped. This relies on the
        // constructor having set every one of these fields, which it does whenever it returns
        // normally.
        iconLinkageView.setOnClickListener(null);
        iconLinkageView = null;
        ((TextView) nameLinkageView).removeTextChangedListener(nameLinkageTextWatcher);
        nameLinkageTextWatcher = null;
        nameLinkageView = null;
        addInputLinkageView.setOnClickListener(null);
        addInputLinkageView = null;
        deleteInputView.setOnClickListener(null);
        deleteInputView = null;
        actionContainerInputView.setOnClickListener(null);
        actionContainerInputView = null;
        addOutputLinkageView.setOnClickListener(null);
        addOutputLinkageView = null;
        deleteLinkageView.setOnClickListener(null);
        deleteLinkageView = null;
    }
}
