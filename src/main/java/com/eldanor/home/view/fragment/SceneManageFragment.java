/*
 * Edits one scene, meaning its name, its icon and a list of tasks, and saves it to the server. The
 * scene comes from the arguments, or is a default when there are none. It fills the header and the
 * task adapter. Saving creates the scene when it has no id and updates it when it has one. Child
 * screens for icon, time, device and action are pushed with addFragment. They report back through
 * EventBus messages, which onMessageEvent applies to mScene or to the task at clickPosition. The
 * bus is registered in initial and unregistered in suicide, so results arrive only while this
 * editor is registered.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.bean.scene.Scene;
import com.eldanor.home.bean.scene.Task;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.http.RetrofitHelper;
import com.eldanor.home.view.activity.SceneActivity;
import com.eldanor.home.view.adapter.TaskAdapter;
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

public class SceneManageFragment extends BaseFragment {

    public static final String KEY_SCENE = "key_scene";

    /**
     * Stores the scene in the arguments as a Serializable, and onCreate reads it back under
     * KEY_SCENE.
     */
    public static SceneManageFragment newInstance(Scene scene) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SCENE, scene);
        SceneManageFragment fragment = new SceneManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.lv_task_scene)
    ListView mTaskView;
    @BindView(R.id.tv_delete_scene)
    TextView mDeleteView;
    private Scene mScene;
    private ImageView mSceneIconView;
    private EditText mSceneNameView;
    private TextView mAddTaskView;
    private TaskAdapter mTaskAdapter;

    /**
     * Adapter position of the task whose row was last tapped. Time and action results in
     * onMessageEvent are written to this task, so it must still point at the same row when they
     * arrive.
     */
    private int clickPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments a default scene is used; otherwise the scene stored by newInstance is
        // read back.
        Bundle arg = getArguments();
        if (arg == null) {
            mScene = Scene.createDefault();
        } else {
            mScene = (Scene) arg.getSerializable(KEY_SCENE);
        }
    }

    @Override
    protected void initial(View view, Bundle savedInstance) {
        super.initial(view, savedInstance);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupTitleBar();
        setupTaskView();
        setupOtherView();
        loadTask();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_scene_manage;
    }

    private void setupTitleBar() {
        // An empty id marks a scene not yet stored on the server. The same test picks create over
        // update in save and decides whether the delete button is shown.
        if (TextUtils.isEmpty(mScene.id)) {
            getTitleBar().setLeftText(R.string.scene_new);
        } else {
            getTitleBar().setLeftText(R.string.scene_edit);
        }
        getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
        getTitleBar().setRightText(R.string.app_save);
        getTitleBar().setRightVisibility(View.VISIBLE);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Validation runs first because checkData also copies the edited task list into mScene.tasks,
     * which the request then sends.
     */
    private void save() {
        if (!checkData()) return;
        if (TextUtils.isEmpty(mScene.id)) {
            createScene();
        } else {
            updateScene();
        }
    }

    /**
     * Returns false with a toast at the first failing rule: a name that is blank after trimming,
     * no tasks, or a device task with null or empty attrs. The trimmed name is only checked;
     * mScene.scene_name keeps the untrimmed text set by the text watcher.
     */
    private boolean checkData() {
        String name = mSceneNameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.scene_tip_name);
            return false;
        }
        // mScene.tasks takes whatever the adapter holds, so the request carries the task list as
        // currently edited; only once the checks pass, for loadTask reloads the adapter from it.
        List<Task> tasks = mTaskAdapter.getData();
        if (tasks.isEmpty()) {
            toast(R.string.scene_tip_task);
            return false;
        }
        for (Task task : tasks) {
            // Only tasks of type device need an action. For example, a named scene with one device
            // task whose attrs is empty stops here.
            if (TextUtils.equals(task.task_type, "device") && (task.attrs == null || task.attrs.isEmpty())) {
                toast(R.string.scene_tip_action);
                return false;
            }
        }
        mScene.tasks = tasks;
        return true;
    }

    private void createScene() {
        // Sends mScene with the app's token. A 2xx response closes the editor; any other status or
        // a network failure keeps it open with a failure toast.
        String token = AppContext.getInstance().token;
        RetrofitHelper.getInstance().createScene(token, mScene).enqueue(new Callback<Map<String, Object>>() {
            @Override
            public void onResponse(Call<Map<String, Object>> call, Response<Map<String, Object>> response) {
                if (response.isSuccessful()) {
                    Logger.d("Body.................");
                    Logger.d(call.request().body().toString());
                    toast(R.string.scene_new_success);
                    removeFragment();
                } else {
                    toast(R.string.scene_new_fail);
                }
            }

            @Override
            public void onFailure(Call<Map<String, Object>> call, Throwable t) {
                toast(R.string.scene_new_fail);
            }
        });
    }

    /**
     * Same flow as createScene but through updateScene, and the response body is not read.
     */
    private void updateScene() {
        String token = AppContext.getInstance().token;
        RetrofitHelper.getInstance().updateScene(token, mScene).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    toast(R.string.scene_update_success);
                    removeFragment();
                } else {
                    toast(R.string.scene_update_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                toast(R.string.scene_update_fail);
            }
        });
    }

    private void setupOtherView() {
        // setText fires the text watcher, so scene_name is rewritten with the same value.
        mSceneNameView.setText(mScene.scene_name);
        Glide.with(getActivity())
                .load(mScene.getIcon())
                .into(mSceneIconView);
        if (!TextUtils.isEmpty(mScene.id)) {
            mDeleteView.setVisibility(View.VISIBLE);
        }
    }

    private void setupTaskView() {
        // Header and footer are added before setAdapter so the ListView wraps the adapter with
        // them.
        mTaskView.addHeaderView(getHeaderView());
        mTaskView.addFooterView(getFooterView());
        mTaskAdapter = new TaskAdapter(getContext());
        mTaskAdapter.setDelegate(taskDelegate);
        mTaskView.setAdapter(mTaskAdapter);
    }

    /**
     * Row callbacks from TaskAdapter. Each one stores the row position in clickPosition before
     * acting, so a later result message lands on that task.
     */
    private TaskAdapter.Delegate taskDelegate = new TaskAdapter.Delegate() {
        @Override
        public void onDeleteClick(View view, int position) {
            clickPosition = position;
            mTaskAdapter.removeTask(position);
        }

        @Override
        public void onTimeClick(View view, int position) {
            clickPosition = position;
            Task task = mTaskAdapter.findTask(position);
            // The task's current time is passed so SceneTimeFragment can mark it; the choice comes
            // back as a what = 2 message.
            addFragment(SceneTimeFragment.newInstance(task.time));
        }

        @Override
        public void onActionClick(View view, int position) {
            clickPosition = position;
            Task task = mTaskAdapter.findTask(position);
            ((SceneActivity) getActivity()).setAction(task.attrs);
            dispatchActionFragment(task.product_key);
        }
    };

    /**
     * Chooses the action screen by the device's product key. The listed keys are grouped into a
     * light, a switch and a socket screen, each opened with that key. An empty key and an unlisted
     * key each show their own toast and open nothing.
     */
    private void dispatchActionFragment(String productKey) {
        if (TextUtils.isEmpty(productKey)) {
            toast(R.string.device_action_invalid);
            return;
        }
        switch (productKey) {
            case "b73c47e9d80e4449963ab582d5ebc3ee":
            case "0fb25604ae31402c891df09519436237":
            case "adb7ca75012d4df98c383a97da061855":
            case "fec090e5a2b64f68871361a841262c28":
            case "ad5992a9c2474defab0a60d4e46cb82a":
                addFragment(ActionLightFragment.newInstance(productKey));
                break;
            case "2deee8234a2f4f7ab94470ded51066e0":
            case "6a807d5e4be84c2fab7f76a74e40fbb8":
            case "0bec961567734fb1aa0616d5c7184252":
            case "a0c3c75445a44cb4bee00eda550bd61c":
            case "a946475d67394f9082b215e932fe65d2":
            case "41147b0a776d4991bfe9b96cfc5724fc":
                addFragment(ActionSwitchFragment.newInstance(productKey));
                break;
            case "39fcfaa21c8d4561a5d0f63a9e7661d5":
            case "6089aa915d2c4c65b7e46a8bf5c44b27":
            case "1bc47fe8a3864d35956b3c5236140cf2":
            case "a4c58a774def430cb1f1721fa9aafb87":
            case "fc225a3205ad42d18893d04c9aeb4a4e":
            case "ff16f90661774592a5be6aedc885710b":
            case "41803ecc40974e33abc3e2439328de9b":
                addFragment(ActionSocketFragment.newInstance(productKey));
                break;
            default:
                toast(R.string.device_action_illegal);
                break;
        }
    }

    private void loadTask() {
        // From here on, edits live in the adapter until checkData copies them back into
        // mScene.tasks.
        mTaskAdapter.setData(mScene.tasks);
    }

    private View getHeaderView() {
        // Inflated with a null parent, so no layout params from the list are applied. The name and
        // icon views live in this header, not in the bound layout, hence the manual lookups.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_header_task, null);
        mSceneNameView = header.findViewById(R.id.et_scene_name_task_header);
        mSceneIconView = header.findViewById(R.id.iv_scene_icon_task_header);
        mSceneNameView.addTextChangedListener(mTextWatcher);
        mSceneIconView.setOnClickListener(mOnClickListener);
        return header;
    }

    private View getFooterView() {
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.view_footer_task, null);
        mAddTaskView = footer.findViewById(R.id.tv_add_task_footer);
        mAddTaskView.setOnClickListener(mOnClickListener);
        return footer;
    }

    /**
     * Keeps mScene.scene_name in step with every keystroke, so the stored name is the raw text,
     * surrounding spaces included.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mScene.scene_name = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Shared by the header icon and the footer add button. A picked icon comes back as what = 1
     * and a picked device as what = 3.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_scene_icon_task_header:
                    addFragment(SceneIconFragment.newInstance(mScene.getIcon()));
                    break;
                case R.id.tv_add_task_footer:
                    addFragment(new DeviceFragment());
                    break;
            }
        }
    };

    /**
     * Deletes by mScene.id; the button is shown only when that id is non-empty.
     */
    @OnClick(R.id.tv_delete_scene)
    public void onClick(View view) {
        String token = AppContext.getInstance().token;
        // Without a token no request is sent. An unsuccessful response keeps the editor open.
        if (token != null) {
            RetrofitHelper.getInstance().deleteScene(token, mScene.id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        toast(R.string.scene_delete_success);
                        removeFragment();
                    } else {
                        toast(R.string.scene_delete_fail);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    toast(R.string.scene_delete_fail);
                }
            });
        }
    }

    // what: 1 icon chosen, 2 time chosen, 3 device added, 4 action chosen
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message msg) {
        switch (msg.what) {
            case 1:
                // The chosen icon arrives in msg.obj and is stored on the scene as a string.
                mScene.setIcon(msg.obj.toString());
                break;
            case 2:
                // arg1 carries the int time posted by SceneTimeFragment and replaces the time of
                // the task at clickPosition.
                mTaskAdapter.findTask(clickPosition).time = msg.arg1;
                break;
            case 3:
                // A new device task copies id, alias, remark, product key and product name from
                // the chosen device. It starts with time 1, the first entry of the preset time
                // list.
                Task task = Task.createDeviceTask();
                GizWifiDevice dev = (GizWifiDevice) msg.obj;
                task.did = dev.getDid();
                task.time = 1;
                task.dev_alias = dev.getAlias();
                task.dev_remark = dev.getRemark();
                task.product_key = dev.getProductKey();
                task.productName = dev.getProductName();
                mTaskAdapter.addTask(task);
                break;
            case 4:
                // The result is read from the activity, where the action screen left it; any other
                // host leaves the task unchanged.
                if (getActivity() instanceof SceneActivity) {
                    SceneActivity activity = (SceneActivity) getActivity();
                    mTaskAdapter.findTask(clickPosition).attrs = activity.getAction();
                }
                break;
        }
    }

    @Override
    protected void suicide() {
        super.suicide();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
