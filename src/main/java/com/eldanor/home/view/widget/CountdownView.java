/*
 * Text view that draws a ring behind its text and counts currentCount down to 0 on a worker
 * thread, one step every delay ms. The thread only decrements the count and posts messages. The
 * Handler turns those messages into start, redraw-plus-onCount and end callbacks on the thread
 * that built the view. onDraw paints a full circle, then an arc whose sweep grows as the count
 * falls. startCount spawns a new thread each time. stopCount or leaving the window ends the loop
 * at its next check, and an end message is still sent.
 */
package com.eldanor.home.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.eldanor.home.R;

/**
 * 倒计时控件。
 */
public class CountdownView extends TextView implements Runnable {
  /**
   * Message codes for the handler; they only need to differ from one another.
   */
  private static final int WHAT_START = 33341;

  private static final int WHAT_COUNT = 33342;

  private static final int WHAT_END = 33343;

  /**
   * Count at which the arc is empty; each step adds 360/totalCount degrees to the sweep.
   */
  private int totalCount;

  /**
   * Steps left. The counting thread decrements it, and the UI thread reads it when drawing and in
   * onCount. It starts at cv_currentCount, or at totalCount if that attribute is absent.
   */
  private int currentCount;

  /**
   * Milliseconds slept after each step, so a full run takes about currentCount × delay.
   */
  private int delay;

  private int circleColor;

  private int completeColor;

  private Paint mCirclePaint;

  private Paint mArcPaint;

  /**
   * Volatile because stopCount and onDetachedFromWindow write it on the UI thread while the
   * counting thread reads it.
   */
  private volatile boolean isRunning;

  /**
   * The thread of the latest startCount. A thread left from an earlier start ends at its next
   * check, so only one thread counts at a time.
   */
  private volatile Thread countThread;

  private static final int DEFAULT_COUNT = 60;

  private static final int DEFAULT_DELAY = 1000;

  private OnCountListener onCountListener;

  public CountdownView(Context context) {
    this(context, null);
  }

