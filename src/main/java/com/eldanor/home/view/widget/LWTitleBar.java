/*
 * A title bar built from an inflated layout with four text slots (left, title, right, additional)
 * and a border line. The constructor first inflates and binds the child views, then applies the
 * styled XML attributes through the same public setters that callers use later, so the views must
 * exist before any attribute is read. All four slots send clicks to one shared listener, which
 * dispatches by view id. For the left, right and additional slots, a per-slot click listener takes
 * priority over the Delegate. Title clicks go only to the Delegate.
 */
package com.eldanor.home.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanor.home.R;
import com.eldanor.home.common.util.DisplayUtils;

public class LWTitleBar extends RelativeLayout {
    private static final int DEFAULT_TITLE_TEXT_COLOR = Color.BLACK;
    /**
     * The value is in sp, and loadAttrs converts it to pixels with DisplayUtils.sp2px before
     * applying it as a fallback size.
     */
    public static final float DEFAULT_TITLE_TEXT_SIZE = 20;
    /**
     * Default text color for the left, right and additional slots; only the title defaults to
     * black.
     */
    private static final int DEFAULT_OTHER_TEXT_COLOR = Color.rgb(33,174,157);
    private static final float DEFAULT_OTHER_TEXT_SIZE = 16;
    private TextView leftView, titleView, rightView, additionalView;
    private View borderView;
    /**
     * The fallback click receiver, used for a slot only while that slot's own listener is null,
     * and the only receiver for title clicks.
     */
    private Delegate delegate;
    private OnClickListener rightClickListener;
    private OnClickListener leftClickListener;
    private OnClickListener additionalClickListener;

    public LWTitleBar(Context context) {
        this(context, null);
    }

