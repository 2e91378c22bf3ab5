/*
 * Two-sided toggle: a left and a right text view with a line between them, inflated from a layout,
 * where each side is selected on its own. A selected side shows its selected text in colorB on a
 * colorA background; an unselected side reverses the colors. The line turns colorB only when both
 * sides are selected. A click flips one side and reports its new state to the delegate. When the
 * view is disabled or has no delegate, a click does nothing. setLeftAndRightState sets both sides
 * and repaints through showSegment.
 */
package com.eldanor.home.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanor.home.R;
import com.eldanor.home.common.util.DisplayUtils;

public class LWSegmentView extends LinearLayout {

  /**
   * In sp; loadAttrs converts it to pixels for the default text size.
   */
  public static final int DEFAULT_TEXT_SIZE = 16;

  /**
   * Used for colorA and colorB when their attributes are absent.
   */
  public static final int DEFAULT_COLOR_A = Color.RED;

  public static final int DEFAULT_COLOR_B = Color.GREEN;

  // 左边的文字
  private String leftText;

  private String leftTextSelected;

  /**
   * The left and right selections are independent, so both may be on at once.
   */
  private boolean leftSelected;

  private String rightText;

  private String rightTextSelected;

  private boolean rightSelected;

  /**
   * Background of a selected side and text color of an unselected one; colorB is used the other
   * way round.
   */
  private int colorA;

  private int colorB;

  /**
   * Pixel size, applied with COMPLEX_UNIT_PX.
   */
  private int textSize;

  private TextView leftView;

  private View lineView;

  private TextView rightView;

  public LWSegmentView(Context context) {
    this(context, null);
  }

