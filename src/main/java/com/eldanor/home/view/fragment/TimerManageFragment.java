/*
 * Edits one device scheduler. onCreate takes the device and scheduler from the arguments; when no
 * scheduler was passed, it starts a blank one and marks the screen as adding. setupOtherView fills
 * the time picker, week view, action label and remark from mScheduler, and their listeners write
 * each change back into that same object, which is the state every handler here shares. The action
 * screen is reached through the hosting MiddleActivity, and the chosen attributes come back as an
 * EventBus Message. Saving requires non-empty attributes and stamps a date derived from the time.
 * It then creates the timer through GizDeviceSchedulerCenter or edits it through the scheduler
 * itself, and a successful reply closes the fragment.
 */
package com.eldanor.home.view.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.common.util.ToolUtils;
import com.eldanor.home.view.activity.MiddleActivity;
import com.eldanor.home.view.widget.WeekView;
import com.gizwits.gizwifisdk.api.GizDeviceScheduler;
import com.gizwits.gizwifisdk.api.GizDeviceSchedulerCenter;
import com.gizwits.gizwifisdk.api.GizDeviceSchedulerSuper;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizSchedulerType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSchedulerCenterListener;
import com.gizwits.gizwifisdk.listener.GizDeviceSchedulerListener;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 时间管理
 */
public class TimerManageFragment extends BaseFragment {
    @BindView(R.id.tp_picker_timer) TimePicker mPickerView;
    @BindView(R.id.tv_action_timer) TextView mActionView;
    @BindView(R.id.wv_repeat_timer) WeekView mRepeatView;
    @BindView(R.id.tv_delete_timer) TextView mDeleteView;
    @BindView(R.id.et_remark_timer) EditText mRemarkView;

    /**
     * After onCreate this is never null. The views write into it, and save sends it as it stands.
     */
    private GizDeviceScheduler mScheduler;
    private GizWifiDevice mDevice;
    /**
     * True when no scheduler came in the arguments. It makes save create rather than edit, hides
     * the delete button, and chooses which failure toast the center listener shows.
     */
    private boolean isAdd = false;