    public LWTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: loadViews must run before loadAttrs, because every attribute setter
     * writes into the bound TextViews.
     */
    public LWTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadViews(context);
        loadAttrs(context, attrs, defStyleAttr);

    }

    // Indices below refer to the attributes of R.styleable.LWTitleBar
    private void loadAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr passes the theme's default style attribute, and defStyleRes 0 means there
        // is no fallback style resource.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LWTitleBar, defStyleAttr, 0);
        if (ta != null) {
            // Each slot gets color, then size, then text, then icon. Any attribute missing from
            // XML falls back to the given default.
            setLeftTextColor(ta.getColor(R.styleable.LWTitleBar_tb_leftTextColor, DEFAULT_OTHER_TEXT_COLOR));
            setTitleTextColor(ta.getColor(R.styleable.LWTitleBar_tb_titleTextColor, DEFAULT_TITLE_TEXT_COLOR));
            setRightTextColor(ta.getColor(R.styleable.LWTitleBar_tb_rightTextColor, DEFAULT_OTHER_TEXT_COLOR));
            setAdditionalTextColor(ta.getColor(R.styleable.LWTitleBar_tb_additionalTextColor, DEFAULT_OTHER_TEXT_COLOR));

            // The fallback sizes are stored in sp but must be pixels here, because
            // getDimensionPixelSize returns pixels and the int size setters apply them as
            // COMPLEX_UNIT_PX.
            int defaultOtherTextSize = DisplayUtils.sp2px(getContext(), DEFAULT_OTHER_TEXT_SIZE);
            int defaultTitleTextSize = DisplayUtils.sp2px(getContext(),DEFAULT_TITLE_TEXT_SIZE);

            setLeftTextSize(ta.getDimensionPixelSize(R.styleable.LWTitleBar_tb_leftTextSize, defaultOtherTextSize));
            setTitleTextSize(ta.getDimensionPixelSize(R.styleable.LWTitleBar_tb_titleTextSize, defaultTitleTextSize));
            setRightTextSize(ta.getDimensionPixelSize(R.styleable.LWTitleBar_tb_rightTextSize, defaultOtherTextSize));
            setAdditionalTextSize(ta.getDimensionPixelSize(R.styleable.LWTitleBar_tb_additionalTextSize, defaultOtherTextSize));

            // A missing text attribute yields null from getString, which is passed straight to
            // setText and leaves the slot empty.
            setLeftText(ta.getString(R.styleable.LWTitleBar_tb_leftText));
            setTitleText(ta.getString(R.styleable.LWTitleBar_tb_titleText));
            setRightText(ta.getString(R.styleable.LWTitleBar_tb_rightText));
            setAdditionalText(ta.getString(R.styleable.LWTitleBar_tb_additionalText));

            // A missing icon yields null, which clears that slot's compound drawable.
            setLeftIcon(ta.getDrawable(R.styleable.LWTitleBar_tb_leftIcon));
            setTitleIcon(ta.getDrawable(R.styleable.LWTitleBar_tb_titleIcon));
            setRightIcon(ta.getDrawable(R.styleable.LWTitleBar_tb_rightIcon));
            setAdditionalIcon(ta.getDrawable(R.styleable.LWTitleBar_tb_additionalIcon));
            // The border stays GONE unless tb_showBorder is true. Its color is applied either way,
            // defaulting to a mid gray.
            showBorder(ta.getBoolean(R.styleable.LWTitleBar_tb_showBorder, false));
            setBorderColor(ta.getColor(R.styleable.LWTitleBar_tb_borderColor, Color.rgb(0x9e, 0x9e, 0x9e)));

            // Returns the TypedArray for reuse, so it must not be read after this point.
            ta.recycle();
        }
    }

    private void loadViews(Context context) {
        // Inflating with this as the root attaches the layout's views to the title bar itself and
        // returns it, so the lookups below search the bar.
        View layout = View.inflate(context, R.layout.view_title_bar, this);
        leftView = layout.findViewById(R.id.tv_left_title);
        titleView = layout.findViewById(R.id.tv_title_title);
        rightView = layout.findViewById(R.id.tv_right_title);
        additionalView = layout.findViewById(R.id.tv_additional_title);
        borderView = layout.findViewById(R.id.v_border_title);
        // mOnClickListener is a field initializer, which Java runs after super() returns and
        // before the constructor body, so it is already non-null here. The four slots share it and
        // are told apart only by view id, so the ids in view_title_bar must match its switch
        // cases.
        leftView.setOnClickListener(mOnClickListener);
        titleView.setOnClickListener(mOnClickListener);
        rightView.setOnClickListener(mOnClickListener);
        additionalView.setOnClickListener(mOnClickListener);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setLeftText(String text) {
        leftView.setText(text);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    public void setAdditionalText(String text) {
        additionalView.setText(text);
    }

    /**
     * The resId overloads resolve a string resource. The String overloads accept null and show
     * empty text.
     */
    public void setLeftText(int resId) {
        leftView.setText(resId);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setRightText(int resId) {
        rightView.setText(resId);
    }

    public void setAdditionalText(int resId) {
        additionalView.setText(resId);
    }

    public void setLeftIcon(Drawable drawable) {
        // The left icon sits before the text. The title, right and additional slots put theirs
        // after the text.
        leftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setTitleIcon(Drawable drawable) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setRightIcon(Drawable drawable) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setAdditionalIcon(Drawable drawable) {
        additionalView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * These resource-id variants treat 0 in a position as no drawable, so passing 0 as resId
     * removes that slot's icon.
     */
    public void setLeftIcon(int resId) {
        leftView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setTitleIcon(int resId) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setRightIcon(int resId) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setAdditionalIcon(int resId) {
        additionalView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setLeftTextColor(int color) {
        leftView.setTextColor(color);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }

    public void setAdditionalTextColor(int color) {
        additionalView.setTextColor(color);
    }

    /**
     * The int overloads take raw pixels (COMPLEX_UNIT_PX), which matches the getDimensionPixelSize
     * values used in loadAttrs.
     */
    public void setLeftTextSize(int size) {
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitleTextSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setRightTextSize(int size) {
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setAdditionalTextSize(int size) {
        additionalView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * The argument order is title, left, right, additional. A null argument clears that slot's
     * text.
     */
    public void setText(String title, String left, String right, String additional) {
        setTitleText(title);
        setLeftText(left);
        setRightText(right);
        setAdditionalText(additional);
    }

    public void setIcon(Drawable titleIcon, Drawable leftIcon, Drawable rightIcon, Drawable additionalIcon) {
        setTitleIcon(titleIcon);
        setLeftIcon(leftIcon);
        setRightIcon(rightIcon);
        setAdditionalIcon(additionalIcon);
    }

    /**
     * Passing 0 for any argument removes that slot's icon.
     */
    public void setIcon(int titleIcon, int leftIcon, int rightIcon, int additionalIcon) {
        setTitleIcon(titleIcon);
        setLeftIcon(leftIcon);
        setRightIcon(rightIcon);
        setAdditionalIcon(additionalIcon);
    }

    /**
     * This overloads View.setVisibility with one value per slot, title first, and takes
     * View.VISIBLE, INVISIBLE or GONE. The border and the bar itself are not affected.
     */
    public void setVisibility(int titleVisibility, int leftVisibility, int rightVisibility, int additionalVisibility) {
        titleView.setVisibility(titleVisibility);
        leftView.setVisibility(leftVisibility);
        rightView.setVisibility(rightVisibility);
        additionalView.setVisibility(additionalVisibility);
    }

    public void setRightVisibility(int visibility) {
        rightView.setVisibility(visibility);
    }

    public void setLeftVisibility(int visibility) {
        leftView.setVisibility(visibility);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setAdditionalVisibility(int visibility) {
        additionalView.setVisibility(visibility);
    }

    /**
     * The float overloads use TextView's default unit, sp. Java picks the overload from the
     * argument type, so setLeftTextSize(16f) is 16 sp while setLeftTextSize(16) is 16 px; the two
     * match only when the scaled density is 1.
     */
    public void setLeftTextSize(float size) {
        leftView.setTextSize(size);
    }

    public void setTitleTextSize(float size) {
        titleView.setTextSize(size);
    }

    public void setRightTextSize(float size) {
        rightView.setTextSize(size);
    }

    public void setAdditionalTextSize(float size) {
        additionalView.setTextSize(size);
    }

    public void showBorder(boolean showBorder) {
        if (showBorder) {
            // GONE rather than INVISIBLE, so a hidden border takes no layout space.
            borderView.setVisibility(VISIBLE);
        } else {
            borderView.setVisibility(GONE);
        }
    }

    public void setBorderColor(int color) {
        borderView.setBackgroundColor(color);
    }

    //-----------------------------get------------------------------------
    public TextView getLeftView() {
        // Exposes the inner views so callers can change properties that no setter covers. Such
        // changes go straight to the view, and a later setter or attribute can overwrite them.
        return leftView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public TextView getAdditionalView() {
        return additionalView;
    }

    public View getBorderView() {
        return borderView;
    }

    public void setOnRightClickListener(OnClickListener rightClickListener) {
        // While non-null, this listener replaces the Delegate for right-slot clicks. Setting null
        // hands those clicks back to the Delegate.
        this.rightClickListener = rightClickListener;
    }

    public void setOnLeftClickListener(OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setOnAdditionalClickListener(OnClickListener additionalClickListener) {
        this.additionalClickListener = additionalClickListener;
    }

    /**
     * One callback per slot. Each receives the clicked slot TextView, not the title bar.
     */
    public interface Delegate {
        void onLeftClick(View lwTitlebar);

        void onAdditionalClick(View lwTitlebar);

        void onTitleClick(View lwTitlebar);

        void onRightClick(View lwTitlebar);
    }

    /**
     * Empty bodies for all four callbacks, so a subclass overrides only the slots it handles.
     */
    public static abstract class SimpleDelegate implements Delegate {

        @Override
        public void onLeftClick(View lwTitlebar) {
        }

        @Override
        public void onAdditionalClick(View lwTitlebar) {
        }

        @Override
        public void onTitleClick(View lwTitlebar) {
        }

        @Override
        public void onRightClick(View lwTitlebar) {
        }
    }

    /**
     * For left, right and additional, the slot's own listener wins and the Delegate is called only
     * when that listener is null. For example, with a Delegate set and setOnRightClickListener(l)
     * called, a right tap runs l only and onRightClick never fires. With neither set, a tap does
     * nothing.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_left_title:
                    if (leftClickListener != null) {
                        leftClickListener.onClick(v);
                    } else if (delegate != null){
                        delegate.onLeftClick(v);
                    }
                    break;
                case R.id.tv_right_title:
                    if (rightClickListener != null) {
                        rightClickListener.onClick(v);
                    } else if (delegate != null){
                        delegate.onRightClick(v);
                    }
                    break;
                case R.id.tv_additional_title:
                    if (additionalClickListener != null) {
                        additionalClickListener.onClick(v);
                    } else if (delegate != null){
                        delegate.onAdditionalClick(v);
                    }
                    break;
                // The title slot has no listener of its own, so only the Delegate can react to it.
                case R.id.tv_title_title:
                    if (delegate != null) {
                        delegate.onTitleClick(v);
                    }break;
            }
        }
    };

}
