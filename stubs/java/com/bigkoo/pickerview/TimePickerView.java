/* Stand-in for com.bigkoo.pickerview's TimePickerView, which no registry serves (see README, "Stand-ins"). */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog with a wheel for minutes and one for seconds where setType shows them (its places 4 and
 * 5; the app shows no other field), set to now; OK hands the picked time to the listener, the
 * fields not shown kept at now.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    /** The fields at setType's places 4 and 5. */
    private static final int[] FIELDS = {Calendar.MINUTE, Calendar.SECOND};

    private final AlertDialog dialog;

    private TimePickerView(final Builder builder) {
        final Calendar calendar = Calendar.getInstance();
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        LinearLayout wheels = new LinearLayout(builder.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[4 + i]) continue;
            pickers[i] = new NumberPicker(builder.context);
            pickers[i].setMaxValue(59);
            pickers[i].setValue(calendar.get(FIELDS[i]));
            wheels.addView(pickers[i]);
        }
        dialog = new AlertDialog.Builder(builder.context)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        for (int i = 0; i < FIELDS.length; i++) {
                            if (pickers[i] != null) calendar.set(FIELDS[i], pickers[i].getValue());
                        }
                        builder.listener.onTimeSelect(calendar.getTime(), null);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
