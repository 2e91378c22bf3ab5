/*
 * Runs a button through a countdown. Each tick disables the button and shows the remaining
 * seconds, and onFinish re-enables it with the captcha label.
 */
package com.eldanor.home.view.widget;

import android.os.CountDownTimer;
import android.widget.Button;

import com.eldanor.home.R;

public class CountDownTimerView extends CountDownTimer {

  /**
   * 可以用于获取验证码的按钮
   */
  private Button mButton;

  public CountDownTimerView(long millisInFuture, long countDownInterval, Button button) {
    super(millisInFuture, countDownInterval);
    mButton = button;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    mButton.setEnabled(false);
    long second = millisUntilFinished / 1000;
    mButton.setText(R.string.login_captcha_retry);
    // Puts the whole seconds before the retry text set just above; 59,400 ms left truncates to 59.
    mButton.setText(second + mButton.getText().toString());
  }

  @Override
  public void onFinish() {
    mButton.setEnabled(true);
    mButton.setText(R.string.login_captcha);
  }
}
