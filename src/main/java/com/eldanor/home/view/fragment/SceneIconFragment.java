/*
 * Lets the user pick a scene icon from a three-column grid of twelve bundled asset images, with
 * the icon passed to newInstance preselected. Tapping an icon marks it selected, posts its path on
 * the default EventBus inside a Message whose what is 1, and then removes this fragment. The
 * choice reaches other code only through that event.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.adapter.IconAdapter;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class SceneIconFragment extends BaseFragment {

    @BindView(R.id.rv_icon_icon)
    RecyclerView mIconView;

    private IconAdapter mIconAdapter;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // Expects the clicked view's tag to hold its position as an Integer; a missing tag
            // would fail the unboxing.
            int position = (int) v.getTag();

            mIconAdapter.setSelect(position);

            Message msg = new Message();
            // Subscribers can tell this event apart by what being 1, with the icon path in obj.
            msg.what = 1;
            msg.obj = mIconAdapter.getIcon(position);
            EventBus.getDefault().post(msg);
            Logger.d(msg.arg1);

            removeFragment();
        }
    };

    private static final String KEY_ICON = "key_icon";

    /**
     * Create the fragment through this method: loadIcons reads the key_icon argument, and
     * getArguments would be null without it.
     */
    public static SceneIconFragment newInstance(String icon) {
        SceneIconFragment fragment = new SceneIconFragment();

        Bundle args = new Bundle();
        args.putString(KEY_ICON, icon);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_scene_icon;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);

        setupTitleBar();
        setupIconView();
        loadIcons();
    }

    private void setupTitleBar() {
        getTitleBar().setLeftText(R.string.scene_icon_select);
        getTitleBar().setRightVisibility(View.GONE);
    }

    private void setupIconView() {
        // Three icons per row.
        mIconView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mIconView.setItemAnimator(new DefaultItemAnimator());

        mIconAdapter = new IconAdapter();
        mIconView.setAdapter(mIconAdapter);
        mIconAdapter.setOnItemClickListener(mOnClickListener);
    }

    private void loadIcons() {
        mIconAdapter.addIcon("file:///android_asset/img/scene_icon_0.png");
        mIconAdapter.addIcon("file:///android_asset/img/scene_icon_1.png");
        mIconAdapter.addIcon("file:///android_asset/img/scene_icon_2.png");
        mIconAdapter.addIcon("file:///android_asset/img/scene_icon_3.png");
        mIconAdapter.addIcon("file:///android_asset/img/scene_icon_4.png");
        mIconAdapter.addIcon("file:///android_asset/img/scene_icon_5.png");
        mIconAdapter.addIcon("file:///android_asset/img/scene_icon_6.png");
        mIconAdapter.addIcon("file:///android_asset/img/scene_icon_7.png");
        mIconAdapter.addIcon("file:///android_asset/img/scene_icon_8.png");
        mIconAdapter.addIcon("file:///android_asset/img/scene_icon_9.png");
        mIconAdapter.addIcon("file:///android_asset/img/scene_icon_10.png");
        mIconAdapter.addIcon("file:///android_asset/img/scene_icon_11.png");

        // This runs after all icons are added, so the adapter already holds the list that the
        // saved path is selected from.
        mIconAdapter.setSelect(getArguments().getString(KEY_ICON));
    }
}