    /**
     * A null scheduler is accepted here and turns the screen into adding a new timer.
     */
    public static TimerManageFragment newInstance(GizWifiDevice device, GizDeviceScheduler scheduler) {
        Bundle args = new Bundle();
        args.putParcelable("key_device", device);
        args.putParcelable("key_scheduler", scheduler);
        TimerManageFragment fragment = new TimerManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_timer_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mDevice = args.getParcelable("key_device");
            mScheduler = args.getParcelable("key_scheduler");
        }
        // This runs after the argument read, so a missing bundle and a missing scheduler both lead
        // to adding.
        if (mScheduler == null) {
            isAdd = true;
            mScheduler = new GizDeviceScheduler();
        }
    }

    @Override
    protected void initial(View rootView, Bundle savedInstanceState) {
        super.initial(rootView, savedInstanceState);

        // 禁掉Save from parent enabled 属性
        mPickerView.setSaveFromParentEnabled(false);
        mPickerView.setSaveEnabled(true);

        // The check stops a second call to initial from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setupTitleBar();

        setupOtherView();
    }

    /**
     * 设置头部自定义栏
     */
    private void setupTitleBar() {
        getTitleBar().setRightIcon(0);
        getTitleBar().setRightText(R.string.app_save);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * 保存定时任务
     */
    private void save() {
        // Only the action is validated. The time is already filled for new timers by
        // setupOtherView.
        if (!checkData()) return;
        if (isAdd) { // 新增定时
            createTimer();
        } else { // 修改定时
            updateTimer();
        }
    }

    /**
     * 检测数据
     */
    private boolean checkData() {
        ConcurrentHashMap<String, Object> attrs = mScheduler.getAttrs();
        // An empty map fails as well as a null one, so a scheduler with no action is never sent.
        if (attrs == null || attrs.isEmpty()) {
            toast(R.string.scene_tip_action);
            return false;
        }
        return true;
    }

    /**
     * 创建定时任务
     */
    private void createTimer() {
        String uid = AppContext.getInstance().uid;
        String token = AppContext.getInstance().token;
        // Without a uid and token, save does nothing at all: no dialog and no toast.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) return;
        showDialog(getString(R.string.timer_adding));
        // 设置date字段
        mScheduler.setDate(getDateByTime(mScheduler.getTime()));
        // setListener is static on the SDK class, so it is set just before each call. Delete
        // reuses the same listener, and isAdd tells the two replies apart.
        GizDeviceSchedulerCenter.setListener(schedulerCenterListener);
        GizDeviceSchedulerCenter.createScheduler(uid, token, mDevice, mScheduler);
    }

    /**
     * 更新定时任务
     */
    private void updateTimer() {
        String uid = AppContext.getInstance().uid;
        String token = AppContext.getInstance().token;
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) return;
        showDialog(getString(R.string.app_updating));
        // Attached to this scheduler object before editSchedulerInfo. On success the fragment
        // closes; on failure it stays open for another try.
        mScheduler.setListener(new GizDeviceSchedulerListener() {
            @Override
            public void didUpdateSchedulerInfo(GizDeviceScheduler scheduler, GizWifiErrorCode result) {
                super.didUpdateSchedulerInfo(scheduler, result);
                cancelDialog();
                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    toast(R.string.app_update_success);
                    removeFragment();
                } else {
                    toast(R.string.app_update_fail);
                }
            }
        });

        // 设置date字段
        mScheduler.setDate(getDateByTime(mScheduler.getTime()));
        // A null weekday list is sent as one-time. Any non-null list, even an empty one, is sent
        // as weekly repeat.
        if (mScheduler.getWeekdays() == null) { // 没有重复天就是单次任务
            mScheduler.editSchedulerInfo(uid, token, GizSchedulerType.GizSchedulerOneTime);
        } else {
            mScheduler.editSchedulerInfo(uid, token, GizSchedulerType.GizSchedulerWeekRepeat);
        }
    }

    /**
     * 通过时分获取日期
     * @param time 时间
     * @return 日期
     */
    private String getDateByTime(String time) {
        // Expects text of the form hour colon minute, as the picker listeners write it, so "7:5"
        // gives 7 and 5. Text without a colon or with non-digits throws.
        int hour = Integer.parseInt(time.split(":")[0]);
        int minute = Integer.parseInt(time.split(":")[1]);
        // 时间比现在的早，就用第二天
        Calendar calendar = Calendar.getInstance();
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = calendar.get(Calendar.MINUTE);
        long current = System.currentTimeMillis();
        // A time equal to the current minute counts as past. At 14:30, "14:30" and "9:15" both
        // move to tomorrow, while "14:31" stays today.
        if (hour < nowHour || (hour == nowHour && minute <= nowMinute)) {
            // 24 * 60 * 60 * 1000 is 86,400,000, which fits in an int before it is added to the
            // long.
            current = current + 24 * 60 * 60 * 1000;
        }
        // Only the day part is formatted, with the device locale. Hour and minute stay in the
        // scheduler's time field.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(current);
    }

    /**
     * 设置其他控件
     */
    private void setupOtherView() {
        // Delete needs an existing scheduler, so it is hidden while adding.
        if (isAdd) {
            mDeleteView.setVisibility(View.GONE);
        } else {
            mDeleteView.setVisibility(View.VISIBLE);
        }

        // 设置时间
        mPickerView.setIs24HourView(true);
        // Empty for a new timer. The picker then keeps its own default, and the scheduler takes
        // the time the picker shows.
        String time = mScheduler.getTime();
        if (!TextUtils.isEmpty(time)) {
            int hour = Integer.parseInt(time.split(":")[0]);
            int minute = Integer.parseInt(time.split(":")[1]);
            // setHour and setMinute exist only from API 23 on. Older releases need the
            // setCurrentHour and setCurrentMinute setters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mPickerView.setHour(hour);
                mPickerView.setMinute(minute);
            } else {
                mPickerView.setCurrentHour(hour);
                mPickerView.setCurrentMinute(minute);
            }
        } else {
            // Written without zero padding, for example "8:5", which is the same form
            // onTimeChanged writes and getDateByTime parses.
            mScheduler.setTime(mPickerView.getCurrentHour() + ":" + mPickerView.getCurrentMinute());
        }
        // The listener is attached after the initial values are set, so loading an existing time
        // does not write back into the scheduler.
        mPickerView.setOnTimeChangedListener(onTimeChangedListener);

        // 设置重复天
        mRepeatView.setLoop(ToolUtils.weekdays2Loop(mScheduler.getWeekdays()));
        // Changes go back through loop2Weekdays, so weekdays round-trip through the week view's
        // loop string.
        mRepeatView.setOnLoopChangedListener(onLoopChangedListener);

        // 设置动作
        ConcurrentHashMap<String, Object> attrs = mScheduler.getAttrs();
        // The label only says whether an action exists. onMessageEvent sets new attributes without
        // refreshing it.
        if (attrs == null || attrs.isEmpty()) {
            mActionView.setText(R.string.action_set);
        } else {
            mActionView.setText(R.string.action_check);
        }

        // 设置备注
        mRemarkView.setText(mScheduler.getRemark());
    }

    @OnTextChanged(value = R.id.et_remark_timer, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change replaces the whole remark, so the scheduler always holds the field's
        // full text.
        mScheduler.setRemark(s.toString());
    }

    private final TimePicker.OnTimeChangedListener onTimeChangedListener
            = new TimePicker.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            // Stores unpadded text, so 08:05 is kept as "8:5".
            mScheduler.setTime(hourOfDay + ":" + minute);
        }
    };

    private final WeekView.OnLoopChangedListener onLoopChangedListener
            = new WeekView.OnLoopChangedListener() {
        @Override
        public void onLoopChanged(View view, String loop) {
            mScheduler.setWeekdays(ToolUtils.loop2Weekdays(loop));
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message message) {
        // Only messages whose what is 4 are handled; all others are ignored.
        switch (message.what) {
            case 4: // Device接收动作
                Activity activity = getActivity();
                // The chosen action is read from the hosting MiddleActivity. Under any other host
                // the event is dropped.
                if (!(activity instanceof MiddleActivity)) return;
                Map<String, Object> action = ((MiddleActivity) activity).getAction();
                if (action == null || action.isEmpty()) return;
                // Copied entry by entry into a new ConcurrentHashMap. A null key or value would
                // throw here, and a missing or empty action leaves the previous attributes
                // unchanged.
                ConcurrentHashMap<String, Object> attrs = new ConcurrentHashMap<>();
                for (Map.Entry<String, Object> entry : action.entrySet()) {
                    attrs.put(entry.getKey(), entry.getValue());
                }
                mScheduler.setAttrs(attrs);
                break;
        }
    }

    @OnClick({R.id.tv_action_timer,
            R.id.tv_delete_timer})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action_timer:
                ((MiddleActivity) getActivity()).setAction(mScheduler.getAttrs());
                // The current attributes are put on the activity first, before the product key
                // picks which action screen opens.
                dispatchActionFragment(mDevice.getProductKey());
                break;
            case R.id.tv_delete_timer:
                String uid = AppContext.getInstance().uid;
                String token = AppContext.getInstance().token;
                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) return;
                // Delete is only reachable when isAdd is false, because the button is hidden while
                // adding.
                showDialog(getString(R.string.app_deleting));
                GizDeviceSchedulerCenter.setListener(schedulerCenterListener);
                GizDeviceSchedulerCenter.deleteScheduler(uid, token, mDevice, mScheduler);
                break;
        }
    }


    /**
     * Shared by create and delete. Success from either simply closes the screen, while a failure
     * toast is chosen by isAdd.
     */
    private final GizDeviceSchedulerCenterListener schedulerCenterListener =
            new GizDeviceSchedulerCenterListener() {
                @Override
                public void didUpdateSchedulers(GizWifiDevice device, GizWifiErrorCode result, List<GizDeviceSchedulerSuper> schedulerList) {
                    super.didUpdateSchedulers(device, result, schedulerList);
                    cancelDialog();
                    Logger.d(result + ":................");
                    if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                        removeFragment();
                    } else {
                        if (isAdd) {
                            toast("添加失败");
                        } else {
                            toast(R.string.app_delete_fail);
                        }
                    }
                }
            };

    /**
     * 进入执行动作界面
     * @param productKey 产品key
     */
    private void dispatchActionFragment(String productKey) {
        // Each known product key maps to a light, socket or switch action screen. An unknown key
        // only gets a toast and no screen opens.
        switch (productKey) {
            case "b73c47e9d80e4449963ab582d5ebc3ee":
                addFragment(ActionLightFragment.newInstance(productKey));
                break;
            case "0fb25604ae31402c891df09519436237":
                addFragment(ActionLightFragment.newInstance(productKey));
                break;
            case "39fcfaa21c8d4561a5d0f63a9e7661d5":
                addFragment(ActionSocketFragment.newInstance(productKey));
                break;
            case "6089aa915d2c4c65b7e46a8bf5c44b27":
                addFragment(ActionSocketFragment.newInstance(productKey));
                break;
            case "1bc47fe8a3864d35956b3c5236140cf2":
                addFragment(ActionSocketFragment.newInstance(productKey));
                break;
            case "a4c58a774def430cb1f1721fa9aafb87":
                addFragment(ActionSocketFragment.newInstance(productKey));
                break;
            case "fc225a3205ad42d18893d04c9aeb4a4e":
                addFragment(ActionSocketFragment.newInstance(productKey));
                break;
            case "ff16f90661774592a5be6aedc885710b":
                addFragment(ActionSocketFragment.newInstance(productKey));
                break;
            case "adb7ca75012d4df98c383a97da061855":
                addFragment(ActionLightFragment.newInstance(productKey));
                break;
            case "6a807d5e4be84c2fab7f76a74e40fbb8":
                addFragment(ActionSwitchFragment.newInstance(productKey));
                break;
            case "2deee8234a2f4f7ab94470ded51066e0":
                addFragment(ActionSwitchFragment.newInstance(productKey));
                break;
            case "0bec961567734fb1aa0616d5c7184252":
                addFragment(ActionSwitchFragment.newInstance(productKey));
                break;
            case "41147b0a776d4991bfe9b96cfc5724fc":
                addFragment(ActionSwitchFragment.newInstance(productKey));
                break;
            case "49652a464e9b4812ab9aae4793efe7cd":
                addFragment(ActionSocketFragment.newInstance(productKey));
                break;
            case "41803ecc40974e33abc3e2439328de9b":
                addFragment(ActionSocketFragment.newInstance(productKey));
                break;
            case "a0c3c75445a44cb4bee00eda550bd61c":
                addFragment(ActionSwitchFragment.newInstance(productKey));
                break;
            case "a946475d67394f9082b215e932fe65d2":
                addFragment(ActionSwitchFragment.newInstance(productKey));
                break;
            case "fec090e5a2b64f68871361a841262c28":
                addFragment(ActionLightFragment.newInstance(productKey));
                break;
            case "ad5992a9c2474defab0a60d4e46cb82a":
                addFragment(ActionLightFragment.newInstance(productKey));
                break;
            default:
                toast(R.string.device_action_illegal);
                break;
        }
    }

    @Override
    protected void suicide() {
        // Undoes the registration made in initial, so a closed fragment stops receiving bus
        // messages.
        super.suicide();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