  public CountdownView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attributes load first, since initial gives the paints the colors they set.
    loadAttrs(context, attrs, defStyleAttr);
    initial();
  }

  public CountdownView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    loadAttrs(context, attrs, defStyleAttr);
    initial();
  }

  /**
   * 加载属性
   */
  private void loadAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
    TypedArray array =
        context.obtainStyledAttributes(attrs, R.styleable.CountdownView, defStyleAttr, 0);
    if (array != null) {
      delay = array.getInteger(R.styleable.CountdownView_cv_delay, DEFAULT_DELAY);
      totalCount = array.getInteger(R.styleable.CountdownView_cv_totalCount, DEFAULT_COUNT);
      // Uses the totalCount read on the line above as its default, so these two lines must stay in
      // this order.
      currentCount = array.getInteger(R.styleable.CountdownView_cv_currentCount, totalCount);
      circleColor = array.getColor(R.styleable.CountdownView_cv_circleColor, Color.GRAY);
      completeColor = array.getColor(R.styleable.CountdownView_cv_completeColor, Color.BLACK);
      array.recycle();
    }
  }

  private void initial() {
    mCirclePaint = new Paint();
    mCirclePaint.setAntiAlias(true);
    mCirclePaint.setColor(circleColor);
    mCirclePaint.setStyle(Paint.Style.STROKE);

    mArcPaint = new Paint();
    mArcPaint.setAntiAlias(true);
    mArcPaint.setColor(completeColor);
    mArcPaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The ring is drawn first, so the text drawn by super sits on top of it.
    drawRing(canvas);
    super.onDraw(canvas);
  }

  private void drawRing(Canvas canvas) {
    int width = getWidth();

    int height = getHeight();

    int halfWidth = width / 2;

    int halfHeight = height / 2;

    float centerX = halfWidth;

    float centerY = halfHeight;

    // 半径取较短边的一半的24/25
    float radius = (width > height ? halfHeight : halfWidth) * 24 / 25;

    // The radius comes from int arithmetic. A 200×100 view gives 50*24/25 = 48, so the stroke is
    // 1.92 px and the ring stays inside the view.
    float strokeWidth = radius / 25;

    mCirclePaint.setStrokeWidth(strokeWidth);

    canvas.drawCircle(centerX, centerY, radius, mCirclePaint);

    mArcPaint.setStrokeWidth(strokeWidth);

    // The arc starts at the 3 o'clock position and the sweep uses integer math. With 45 of 60 left
    // it is 360 - 270 = 90 degrees; with 0 left it is a full 360.
    canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius,
        centerY + radius), 0, (360 - currentCount * 360 / totalCount), false, mArcPaint);
  }

  /**
   * Built without a Looper argument, so callbacks run on the thread that constructs the view,
   * which is where invalidate and the listener are called.
   */
  private final Handler mHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      switch (msg.what) {
        case WHAT_START:
          if (onCountListener != null) {
            onCountListener.onCountStart(CountdownView.this);
          }
          break;

        case WHAT_COUNT:
          // 重绘
          invalidate();

          if (onCountListener != null) {
            onCountListener.onCount(CountdownView.this, currentCount);
          }
          break;

        case WHAT_END:
          if (onCountListener != null) {
            onCountListener.onCountEnd(CountdownView.this);
          }
          break;
      }
      // Returning true marks every message as handled, unknown codes included.
      return true;
    }
  });

  @Override
  public void run() {
    // Sent before the loop test, so with currentCount already 0 the listener gets a start followed
    // straight by an end.
    mHandler.sendEmptyMessage(WHAT_START);

    // isRunning is tested first, so a stop leaves currentCount undecremented and a later
    // startCount continues from it. Each step decrements first, so a start of 60 already stands at
    // 59 on the first step, and the count ends at 0.
    while (isRunning && countThread == Thread.currentThread() && currentCount > 0) {
      currentCount--;
      // 每次消耗一个间隔时间，递减1
      mHandler.sendEmptyMessage(WHAT_COUNT);
      // The sleep follows the post, so the first redraw shows at once and the last step still
      // waits one delay before the end message.
      SystemClock.sleep(delay);
    }

    // Also sent when the loop ended by a stop or by a newer startCount, so each started thread
    // reports exactly one end.
    mHandler.sendEmptyMessage(WHAT_END);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Leaving the window ends the count loop at its next check, the same as stopCount.
    isRunning = false;
  }

  public void setOnCountListener(OnCountListener onCountListener) {
    this.onCountListener = onCountListener;
  }

  /**
   * 获取总数
   */
  public int getTotalCount() {
    return totalCount;
  }

  /**
   * 设置总数 耗时为：总数×间隔
   */
  public void setTotalCount(int totalCount) {
    // Neither this nor setCurrentCount redraws or restarts anything; the new value shows at the
    // next draw or step.
    this.totalCount = totalCount;
  }

  /**
   * 设置当前数
   */
  public void setCurrentCount(int currentCount) {
    this.currentCount = currentCount;
  }

  /**
   * 获取当前数
   */
  public int getCurrentCount() {
    return currentCount;
  }

  /**
   * 设置间隔的时间（默认时间为1s）
   */
  public void setDelay(int delay) {
    // Read before every sleep, so a change applies to a running count from its next step.
    this.delay = delay;
  }

  /**
   * 获取间隔时间
   */
  public int getDelay() {
    return delay;
  }

  /**
   * 开始计时
   */
  public void startCount() {
    // Set here rather than in run(), so a stopCount right after this call is not undone.
    isRunning = true;
    // Each call starts a new thread, and replacing countThread makes any earlier thread exit at
    // its next check.
    countThread = new Thread(this);
    countThread.start();
  }

  /**
   * 停止计时
   */
  public void stopCount() {
    // Does not interrupt the sleep, so the thread may wait up to one more delay before it sends
    // the end message.
    isRunning = false;
  }

  /**
   * 获取计时状态
   */
  public boolean isRunning() {
    return isRunning;
  }

  /**
   * 计时的回调
   */
  public interface OnCountListener {
    /**
     * 开始计时
     */
    void onCountStart(View view);

    /**
     * 计时回调
     *
     * @param view 控件本身
     * @param time 剩余的数
     */
    void onCount(View view, int time);

    /**
     * 结束计时
     */
    void onCountEnd(View view);
  }

  /**
   * 设置圆圈的颜色
   */
  public void setCircleColor(int circleColor) {
    this.circleColor = circleColor;
    // Also updates the paint, but the ring only repaints on the next invalidate.
    mCirclePaint.setColor(circleColor);
  }

  /**
   * 设置完成之后的颜色
   */
  public void setCompleteColor(int completeColor) {
    this.completeColor = completeColor;
    mArcPaint.setColor(completeColor);
  }

  /**
   * 获取圆圈的颜色
   */
  public int getCircleColor() {
    return circleColor;
  }

  /**
   * 获取完成后圆弧的颜色
   */
  public int getCompleteColor() {
    return completeColor;
  }
}
