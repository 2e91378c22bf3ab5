/*
 * Edits one linkage rule and saves it to the server. The rule comes from the fragment arguments,
 * or from Rule.createDefault() when there are none. The rule is shown as a name, an icon, a single
 * trigger device panel and a list of output tasks. Clicks open child screens: the icon picker, the
 * device picker, the delay picker and the action editors. Those screens report back through
 * EventBus Message events, and isInput plus clickPosition decide whether each result lands on the
 * trigger or on an output. save() turns the trigger's attrs into "==" conditions and then calls
 * create or update, chosen by whether rule_id is -1.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.bean.rule.Rule;
import com.eldanor.home.bean.rule.RulesCondition;
import com.eldanor.home.bean.rule.RulesInput;
import com.eldanor.home.bean.rule.RulesOutput;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.http.RetrofitHelper;
import com.eldanor.home.view.activity.LinkageActivity;
import com.eldanor.home.view.adapter.InputAdapter;
import com.eldanor.home.view.adapter.OutputAdapter;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 创建(修改)联动
 */
public class LinkageManageFragment extends BaseFragment {

    /**
     * Argument key: newInstance stores the serialized Rule under it and onCreate reads the rule
     * back with it.
     */
    public static final String KEY_RULE = "key_rule";

    /**
     * The trigger panel only ever shows or edits the element of mInput at this index.
     */
    public static final int POSITION_INPUT = 0;

    @BindView(R.id.et_name_linkage) EditText mNameView;
    @BindView(R.id.iv_icon_linkage) ImageView mIconView;
    @BindView(R.id.tv_add_input_linkage) TextView mAddInputView;
    @BindView(R.id.tv_empty_output_linkage) TextView mOutputEmptyView;
    @BindView(R.id.tv_empty_input_linkage) TextView mInputEmptyView;
    @BindView(R.id.lv_output_linkage) ListView mOutputView;
    @BindView(R.id.tv_add_output_linkage) TextView mAddOutputView;
    @BindView(R.id.tv_delete_linkage) TextView mDeleteView;

    // 初始触发相关
    @BindView(R.id.i_input_linkage) View mInputView;
    @BindView(R.id.tv_name_input) TextView mInputNameView;
    @BindView(R.id.tv_action_input) TextView mInputActionView;
    @BindView(R.id.iv_delete_input) ImageView mInputDeleteView;
    @BindView(R.id.fl_action_container_input) FrameLayout mInputActionContainerView;

    /**
     * The rule under edit. The name, icon, delays, devices and attrs are written into it directly,
     * and save sends the whole object. A rule_id of -1 marks a rule not yet on the server, which
     * switches the title, hides the delete button and makes save call createRule.
     */
    private Rule mRule;

    private InputAdapter mInputAdapter;
    private OutputAdapter mOutputAdapter;
    /**
     * The same list object as mRule.input (assigned in setupInputView). Clearing, adding or
     * removing here therefore changes the rule that save sends.
     */
    private List<RulesInput> mInput;
    /**
     * Set by the last click before a child screen opens, and read later in onMessageEvent to route
     * devices (event 3), delays (event 2) and actions (event 4). The value stays until the next
     * click that sets it.
     */
    private boolean isInput;
    /**
     * Output row, or POSITION_INPUT, that events 2 and 4 write into. It must still point at an
     * existing row when the event arrives.
     */
    private int clickPosition;

