/*
 * Lets the user pick a scene task's time from fifteen presets or a custom value. The list holds
 * the times 1 to 15, and a footer shows the custom time; the current time from the arguments
 * decides which one is marked. A choice is posted on EventBus as a Message with what = 2 and the
 * time in arg1, and the screen then closes. The scene editor applies that message to the task it
 * opened this screen for.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.common.util.TimeUtils;
import com.eldanor.home.view.adapter.TimeAdapter;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SceneTimeFragment extends BaseFragment {

    public static final String KEY_TIME = "key_time";

    /**
     * time is the task's current value, which loadTimes reads back to mark the selection.
     */
    public static SceneTimeFragment newInstance(int time) {
        SceneTimeFragment fragment = new SceneTimeFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TIME, time);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.lv_time_time)
    ListView mTimeView;
    private TextView mCustomView;
    private ImageView mSelectView;
    private TimeAdapter mTimeAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_scene_time;
    }

    @Override
    protected void initial(View view, Bundle savedInstance) {
        super.initial(view, savedInstance);
        setupTitleBar();
        setupTimeView();
        loadTimes();
    }

    private void setupTitleBar() {
        getTitleBar().setLeftText(R.string.scene_time_select);
        getTitleBar().setRightVisibility(View.GONE);
    }

    private void setupTimeView() {
        mTimeView.addFooterView(getFooterView());
        mTimeAdapter = new TimeAdapter(getContext());
        mTimeView.setAdapter(mTimeAdapter);
        mTimeView.setOnItemClickListener(mOnItemClickListener);
    }

    private View getFooterView() {
        View footer = View.inflate(getContext(), R.layout.view_footer_time, null);
        mCustomView = footer.findViewById(R.id.tv_custom_time_footer);
        mSelectView = footer.findViewById(R.id.iv_select_time_footer);
        return footer;
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            select(position);
        }
    };

    private void select(int position) {
        // Positions 0 to 14 are the fifteen preset rows, and position 15 is the footer, which
        // opens the picker.
        if (position < 15) {
            int time = mTimeAdapter.getTime(position);
            showSelect(time);
            postTime(time);
            removeFragment();
        } else {
            // The picker shows only the minute and second columns (the last two of six flags). The
            // value is built by TimeUtils.time2Int with hours passed as 0.
            TimePickerView picker = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    int second = calendar.get(Calendar.SECOND);
                    int time = TimeUtils.time2Int(0, minute, second);
                    postTime(time);
                    removeFragment();
                }
            })
                    .setType(new boolean[]{false, false, false, false, true, true})
                    .build();
            picker.show();
        }
    }

    /**
     * Message.obtain takes a pooled Message; what = 2 is the code the scene editor treats as a
     * chosen time.
     */
    private void postTime(int time) {
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = time;
        EventBus.getDefault().post(message);
    }

    private void loadTimes() {
        // Adds the times 1 through 15 in order. getArguments must be set, as newInstance does.
        for (int i = 1; i <= 15; i++) mTimeAdapter.addTime(i);
        int time = getArguments().getInt(KEY_TIME);
        showSelect(time);
    }

    private void showSelect(int time) {
        // Times up to 15 are marked in the list, and the footer shows the custom label. For
        // example, 7 marks a list row, while 90 clears the list mark (-1), shows
        // TimeUtils.time2String(90) in the footer and shows its check icon.
        if (time <= 15) {
            mTimeAdapter.setSelect(time);
            mCustomView.setText(R.string.time_custom);
            mSelectView.setVisibility(View.GONE);
        } else {
            mTimeAdapter.setSelect(-1);
            mCustomView.setText(TimeUtils.time2String(time));
            mSelectView.setVisibility(View.VISIBLE);
        }
    }
}
