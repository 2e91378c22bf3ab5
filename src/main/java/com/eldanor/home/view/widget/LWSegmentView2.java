/*
 * A plain View that adds nothing to its parent. Each constructor passes its arguments straight to
 * View, and onDraw only calls View.onDraw, so it draws exactly what a bare View draws.
 */
package com.eldanor.home.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class LWSegmentView2 extends View {

  public LWSegmentView2(Context context) {
    super(context);
  }

  public LWSegmentView2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LWSegmentView2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public LWSegmentView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }
}
