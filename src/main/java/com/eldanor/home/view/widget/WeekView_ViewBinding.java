/*
 * Connects a WeekView to its layout children. The constructor looks up the summary label, installs
 * a click listener on each of the seven day labels that forwards to WeekView.onClick, and fills
 * the target's day list in Sunday-to-Saturday order. It keeps its own references to the seven
 * clickable views so unbind() can detach their listeners, then drops those references along with
 * the target's view fields. The constructor runs before unbind(), and unbind() may succeed only
 * once.
 */
package com.eldanor.home.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class WeekView_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind(); a null value marks the bindings as already cleared.
   */
  private WeekView target;
  private View sunWeekView;
  private View monWeekView;
  private View tueWeekView;
  private View wedWeekView;
  private View thuWeekView;
  private View friWeekView;
  private View satWeekView;

  /**
   * Uses the widget as its own search root, which matches how WeekView inflates its layout into
   * itself.
   */
  public WeekView_ViewBinding(WeekView target) {
    this(target, target);
  }

  public WeekView_ViewBinding(final WeekView target, View source) {
    this.target = target;

    // The findRequiredView lookups throw if the id is absent from source, so a layout missing any
    // of these labels fails at construction rather than leaving a null field.
    target.mShowView = Utils.findRequiredViewAsType(source, R.id.tv_show_week, "field 'mShowView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sun_week, "method 'onClick'");
    sunWeekView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // runs the re-enable message posted by the first click, so a rapid double tap toggles a day
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mon_week, "method 'onClick'");
    monWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tue_week, "method 'onClick'");
    tueWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wed_week, "method 'onClick'");
    wedWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thu_week, "method 'onClick'");
    thuWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fri_week, "method 'onClick'");
    friWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sat_week, "method 'onClick'");
    satWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Argument order fixes list positions 0 to 6 as Sunday to Saturday, the same indices that
    // onClick and update() use for states; listFilteringNull drops nulls, though the required
    // lookups never return null.
    target.mWeekView = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_sun_week, "field 'mWeekView'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_mon_week, "field 'mWeekView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_tue_week, "field 'mWeekView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_wed_week, "field 'mWeekView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_thu_week, "field 'mWeekView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_fri_week, "field 'mWeekView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_sat_week, "field 'mWeekView'", TextView.class));
  }

  @Override
  public void unbind() {
    WeekView target = this.target;
    // Clearing target first makes a second call throw here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowView = null;
    target.mWeekView = null;

    // Removing each listener stops later taps from reaching a WeekView whose view fields are now
    // null, where update() would fail.
    sunWeekView.setOnClickListener(null);
    sunWeekView = null;
    monWeekView.setOnClickListener(null);
    monWeekView = null;
    tueWeekView.setOnClickListener(null);
    tueWeekView = null;
    wedWeekView.setOnClickListener(null);
    wedWeekView = null;
    thuWeekView.setOnClickListener(null);
    thuWeekView = null;
    friWeekView.setOnClickListener(null);
    friWeekView = null;
    satWeekView.setOnClickListener(null);
    satWeekView = null;
  }
}
