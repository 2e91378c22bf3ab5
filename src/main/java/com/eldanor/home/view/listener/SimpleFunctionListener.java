/*
 * Gives empty bodies for the timer, share and remove callbacks of HomeAdapter.FunctionListener, so
 * a subclass overrides only the ones it needs.
 */
package com.eldanor.home.view.listener;

import android.view.View;

import com.eldanor.home.view.adapter.HomeAdapter;

public abstract class SimpleFunctionListener implements HomeAdapter.FunctionListener {

  @Override
  public void onTimerClick(View view, int position) {
  }

  @Override
  public void onShareClick(View view, int position) {
  }

  @Override
  public void onRemoveClick(View view, int position) {
  }
}
