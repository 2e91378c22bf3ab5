/*
 * Shows the user's linkage rules in a list that can appear as a two-column grid or a vertical
 * list, and remembers that choice in default SharedPreferences. On every resume it first makes
 * sure the bound devices are known, asking the GizWifi SDK only when its device cache is empty. It
 * then fetches the rules through Retrofit. Before the rules reach the adapter, each one is
 * enriched with device names, product keys and condition attributes looked up from that cache.
 * Long press switches the adapter into an edit mode that supports drag reordering, and the SDK
 * listener is removed again in onPause.
 */
package com.eldanor.home.view.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.bean.rule.Rule;
import com.eldanor.home.bean.rule.Rules;
import com.eldanor.home.bean.rule.RulesCondition;
import com.eldanor.home.bean.rule.RulesInput;
import com.eldanor.home.bean.rule.RulesOutput;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.http.RetrofitHelper;
import com.eldanor.home.view.adapter.LinkageAdapter;
import com.eldanor.home.view.widget.LocalItemDecoration;
import com.eldanor.home.view.widget.LocalRecyclerView;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * function：智能联动
 */
public class LinkageFragment extends BaseFragment {
    /**
     * Preference key for the layout choice: 1 means grid, 2 means list, and 1 is used when nothing
     * is stored.
     */
    public static final String KEY_VIEW_TYPE = "key_view_type";