    /**
     * Puts the rule in the arguments so it is restored if the fragment is recreated. Rule must
     * therefore be Serializable.
     */
    public static LinkageManageFragment newInstance(Rule rule) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_RULE, rule);
        LinkageManageFragment fragment = new LinkageManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_linkage_manage;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            mRule = Rule.createDefault();
        } else {
            mRule = (Rule) args.getSerializable(KEY_RULE);
        }
    }

    /**
     * @param view               根布局，查找控件
     * @param savedInstanceState
     */
    @Override protected void initial(View view, Bundle savedInstanceState) {
        // The isRegistered guard matters because EventBus throws when the same subscriber
        // registers twice.
        super.initial(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These setup steps read mRule, which onCreate has already set. setupOutputView creates
        // mOutputAdapter, which save and onMessageEvent depend on.
        setupTitleBar();
        setupOtherView();
        setupInputView();
        setupOutputView();
    }

    private void setupTitleBar() {
        if (mRule.rule_id == -1) {
            getTitleBar().setLeftText(R.string.linkage_new);
        } else {
            getTitleBar().setLeftText(R.string.linkage_edit);
        }
        getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                removeFragment();
            }
        });

        getTitleBar().setRightText(R.string.app_save);
        getTitleBar().setRightIcon(0);
        getTitleBar().setRightVisibility(View.VISIBLE);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Stops at the first failing check. Otherwise it rebuilds the conditions from the trigger and
     * sends the request. For example, one input whose attrs are {"power": true} gets prefix "in0"
     * and produces left "in0.power", opt "==", right "true".
     */
    private void save() {
        if (!checkData()) {
            return;
        }
        // 发送时每个输出前加上延时（OutputAdapter.getData）；enqueue时请求体已写好，再放回列表本身
        List<RulesOutput> outputs = mRule.output.get(0);
        mRule.output.set(0, mOutputAdapter.getData());
        // 触发设备的动作写成条件（prefix.数据点 == 值），LinkageFragment 由此读回
        mRule.condition.get(0).clear();
        for (int i = 0; i < mInput.size(); i++) {
            RulesInput input = mInput.get(i);
            // Prefixes follow list order and are reassigned on each save, so an input's prefix can
            // change if the list changes.
            input.prefix = "in" + i;
            // An input without attrs keeps its prefix and stays in the rule, but adds no
            // condition.
            if (input.attrs == null) continue;
            for (Map.Entry<String, Object> attr : input.attrs.entrySet()) {
                RulesCondition condition = new RulesCondition();
                condition.left = input.prefix + "." + attr.getKey();
                condition.opt = "==";
                condition.right = String.valueOf(attr.getValue());
                mRule.condition.get(0).add(condition);
            }
        }
        if (mRule.rule_id == -1) {
            createRule();
        } else {
            updateRule();
        }
        mRule.output.set(0, outputs);
    }

    /**
     * Returns false after showing a toast for the first problem found. The name is read from the
     * EditText and trimmed, so a name made only of spaces fails.
     */
    private boolean checkData() {
        // 检查名称
        String name = mNameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.linkage_tip_name);
            return false;
        }

        // 检查 Task（所编辑的第一组输出）
        if (mRule.output.get(0).isEmpty()) {
            toast(R.string.linkage_tip_task);
            return false;
        }

        // 检查每个 Task 的 Action
        List<RulesOutput> outputs = mRule.output.get(0);
        // Every task needs at least one attr. A null map or an empty map both fail with the action
        // tip.
        for (RulesOutput output : outputs) {
            if (output.attrs == null || output.attrs.isEmpty()) {
                toast(R.string.linkage_tip_action);
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the token when the call is made. A non-2xx response and a network failure both show
     * the same failure toast. Only a successful response closes the screen.
     */
    private void createRule() {
        String token = AppContext.getInstance().token;
        RetrofitHelper.getInstance().createRule(token, mRule).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Logger.d("Body.................");
                    Logger.d(call.request().body().toString());
                    toast(R.string.linkage_new_succeed);
                    removeFragment();
                } else {
                    toast(R.string.linkage_new_failed);
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                toast(R.string.linkage_new_failed);
            }
        });
    }

    /**
     * Mirrors createRule but calls the update endpoint for an existing rule_id, with its own
     * messages.
     */
    private void updateRule() {
        String token = AppContext.getInstance().token;
        RetrofitHelper.getInstance().updateRule(token, mRule).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    toast(R.string.linkage_update_succeed);
                    removeFragment();
                } else {
                    toast(R.string.linkage_update_failed);
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                toast(R.string.linkage_update_failed);
            }
        });
    }

    /**
     * Fills the name and icon from the rule. Delete only makes sense for a rule the server already
     * has, so it is hidden when rule_id is -1.
     */
    private void setupOtherView() {
        mNameView.setText(mRule.name);
        Glide.with(getActivity()).load(mRule.getIcon()).into(mIconView);
        if (mRule.rule_id == -1) {
            mDeleteView.setVisibility(View.GONE);
        } else {
            mDeleteView.setVisibility(View.VISIBLE);
        }
    }

    private void setupInputView() {
        mInput = mRule.input;
        showInputsInfo(mInput);
    }

    /**
     * Only the first input is displayed. With no inputs, the panel is made INVISIBLE, so it keeps
     * its space, and the empty hint is shown. The action label reads "check" once attrs exist and
     * "set" otherwise.
     */
    private void showInputsInfo(List<RulesInput> inputs) {
        if (inputs == null || inputs.isEmpty()) {
            mInputView.setVisibility(View.INVISIBLE);
            mInputEmptyView.setVisibility(View.VISIBLE);
        } else {
            mInputView.setVisibility(View.VISIBLE);
            mInputEmptyView.setVisibility(View.GONE);
            RulesInput input = inputs.get(0);
            mInputNameView.setText(input.name);
            if (input.attrs != null && !input.attrs.isEmpty()) {
                mInputActionView.setText(R.string.action_check);
            } else {
                mInputActionView.setText(R.string.action_set);
            }
        }
    }

    /**
     * The ListView shows mOutputEmptyView by itself whenever the adapter has no rows. The adapter
     * is filled from output group 0, the same group that checkData validates.
     */
    private void setupOutputView() {
        mOutputView.setEmptyView(mOutputEmptyView);
        mOutputAdapter = new OutputAdapter(getContext());
        mOutputAdapter.setDelegate(new OutputAdapter.Delegate() {
            @Override public void onDeleteClick(View view, int position) {
                // Each delegate callback records isInput=false and the row first, so a later event
                // 2 or 4 updates this output row.
                isInput = false;
                clickPosition = position;
                mOutputAdapter.removeOutput(position);
            }

            @Override public void onTimeClick(View view, int position) {
                isInput = false;
                clickPosition = position;
                RulesOutput output = mOutputAdapter.findOutput(position);
                // Opens the delay picker with the current delay; the chosen value comes back as
                // event 2 in arg1.
                addFragment(SceneTimeFragment.newInstance(output.delay));
            }

            // Hands the row's current attrs to the host activity before opening the
            // product-specific action screen; the edited attrs come back as event 4.
            @Override public void onActionClick(View view, int position) {
                isInput = false;
                clickPosition = position;
                RulesOutput output = mOutputAdapter.findOutput(position);
                ((LinkageActivity) getActivity()).setAction(output.attrs);
                dispatchActionFragment(output.product_key);
            }
        });
        mOutputView.setAdapter(mOutputAdapter);
        mOutputAdapter.setData(mRule.output.get(0));
    }

    @OnTextChanged(value = R.id.et_name_linkage, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps mRule.name in step with every keystroke, so the name that is sent matches the text
        // field.
        mRule.name = s.toString();
    }

    @OnClick({R.id.iv_icon_linkage,
            R.id.tv_add_input_linkage,
            R.id.tv_add_output_linkage,
            R.id.tv_delete_linkage,
            R.id.iv_delete_input,
            R.id.fl_action_container_input})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_linkage:
                addFragment(SceneIconFragment.newInstance(mRule.getIcon()));
                break;

            // Both add buttons open the same device picker. Only isInput decides whether event 3
            // makes the picked device the trigger or a new output.
            case R.id.tv_add_input_linkage:
                isInput = true;
                addFragment(new DeviceFragment());
                break;

            case R.id.tv_add_output_linkage:
                isInput = false;
                addFragment(new DeviceFragment());
                break;

            case R.id.tv_delete_linkage:
                // With no token nothing is sent. On success the screen closes like after a save.
                String token = AppContext.getInstance().token;
                if (token != null) {
                    RetrofitHelper.getInstance().deleteRule(token, mRule.rule_id).enqueue(new Callback<ResponseBody>() {
                        @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                toast(R.string.app_execute_succeed);
                                removeFragment();
                            } else {
                                toast(R.string.app_execute_failed);
                            }
                        }

                        @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                            toast(R.string.app_execute_failed);
                        }
                    });
                }
                break;

            // Drops the trigger at index 0 and redraws the panel, which switches to the empty hint
            // when nothing is left.
            case R.id.iv_delete_input:
                isInput = true;
                clickPosition = POSITION_INPUT;
                mInput.remove(clickPosition);
                showInputsInfo(mInput);
                break;

            // Seeds the host activity with the trigger's attrs and opens its action screen, so
            // event 4 writes the result back to mInput at index 0.
            case R.id.fl_action_container_input:
                isInput = true;
                clickPosition = POSITION_INPUT;
                RulesInput input = mInput.get(clickPosition);
                ((LinkageActivity) getActivity()).setAction(input.attrs);
                dispatchActionFragment(input.product_key);
                break;

            default:
                break;
        }
    }

    /**
     * MainThread
     *
     * @param message 参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message message) {
        // Event codes as handled here: 1 carries an icon in obj, 2 a delay in arg1, 3 a picked
        // GizWifiDevice in obj, and 4 signals that the edited action can be read from the
        // activity.
        switch (message.what) {
            case 1:
                mRule.setIcon(message.obj.toString());
                break;

            case 2:
                // Delays apply only to outputs; when the trigger is active the value is dropped.
                if (!isInput) {
                    mOutputAdapter.findOutput(clickPosition).delay = message.arg1;
                }
                break;

            case 3:
                GizWifiDevice device = (GizWifiDevice) message.obj;
                // Falls back to the product name when the device has no alias.
                String name = device.getAlias();
                if (TextUtils.isEmpty(name)) {
                    name = device.getProductName();
                }
                if (isInput) {
                    RulesInput input = RulesInput.createDefaultInput();
                    input.name = name;
                    input.did = device.getDid();
                    input.product_key = device.getProductKey();
                    // The screen holds one trigger: a new pick replaces it.
                    mInput.clear();
                    mInput.add(input);
                } else {
                    // A picked output device is appended, so the same device can be added more
                    // than once.
                    RulesOutput output = RulesOutput.createDeviceOutput();
                    output.name = name;
                    output.did = device.getDid();
                    output.product_key = device.getProductKey();
                    mOutputAdapter.addOutput(output);
                }
                break;

            case 4:
                // The action is exchanged through LinkageActivity, so with any other host the
                // event is ignored.
                if (!(getActivity() instanceof LinkageActivity)) {
                    break;
                }
                LinkageActivity activity = (LinkageActivity) getActivity();
                if (isInput) {
                    mInput.get(clickPosition).attrs =  activity.getAction();
                } else {
                    mOutputAdapter.findOutput(clickPosition).attrs =  activity.getAction();
                }
                break;

            default:
                break;

        }
    }

    /**
     * Unregisters on teardown, so events are not delivered after the view is gone.
     */
    @Override protected void suicide() {
        super.suicide();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * An empty key shows the "invalid" toast. Each listed product key opens one of three action
     * screens (light, socket or switch), and any other key shows the "illegal" toast.
     */
    private void dispatchActionFragment(String productKey) {
        if (TextUtils.isEmpty(productKey)) {
            toast(R.string.device_action_invalid);
            return;
        }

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
            default:
                toast(R.string.device_action_illegal);
                break;
        }
    }
}