  public LWSegmentView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LWSegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Order matters: showSegment reads both the attributes and the views, so both must be loaded
    // first.
    loadAttrs(context, attrs, defStyleAttr);
    loadViews(context);
    showSegment();
  }

  public LWSegmentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    loadAttrs(context, attrs, defStyleAttr);
    loadViews(context);
    showSegment();
  }

  /**
   * 加载属性
   */
  private void loadAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
    TypedArray array =
        context.obtainStyledAttributes(attrs, R.styleable.LWSegmentView, defStyleAttr, 0);
    if (array != null) {
      // Each text stays null when its attribute is not set.
      leftText = array.getString(R.styleable.LWSegmentView_sv_leftText);
      leftTextSelected = array.getString(R.styleable.LWSegmentView_sv_leftTextSelected);
      leftSelected = array.getBoolean(R.styleable.LWSegmentView_sv_leftSelected, false);

      rightText = array.getString(R.styleable.LWSegmentView_sv_rightText);
      rightTextSelected = array.getString(R.styleable.LWSegmentView_sv_rightTextSelected);
      rightSelected = array.getBoolean(R.styleable.LWSegmentView_sv_rightSelected, false);

      colorA = array.getColor(R.styleable.LWSegmentView_sv_colorA, DEFAULT_COLOR_A);
      colorB = array.getColor(R.styleable.LWSegmentView_sv_colorB, DEFAULT_COLOR_B);
      // When the attribute is absent, the default is DisplayUtils.sp2px applied to 16.
      textSize =
          array.getDimensionPixelSize(R.styleable.LWSegmentView_sv_textSize, DisplayUtils.sp2px(getContext(), DEFAULT_TEXT_SIZE));

      array.recycle();
    }
  }

  private void loadViews(Context context) {
    // Inflating with this as root adds the layout's children to this LinearLayout and returns
    // this, so the lookups below search those children.
    View view = View.inflate(context, R.layout.view_segment, this);
    leftView = view.findViewById(R.id.tv_left_segment);
    lineView = view.findViewById(R.id.v_line_segment);
    rightView = view.findViewById(R.id.tv_right_segment);

    // One listener serves both sides and tells them apart by view id.
    leftView.setOnClickListener(mOnClickListener);
    rightView.setOnClickListener(mOnClickListener);
  }

  private void showSegment() {
    // 设置文字大小
    setTextSize(textSize);

    if (leftSelected) {
      leftView.setText(leftTextSelected);
      leftView.setTextColor(colorB);
      leftView.setBackgroundColor(colorA);
    } else {
      leftView.setText(leftText);
      leftView.setTextColor(colorA);
      leftView.setBackgroundColor(colorB);
    }

    if (rightSelected) {
      rightView.setText(rightTextSelected);
      rightView.setTextColor(colorB);
      rightView.setBackgroundColor(colorA);
    } else {
      rightView.setText(rightText);
      rightView.setTextColor(colorA);
      rightView.setBackgroundColor(colorB);
    }

    // The line takes colorB only when both sides are selected; with one side or none selected it
    // stays colorA.
    if (leftSelected && rightSelected) {
      lineView.setBackgroundColor(colorB);
    } else {
      lineView.setBackgroundColor(colorA);
    }
  }

  /**
   * 切换左边
   */
  private void switchLeft() {
    // Flips the state first, then repaints only the left side and the line, leaving the right side
    // untouched.
    leftSelected = !leftSelected;

    if (leftSelected) {
      leftView.setText(leftTextSelected);
      leftView.setTextColor(colorB);
      leftView.setBackgroundColor(colorA);
    } else {
      leftView.setText(leftText);
      leftView.setTextColor(colorA);
      leftView.setBackgroundColor(colorB);
    }

    if (leftSelected && rightSelected) {
      lineView.setBackgroundColor(colorB);
    } else {
      lineView.setBackgroundColor(colorA);
    }
  }

  /**
   * 切换右边
   */
  private void switchRight() {
    rightSelected = !rightSelected;

    if (rightSelected) {
      rightView.setText(rightTextSelected);
      rightView.setTextColor(colorB);
      rightView.setBackgroundColor(colorA);
    } else {
      rightView.setText(rightText);
      rightView.setTextColor(colorA);
      rightView.setBackgroundColor(colorB);
    }

    if (leftSelected && rightSelected) {
      lineView.setBackgroundColor(colorB);
    } else {
      lineView.setBackgroundColor(colorA);
    }
  }

  private View.OnClickListener mOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // A disabled segment ignores clicks without changing state.
      if (!isEnabled()) {
        return;
      }

      // With no delegate set, a click changes nothing, not even what is shown.
      if (delegate == null) {
        return;
      }

      int id = v.getId();
      if (id == R.id.tv_left_segment) {
        switchLeft();
        // The delegate gets the state after the flip, e.g. true on the first click of an
        // unselected left side.
        delegate.onLeftClick(v, leftSelected);
      } else if (id == R.id.tv_right_segment) {
        switchRight();
        delegate.onRightClick(v, rightSelected);
      }
    }
  };

  private Delegate delegate;

  public interface Delegate {
    void onLeftClick(View view, boolean selected);

    void onRightClick(View view, boolean selected);
  }

  public void setLeftText(CharSequence charSequence) {
    // Changes only the shown text; the next showSegment or switchLeft puts back leftText or
    // leftTextSelected.
    leftView.setText(charSequence);
  }

  public void setLeftText(int textRes) {
    leftView.setText(textRes);
  }

  public void setRightText(CharSequence charSequence) {
    rightView.setText(charSequence);
  }

  public void setRightText(int textRes) {
    rightView.setText(textRes);
  }

  /**
   * 设置字体大小
   */
  public void setTextSize(int size) {
    // Takes pixels, so callers must pass a value already converted, as loadAttrs does.
    leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  /**
   * Sets both states at once and repaints through showSegment without notifying the delegate.
   */
  public void setLeftAndRightState(boolean left, boolean right) {
    leftSelected = left;
    rightSelected = right;
    showSegment();
  }

  public void setDelegate(Delegate delegate) {
    this.delegate = delegate;
  }
}