    @BindView(R.id.srl_refresh_linkage)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.rv_linkage_linkage)
    LocalRecyclerView mLinkageView;
    @BindView(R.id.ll_empty_linkage)
    LinearLayout mEmptyView;

    private LinkageAdapter mLinkageAdapter;

    /**
     * Only dragging is enabled here, because the swipe flags passed to makeMovementFlags are 0, so
     * onSwiped has nothing to handle.
     */
    private ItemTouchHelper.Callback mCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 返回可拖拽的方向
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // 网格布局为四个方向
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                // 垂直布局为上下两个方向
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        // The adapter itself reorders its data, and returning true tells ItemTouchHelper that the
        // move was accepted so it keeps animating the drag.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // 当拖拽的时候回调此方法
            // 获得拖拽的item的位置
            int fromPosition = viewHolder.getAdapterPosition();
            // 获得拖拽到的目标位置
            int toPosition = target.getAdapterPosition();
            // 数据交换
            mLinkageAdapter.move(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            // 当滑动的时候回调此方法
        }
    };

    /**
     * A plain tap only shows a hint, because editing a rule goes through the editor icon instead.
     */
    private LinkageAdapter.OnItemClickListener mOnItemClickListener = new LinkageAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            toast(R.string.linkage_tip_edit);
        }
    };

    /**
     * Returning true consumes the long press, so no ordinary click follows it.
     */
    private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            switchEditMode();
            return true;
        }
    };

    private LinkageAdapter.OnIconClickListener mOnIconClickListener = new LinkageAdapter.OnIconClickListener() {
        @Override
        public void onEditorClick(View imageView, int position) {
            // The rule at the tapped position is handed to a new LinkageManageFragment for
            // editing.
            Rule rule = mLinkageAdapter.getRule(position);
            addFragment(LinkageManageFragment.newInstance(rule));
        }

        @Override
        public void onTimerClick(View imageView, int position) {
            toast("Timer");
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_linkage;
    }

    @Override
    protected void initial(View containerView, Bundle savedInstanceState) {
        super.initial(containerView, savedInstanceState);

        // setupLinkageView creates mLinkageAdapter, which the listeners and loadLinkages later
        // dereference.
        setupTitleBar();
        setupRefreshView();
        setupLinkageView();
    }

    private void setupTitleBar() {
        getTitleBar().setLeftText(R.string.profile_linkage);
        // The default right-side text is cleared so that only the add icon shows, and tapping it
        // opens an empty LinkageManageFragment for a new rule.
        getTitleBar().setRightText("");
        getTitleBar().setRightIcon(R.drawable.icon_add_black);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(new LinkageManageFragment());
            }
        });
    }

    // View type 1 is the grid layout, 2 is the list layout.
    private void switchShowMode() {
        // The current layout manager decides the direction of the toggle. The adapter's view type,
        // the layout manager and the stored preference are all changed together so they stay in
        // step.
        if (mLinkageView.getLayoutManager() instanceof GridLayoutManager) {
            mLinkageAdapter.setViewType(2);
            mLinkageView.setLayoutManager(new LinearLayoutManager(getContext()));

            saveViewType(2);
        } else {
            mLinkageAdapter.setViewType(1);
            mLinkageView.setLayoutManager(new GridLayoutManager(getContext(), 2));

            saveViewType(1);
        }
    }

    private void setupRefreshView() {
        // Pull-to-refresh runs the full device-then-rule load, but devices are fetched again only
        // if the cache is empty.
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDevices();
            }
        });
    }

    private void setupLinkageView() {
        // Any stored value other than 1 falls through to the list layout.
        int viewType = loadViewType();
        if (viewType == 1) {
            mLinkageView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            mLinkageView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mLinkageView.setItemAnimator(new DefaultItemAnimator());
        // The divider width comes from a dimension resource in pixels and is drawn in white
        // between the items.
        int size = getResources().getDimensionPixelSize(R.dimen.divider_size);
        LocalItemDecoration itemDecoration = new LocalItemDecoration(size, Color.WHITE);
        mLinkageView.addItemDecoration(itemDecoration);

        mLinkageAdapter = new LinkageAdapter();
        mLinkageAdapter.setViewType(viewType);
        mLinkageView.setAdapter(mLinkageAdapter);
        mLinkageView.setEmptyView(mEmptyView);

        mLinkageAdapter.setOnItemClickListener(mOnItemClickListener);
        mLinkageAdapter.setOnItemLongClickListener(mOnLongClickListener);
        mLinkageAdapter.setOnIconClickListener(mOnIconClickListener);
        // Attaching the helper is what makes mCallback's drag handling take effect on this list.
        new ItemTouchHelper(mCallback).attachToRecyclerView(mLinkageView);
    }

    private int loadViewType() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        return preferences.getInt(KEY_VIEW_TYPE, 1);
    }

    private void saveViewType(int viewType) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // apply() writes the value in the background, so switching layouts does not block the UI
        // thread.
        preferences.edit().putInt(KEY_VIEW_TYPE, viewType).apply();
    }

    /**
     * Pull-to-refresh is turned off while editing and back on when editing ends, so the two modes
     * are never active together.
     */
    private void switchEditMode() {
        if (mLinkageAdapter.isEditable()) {
            mLinkageAdapter.setEditable(false);
            mRefreshView.setEnabled(true);
        } else {
            mLinkageAdapter.setEditable(true);
            mRefreshView.setEnabled(false);
        }
    }

    @OnClick(R.id.tv_add_linkage)
    public void onClick(View view) {
        // The id check keeps this handler correct if more views are ever bound to the same
        // onClick.
        if (view.getId() == R.id.tv_add_linkage) {
            addFragment(new LinkageManageFragment());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads the data, so rules changed in LinkageManageFragment appear on
        // return.
        loadDevices();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The SDK holds a single shared listener, so clearing it here stops discovery callbacks
        // from reaching a paused fragment.
        GizWifiSDK.sharedInstance().setListener(null);
    }

    /**
     * Caches only devices whose isBind() is true. While it is non-empty, loadDevices skips the SDK
     * query, and if discovery finds no bound devices the query simply runs again on the next load.
     */
    private List<GizWifiDevice> devices = new ArrayList<>();
    private void loadDevices() {
        if (devices == null || devices.isEmpty()) {
            showDialog(getString(R.string.linkage_tip_loading));
            // The listener is installed before getBoundDevices is called so the discovery result
            // is not missed.
            GizWifiSDK.sharedInstance().setListener(new GizWifiSDKListener() {
                @Override
                public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
                    // The dialog is closed and the rules are loaded even when discovery fails, so
                    // rules still appear, just without device names.
                    super.didDiscovered(result, deviceList);
                    cancelDialog();

                    if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                        // Clearing first means a repeated discovery callback replaces the cache
                        // instead of adding devices twice.
                        devices.clear();
                        for (GizWifiDevice device : deviceList) {
                            if (device.isBind()) {
                                devices.add(device);
                            }
                        }
                    }
                    loadLinkages();
                }
            });
            String uid = AppContext.getInstance().uid;
            String token = AppContext.getInstance().token;
            GizWifiSDK.sharedInstance().getBoundDevices(uid, token);
        } else {
            loadLinkages();
        }
    }

    private void loadLinkages() {
        // The spinner stays on until either Retrofit callback switches it off.
        mRefreshView.setRefreshing(true);

        String token = AppContext.getInstance().token;
        Call<Rules> call = RetrofitHelper.getInstance().listRule(token);
        call.enqueue(new Callback<Rules>() {
            @Override
            public void onResponse(Call<Rules> call, Response<Rules> response) {
                mRefreshView.setRefreshing(false);

                // When the HTTP status is not successful, the spinner stops but the adapter keeps
                // its old data and no message is shown.
                if (response.isSuccessful()) {
                    Rules rules = response.body();

                    // Pack rule message.
                    mLinkageAdapter.setData(packRules(rules));
                }
            }

            @Override
            public void onFailure(Call<Rules> call, Throwable t) {
                mRefreshView.setRefreshing(false);
                toast(R.string.linkage_tip_failed);
            }
        });

        // Edit mode is left as soon as the request starts, not when it completes, because enqueue
        // returns right away.
        if (mLinkageAdapter.isEditable()) {
            switchEditMode();
        }
    }

    /** Pack rule message here. */
    private List<Rule> packRules(Rules rules) {
        // Pack input type device message.
        for (Rule rule : rules.rules) {
            // Each input shows the device alias, falling back to the product name when the alias
            // is empty, and the name stays unset when the device id is not in the cache.
            for (RulesInput item : rule.input) {
                GizWifiDevice device = findDeviceByDid(item.did);
                if (device != null) {
                    String name = device.getAlias();
                    if (TextUtils.isEmpty(name)) {
                        name = device.getProductName();
                    }
                    item.name = name;
                }
                // Attributes are filled even when no device matches, since they depend only on the
                // rule's conditions and this input's prefix.
                item.attrs = packAttrs(rule.condition, item.prefix);
            }

            // Pack output type device message.
            for (List<RulesOutput> outputItems : rule.output) {
                // Outputs are grouped in nested lists. Each entry whose device id is cached gets
                // the same alias-or-product name and that device's product key.
                for (RulesOutput outputItem : outputItems) {
                    GizWifiDevice device = findDeviceByDid(outputItem.did);
                    if (device != null) {
                        String name = device.getAlias();
                        if (TextUtils.isEmpty(name)) {
                            name = device.getProductName();
                        }
                        outputItem.name = name;
                        outputItem.product_key = device.getProductKey();
                    }
                }
            }
        }
        // The same list from the response is returned, with its items changed in place.
        return rules.rules;
    }

    /**
     * Gathers, across all condition groups, the right-hand values whose left side starts with the
     * given prefix. For example, left "in1.power" with right true and prefix "in1" adds power to
     * true. Only the second dot-separated segment becomes the key, and a later match on the same
     * key overwrites an earlier one.
     */
    private Map<String, Object> packAttrs(List<List<RulesCondition>> condition, String prefix) {
        Map<String, Object> values = new HashMap<>();
        for (List<RulesCondition> conditionItems : condition) {
            for (RulesCondition conditionItem : conditionItems) {
                if (!TextUtils.isEmpty(conditionItem.left)) {
                    String[] leftItems = conditionItem.left.split("\\.");
                    if (TextUtils.equals(leftItems[0], prefix)) {
                        values.put(leftItems[1], conditionItem.right);
                    }
                }
            }
        }
        return values;
    }

    /**
     * A linear scan of the cache that returns the first device with an equal id, or null when none
     * matches or did is null.
     */
    private GizWifiDevice findDeviceByDid(String did) {
        for (GizWifiDevice device : devices) {
            if (TextUtils.equals(did, device.getDid())) {
                return device;
            }
        }
        return null;
    }
}
