/*
 * Edits one linkage rule (a name, an icon, a list of trigger inputs and timed device outputs) and
 * then creates, updates or deletes it on the server. The rule arrives through the fragment
 * arguments and is edited in place: the two adapters are filled from its lists, and the name field
 * writes back into it on each keystroke. Choosing a device, icon, delay or action happens in child
 * fragments, whose results come back as bus messages. The fields isInput and clickPosition record
 * which list and row a pending result belongs to, so they must be set before a child fragment is
 * opened.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.eldanor.home.bean.rule.RulesInput;
import com.eldanor.home.bean.rule.RulesOutput;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.http.RetrofitHelper;
import com.eldanor.home.view.activity.LinkageActivity;
import com.eldanor.home.view.adapter.InputAdapter;
import com.eldanor.home.view.adapter.OutputAdapter;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.orhanobut.logger.Logger;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkageManageFragment1 extends BaseFragment {

    @BindView(R.id.iv_icon_linkage)
    ImageView mIconView;
    @BindView(R.id.et_name_linkage)
    EditText mNameView;

    @BindView(R.id.tv_add_input_linkage)
    TextView mAddInputView;
    @BindView(R.id.lv_input_linkage)
    ListView mInputView;

    @BindView(R.id.tv_add_output_linkage)
    TextView mAddOutputView;
    @BindView(R.id.lv_output_linkage)
    ListView mOutputView;

    @BindView(R.id.tv_empty_input_linkage)
    TextView mInputEmptyView;
    @BindView(R.id.tv_empty_output_linkage)
    TextView mOutputEmptyView;

    @BindView(R.id.tv_delete_linkage)
    TextView mDeleteView;

    private InputAdapter mInputAdapter;
    private OutputAdapter mOutputAdapter;

    /**
     * Arguments key under which newInstance stores the serialized rule and onCreate reads it back.
     */
    public static final String KEY_RULE = "key_rule";
    /**
     * Rule being edited in place. A rule_id of -1 marks a rule not yet on the server: the title
     * then reads as new, delete is hidden, and save creates instead of updating.
     */
    private Rule mRule;

    /**
     * True when the pending child result targets the input list, false for the output list. Every
     * add, delete, time and action click sets it before anything else.
     */
    private boolean isInput;
    /**
     * Row, in the list chosen by isInput, that a delay result (message 2) or an action result
     * (message 4) is written into.
     */
    private int clickPosition;

    /**
     * Passes the rule as a Serializable in the arguments bundle, so it is restored along with the
     * fragment.
     */
    public static LinkageManageFragment1 newInstance(Rule rule) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_RULE, rule);
        LinkageManageFragment1 fragment = new LinkageManageFragment1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle a default rule is edited; otherwise the stored rule is taken as
        // it is.
        Bundle bundle = getArguments();
        if (bundle == null) {
            mRule = Rule.createDefault();
        } else {
            mRule = (Rule) bundle.getSerializable(KEY_RULE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_linkage_manage;
    }

    @Override
    protected void initial(View rootView, Bundle savedInstanceState) {
        super.initial(rootView, savedInstanceState);
        // The isRegistered check keeps a repeated initial call from registering twice; suicide
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupTitleBar();
        setupOtherView();
        setupInputView();
        setupOutputView();
        // Must run after both setup methods, because it uses the adapters they create.
        loadInputAndOutput();
    }

    private void loadInputAndOutput() {
        // 加载input和output数据
        mInputAdapter.setData(mRule.input);
        // Only the first group in mRule.output is shown here; checkData likewise validates only
        // that group.
        mOutputAdapter.setData(mRule.output.get(0));
    }

    @Override
    protected void suicide() {
        super.suicide();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setupTitleBar() {
        if (mRule.rule_id == -1) {
            getTitleBar().setLeftText(R.string.linkage_new);
        } else {
            getTitleBar().setLeftText(R.string.linkage_edit);
        }
        // The left action closes without saving, and the right action runs save.
        getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });

        getTitleBar().setRightText(R.string.app_save);
        getTitleBar().setRightIcon(0);
        getTitleBar().setRightVisibility(View.VISIBLE);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Stops when validation fails, since checkData has already shown a toast. Otherwise an id of
     * -1 creates the rule and any other id updates it.
     */
    private void save() {
        if (!checkData()) {
            return;
        }
        if (mRule.rule_id == -1) {
            createRule();
        } else {
            updateRule();
        }
    }

    /**
     * Requires three things: a name that is not blank after trimming, at least one output group,
     * and a non-empty attrs list on every output of the first group. Inputs are not checked.
     * Example: a name of only spaces fails at the first test; the name "Night" with one output
     * whose attrs is null fails inside the loop.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(mNameView.getText().toString().trim())) {
            toast(R.string.linkage_tip_name);
            return false;
        }

        if (mRule.output.isEmpty()) {
            toast(R.string.linkage_tip_task);
            return false;
        }

        for (RulesOutput rulesOutput : mRule.output.get(0)) {
            if (rulesOutput.attrs == null || rulesOutput.attrs.isEmpty()) {
                toast(R.string.linkage_tip_action);
                return false;
            }
        }
        return true;
    }

    private void createRule() {
        // 创建联动
        String token = AppContext.getInstance().token;
        // Sends the whole rule with the current token. The fragment closes only on a successful
        // response; an error status or a network failure leaves it open with a failure toast, so
        // the user can save again.
        RetrofitHelper.getInstance().createRule(token, mRule)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // 响应成功
                        if (response.isSuccessful()) {
                            Logger.d("Body.................");
                            // Writes the request body's string form to the debug log.
                            Logger.d(call.request().body().toString());
                            toast(R.string.linkage_new_succeed);
                            removeFragment();
                        } else {
                            toast(R.string.linkage_new_failed);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // 网络错误
                        toast(R.string.linkage_new_failed);
                    }
                });
    }

    private void updateRule() {
        // 更新联动
        String token = AppContext.getInstance().token;
        // Same flow as createRule but through the update call, with its own success and failure
        // toasts.
        RetrofitHelper.getInstance().updateRule(token, mRule)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // 响应成功
                        if (response.isSuccessful()) {
                            toast(R.string.linkage_update_succeed);
                            removeFragment();
                        } else {
                            toast(R.string.linkage_update_failed);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // 网络错误
                        toast(R.string.linkage_update_failed);
                    }
                });
    }

    private void setupOtherView() {
        mNameView.setText(mRule.name);
        // The icon is loaded from the rule's icon value. Delete is shown only for a rule that
        // already has a server id.
        Glide.with(getActivity()).load(mRule.getIcon()).into(mIconView);
        if (mRule.rule_id == -1) {
            mDeleteView.setVisibility(View.GONE);
        } else {
            mDeleteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The empty view appears while the adapter has no rows. Delete removes the row at once. The
     * action click hands the row's current attrs to the host activity and opens the action editor
     * for the row's product key; the result returns as message 4. The host must be a
     * LinkageActivity, or the cast throws.
     */
    private void setupInputView() {
        mInputView.setEmptyView(mInputEmptyView);
        mInputAdapter = new InputAdapter(getContext());
        mInputAdapter.setDelegate(new InputAdapter.Delegate() {
            @Override
            public void onDeleteClick(View clickView, int position) {
                isInput = true;
                clickPosition = position;
                mInputAdapter.removeInput(position);
            }

            @Override
            public void onActionClick(View clickView, int position) {
                isInput = true;
                clickPosition = position;
                RulesInput input = mInputAdapter.findInput(position);

                LinkageActivity activity = (LinkageActivity) getActivity();
                activity.setAction(input.attrs);

                dispatchActionFragment(input.product_key);
            }
        });
        mInputView.setAdapter(mInputAdapter);
    }

    private void setupOutputView() {
        mOutputView.setEmptyView(mOutputEmptyView);
        mOutputAdapter = new OutputAdapter(getContext());
        mOutputAdapter.setDelegate(new OutputAdapter.Delegate() {
            @Override
            public void onDeleteClick(View clickView, int position) {
                isInput = false;
                clickPosition = position;
                mOutputAdapter.removeOutput(position);
            }

            @Override
            public void onTimeClick(View clickView, int position) {
                isInput = false;
                clickPosition = position;
                RulesOutput output = mOutputAdapter.findOutput(position);
                // Opens the delay picker seeded with the row's current delay. The chosen value
                // returns as message 2 and is written to the clickPosition row.
                addFragment(SceneTimeFragment.newInstance(output.delay));
            }

            @Override
            public void onActionClick(View clickView, int position) {
                isInput = false;
                clickPosition = position;
                RulesOutput output = mOutputAdapter.findOutput(position);

                LinkageActivity activity = (LinkageActivity) getActivity();
                activity.setAction(output.attrs);

                dispatchActionFragment(output.product_key);
            }
        });
        mOutputView.setAdapter(mOutputAdapter);
    }

    /**
     * Mirrors each edit into mRule.name, which is the name sent to the server.
     */
    @OnTextChanged(value = R.id.et_name_linkage, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        mRule.name = s.toString();
    }

    /**
     * Both add buttons only set isInput and open the device picker. The chosen device arrives as
     * message 3 and is appended to the list that isInput names.
     */
    @OnClick({R.id.iv_icon_linkage, R.id.tv_add_input_linkage, R.id.tv_add_output_linkage, R.id.tv_delete_linkage})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_linkage:
                addFragment(SceneIconFragment.newInstance(mRule.getIcon()));
                break;
            case R.id.tv_add_input_linkage:
                isInput = true;
                addFragment(new DeviceFragment());
                break;
            case R.id.tv_add_output_linkage:
                isInput = false;
                addFragment(new DeviceFragment());
                break;
            case R.id.tv_delete_linkage:
                String token = AppContext.getInstance().token;
                // With no token, delete does nothing and shows no message.
                if (token != null) {
                    RetrofitHelper.getInstance().deleteRule(token, mRule.rule_id)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response.isSuccessful()) {
                                        toast(R.string.app_execute_succeed);
                                        removeFragment();
                                    } else {
                                        toast(R.string.app_execute_failed);
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    toast(R.string.app_execute_failed);
                                }
                            });
                }
                break;
        }
    }

    /**
     * Receives child results on the main thread, keyed by what. Case 1 sets the icon from obj's
     * text; case 2 sets an output delay from arg1; case 3 appends a device taken from obj; case 4
     * copies the action held by the activity. Any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message message) {
        switch (message.what) {
            case 1: {
                // 场景图标
                mRule.setIcon(message.obj.toString());
                break;
            }
            case 2: {
                //场景时间
                if (!isInput) {
                    mOutputAdapter.findOutput(clickPosition).delay = message.arg1;
                }
                break;
            }
            case 3: {
                GizWifiDevice device = (GizWifiDevice) message.obj;
                String name = device.getAlias();
                // Falls back to the product name when the device has no alias.
                if (TextUtils.isEmpty(name)) {
                    name = device.getProductName();
                }
                if (isInput) {
                    // Each side starts from its own default entry, and only name, did and product
                    // key are copied from the device. The row's action click later fills in attrs.
                    RulesInput input = RulesInput.createDefaultInput();
                    input.name = name;
                    input.did = device.getDid();
                    input.product_key = device.getProductKey();
                    mInputAdapter.addInput(input);
                } else {
                    RulesOutput output = RulesOutput.createDeviceOutput();
                    output.name = name;
                    output.did = device.getDid();
                    output.product_key = device.getProductKey();
                    mOutputAdapter.addOutput(output);
                }
                break;
            }
            case 4: {
                // 场景联动
                if (getActivity() instanceof LinkageActivity) {
                    LinkageActivity activity = (LinkageActivity) getActivity();
                    if (isInput) {
                        mInputAdapter.findInput(clickPosition).attrs = activity.getAction();
                    } else {
                        mOutputAdapter.findOutput(clickPosition).attrs = activity.getAction();
                    }

                }
                break;
            }
        }
    }

    /**
     * Chooses the action editor by exact product-key match. Each listed key opens a socket, light
     * or switch editor, which is given that key. An empty or null key, or any key not listed, only
     * shows a toast.
     */
    private void dispatchActionFragment(String productKey) {
        if (TextUtils.isEmpty(productKey)) {
            toast(R.string.device_action_invalid);
            return;
        }
        switch (productKey) {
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
            case "b73c47e9d80e4449963ab582d5ebc3ee":
                addFragment(ActionLightFragment.newInstance(productKey));
                break;
            case "0fb25604ae31402c891df09519436237":
                addFragment(ActionLightFragment.newInstance(productKey));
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
