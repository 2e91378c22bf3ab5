/*
 * Shows the user's scenes in a list that can switch between a two-column grid and a single column,
 * reloads them from the server on every resume and on pull-to-refresh, and runs a scene on the
 * server when its item is tapped. The layout choice is saved in default shared preferences and
 * read back when the list is set up, and both places set the adapter's view type together with the
 * matching layout manager. A long press toggles an edit mode in the adapter, during which taps
 * don't run scenes and pull-to-refresh is off. Items can be dragged to reorder them, and editing
 * or adding a scene opens SceneActivity.
 */
package com.eldanor.home.view.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import com.eldanor.home.bean.scene.Scene;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.http.RetrofitHelper;
import com.eldanor.home.view.activity.SceneActivity;
import com.eldanor.home.view.adapter.SceneAdapter;
import com.eldanor.home.view.widget.LocalItemDecoration;
import com.eldanor.home.view.widget.LocalRecyclerView;
import com.orhanobut.logger.Logger;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SceneFragment extends BaseFragment {

    @BindView(R.id.srl_refresh_scene)
    SwipeRefreshLayout mRefreshView;

    @BindView(R.id.rv_scenes_scene)
    LocalRecyclerView mSceneView;

    @BindView(R.id.ll_empty_scene)
    LinearLayout mEmptyView;

    private SceneAdapter mSceneAdapter;

    /**
     * Drag-only touch handling: swipe flags are 0, so items can't be swiped away, and the grid
     * allows dragging in four directions while the single column allows only up and down.
     */
    private ItemTouchHelper.Callback mCallback
        = new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int direction;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                direction = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                direction = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(direction, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView,
                              RecyclerView.ViewHolder vh, RecyclerView.ViewHolder target) {
            // Adapter positions of the dragged holder and of the one it is over; returning true
            // tells ItemTouchHelper the move has been applied, so dragging continues from the new
            // spot.
            int from = vh.getAdapterPosition();
            int to = target.getAdapterPosition();
            mSceneAdapter.move(from, to);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };

    private SceneAdapter.OnItemClickListener mOnItemClickListener
        = new SceneAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            // In edit mode a tap does nothing; scenes run only outside it.
            if (mSceneAdapter.isEditable()) {
                return;
            }
            Scene scene = mSceneAdapter.getScene(position);
            Logger.d(scene.tasks);
            executeScene(scene.id); // 场景执行
        }
    };

    private View.OnLongClickListener mOnLongClickListener
        = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            switchEditMode(); // 切换编辑模式
            // Returning true marks the long press as handled.
            return true;
        }
    };

    private SceneAdapter.OnIconClickListener mOnIconClickListener
        = new SceneAdapter.OnIconClickListener() {

        @Override
        public void onEditorClick(View view, int position) {
            // 编辑场景
            Scene scene = mSceneAdapter.getScene(position);
            Intent intent = new Intent(getActivity(), SceneActivity.class);
            // The tapped Scene goes to SceneActivity under key_scene; the add button starts the
            // same activity without this extra.
            intent.putExtra("key_scene", scene);
            startActivity(intent);
        }

        @Override
        public void onTimerClick(View view, int position) {
            toast("Timer");
        }
    };

    /**
     * Preference key for the list layout: 1 means a two-column grid, 2 a single column.
     */
    public static final String KEY_VIEW_TYPE = "key_view_type";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_scene;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);

        setupTitleBar();
        setupRefreshView();
        setupSceneView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current each time the fragment returns to the
        // foreground, and it also ends edit mode.
        loadScenes();
    }

    private void setupTitleBar() {
        getTitleBar().setOnLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 切换显示模式
                switchShowMode();
            }
        });
    }

    private void switchShowMode() {
        // Chooses the other layout from the current manager, sets the adapter's view type before
        // attaching the new manager, and saves the choice. For example, from the grid it sets type
        // 2, a LinearLayoutManager and saves 2.
        if (mSceneView.getLayoutManager() instanceof GridLayoutManager) {
            // 线性模式
            mSceneAdapter.setViewType(2);
            mSceneView.setLayoutManager(new LinearLayoutManager(getContext()));

            saveViewType(2);
        } else {
            // 网格模式
            mSceneAdapter.setViewType(1);
            mSceneView.setLayoutManager(new GridLayoutManager(getContext(), 2));

            saveViewType(1);
        }
    }

    private void setupRefreshView() {
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadScenes();
            }
        });
    }

    private void setupSceneView() {
        int viewType = loadViewType();
        // Only 1 gives the grid; 2 or any other stored value falls back to a single column.
        if (viewType == 1) {
            mSceneView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            mSceneView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mSceneView.setItemAnimator(new DefaultItemAnimator());
        int size = getResources().getDimensionPixelSize(R.dimen.divider_size);
        mSceneView.addItemDecoration(new LocalItemDecoration(size, Color.WHITE));

        // The adapter's view type must match the layout manager chosen above.
        mSceneAdapter = new SceneAdapter();
        mSceneAdapter.setViewType(viewType);
        mSceneView.setAdapter(mSceneAdapter);
        mSceneView.setEmptyView(mEmptyView);

        mSceneAdapter.setOnItemClickListener(mOnItemClickListener);
        mSceneAdapter.setOnItemLongClickListener(mOnLongClickListener);
        mSceneAdapter.setOnIconClickListener(mOnIconClickListener);

        new ItemTouchHelper(mCallback).attachToRecyclerView(mSceneView);
    }

    private int loadViewType() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Defaults to 1, the grid, when nothing has been saved yet.
        return sp.getInt(KEY_VIEW_TYPE, 1);
    }

    private void saveViewType(int viewType) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        // apply() writes in the background without blocking the UI thread.
        sp.edit().putInt(KEY_VIEW_TYPE, viewType).apply();
    }

    private void executeScene(String sceneId) {
        // The progress dialog stays up until either callback cancels it. An unsuccessful HTTP
        // response closes it with no message, while a failed call shows the failure toast.
        showDialog(getString(R.string.app_requesting));
        String token = AppContext.getInstance().token;
        RetrofitHelper.getInstance().executeScene(token, sceneId)
                .enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                cancelDialog();
                if (response.isSuccessful()) {
                    toast(R.string.app_request_success);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                cancelDialog();
                toast(R.string.app_request_fail);
            }
        });
    }

    private void switchEditMode() {
        // Edit mode and pull-to-refresh are kept opposite: refresh is off while editing and on
        // again when editing ends.
        if (mSceneAdapter.isEditable()) {
            mSceneAdapter.setEditable(false);
            mRefreshView.setEnabled(true); // 打开刷新功能
        } else {
            mSceneAdapter.setEditable(true);
            mRefreshView.setEnabled(false); // 关闭刷新功能
        }
    }

    @OnClick(R.id.tv_add_scene)
    public void onClick(View view) {
        // Only the add button is routed here; a new scene opens SceneActivity with no key_scene
        // extra.
        if (view.getId() == R.id.tv_add_scene) {
            // 新建场景
            Intent intent = new Intent(getActivity(), SceneActivity.class);
            startActivity(intent);
        }
    }

    private void loadScenes() {
        // The spinner is shown for loads started from onResume too, and both callbacks clear it.
        mRefreshView.setRefreshing(true);
        String token = AppContext.getInstance().token;
        RetrofitHelper.getInstance().listScene(token)
                .enqueue(new Callback<List<Scene>>() {

            @Override
            public void onResponse(Call<List<Scene>> call, Response<List<Scene>> response) {
                mRefreshView.setRefreshing(false);
                if (response.isSuccessful()) {
                    // On success the server's list replaces the adapter's data; a failure leaves
                    // the current items in place.
                    mSceneAdapter.setData(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Scene>> call, Throwable t) {
                mRefreshView.setRefreshing(false);
            }
        });

        // This runs right after the request is queued, not when it returns, so edit mode ends as
        // soon as a reload starts and pull-to-refresh is turned back on.
        if (mSceneAdapter.isEditable()) {
            switchEditMode(); // 结束编辑模式
        }
    }
}
