/*
 * Main screen: a three-page pager for scene, home and profile, tied to a bottom navigation bar.
 * The title bar's text and right button follow the selected page, and a notice banner is loaded
 * once through Retrofit. currentTabPosition starts at 1 so home is shown first, and onPageSelected
 * keeps it current so the add button opens the scene or type screen for that page. A dismissed
 * notice id is saved in default shared preferences, and later loads compare against it to hide
 * notices already seen. Exiting with back takes two presses within one second.
 */
package com.eldanor.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.bean.Notice;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.http.RetrofitHelper;
import com.eldanor.home.view.adapter.FragmentAdapter;
import com.eldanor.home.view.fragment.HomeFragment;
import com.eldanor.home.view.fragment.ProfileFragment;
import com.eldanor.home.view.fragment.SceneFragment;
import com.eldanor.home.view.widget.LocalViewPager;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gyf.immersionbar.ImmersionBar;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {

    /**
     * 上次点击时间
     */
    private long lastClickTime = 0;
    /**
     * 当前标签位置
     */
    private int currentTabPosition = 1;

    @BindView(R.id.bnv_bar_main)
    BottomNavigationViewEx mBottomView;

    @BindView(R.id.lvp_pager_main)
    LocalViewPager mPagerView;

    @BindView(R.id.tv_notice_main)
    TextView mNoticeView;

    /**
     * 公告
     */
    private Notice notice;
    /**
     * 接口请求
     */
    private Call<Notice> call;

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarColor(R.color.background)
                .statusBarDarkFont(true)
                .init();

        // The request starts before the views are set up; its callback arrives later on the main
        // thread and only touches mNoticeView.
        requestNotice();
        setupTitleBar();
        // The pager needs its adapter before setupBottomNavigationView links the bar to it, so
        // this order matters.
        setupViewPager();
        setupBottomNavigationView();

        Logger.d("SDK Version: " + GizWifiSDK.sharedInstance().getVersion());
    }

    /**
     * 公告请求
     */
    private void requestNotice() {
        call = RetrofitHelper.getInstance().loadNotice();
        call.enqueue(new Callback<Notice>() {
            @Override
            public void onResponse(Call<Notice> call, Response<Notice> response) {
                // The banner is hidden first, so a failed response, null body, already-seen id or
                // show set to false all leave it hidden.
                mNoticeView.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    notice = response.body();
                    if (notice != null && checkNoticeId(notice.id) && notice.show) {
                        mNoticeView.setText(notice.content);
                        mNoticeView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Notice> call, Throwable throwable) {
                mNoticeView.setVisibility(View.GONE);
            }

        });
    }

    private boolean checkNoticeId(long nid) {
        Context context = getApplicationContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The default 0 means that, before any dismissal is stored, a notice whose id is 0 counts
        // as already seen.
        long lid = sp.getLong("key_notice_id", 0);
        return lid != nid;
    }

    /**
     * 头部导航
     */
    private void setupTitleBar() {
        // Icon 0 and a null listener remove the left action on the main screen.
        getTitleBar().setLeftIcon(0);
        getTitleBar().setOnLeftClickListener(null);

        getTitleBar().setRightIcon(R.drawable.title_add_b);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 0 (scene) opens SceneActivity, page 1 (home) opens TypeActivity, and any
                // other page only shows a toast.
                if (currentTabPosition == 0) {
                    startActivity(new Intent(MainActivity.this, SceneActivity.class));
                } else if (currentTabPosition == 1) {
                    startActivity(new Intent(MainActivity.this, TypeActivity.class));
                } else {
                    toast("Other");
                }
            }
        });

        // A long press on the title bar opens TestActivity.
        getTitleBar().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(MainActivity.this, TestActivity.class));
                return true;
            }
        });
    }

    /**
     * 底部导航
     */
    private void setupBottomNavigationView() {
        mBottomView.setTextVisibility(true);
        mBottomView.setupWithViewPager(mPagerView, true);
        // currentTabPosition is 1 here, so the home page is selected at start.
        mBottomView.setCurrentItem(currentTabPosition);
    }

    /**
     * 滑动视图
     */
    private void setupViewPager() {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(new SceneFragment());
        adapter.addFragment(new HomeFragment());
        adapter.addFragment(new ProfileFragment());
        mPagerView.setAdapter(adapter);
        mPagerView.setScrolling(true);
        // A limit of 3 with only three pages keeps every page fragment alive while switching tabs.
        mPagerView.setOffscreenPageLimit(3);
        mPagerView.addOnPageChangeListener(simpleOnPageChangeListener);
    }

    private ViewPager.SimpleOnPageChangeListener simpleOnPageChangeListener =
            new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            currentTabPosition = position;
            switchTitleBar(position);
        }
    };

    /**
     * Page 2 hides the right button, which matches the add action having no screen for that page.
     */
    private void switchTitleBar(int position) {
        switch (position) {
            case 0:
                getTitleBar().setLeftText(R.string.tab_scene);
                getTitleBar().setRightVisibility(View.VISIBLE);
                break;
            case 1:
                getTitleBar().setLeftText(R.string.app_name);
                getTitleBar().setRightVisibility(View.VISIBLE);
                break;
            case 2:
                getTitleBar().setLeftText(R.string.tab_profile);
                getTitleBar().setRightVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_notice_main)
    public void onClick(View v) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit().putLong("key_notice_id", notice.id).apply();
        mNoticeView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // Example: lastClickTime 0, press at 5000 gives a gap over 1000, so a toast is shown
            // and the key consumed; a press at 5600 gives a gap of 600 and falls through to normal
            // back handling.
            if ((currentTime - lastClickTime) > 1000) {
                lastClickTime = currentTime;
                toast(R.string.main_exit_tip);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The window coordinates of the latest touch-down are recorded before super so that
            // children handling the same event can read them through getPoint.
            point.x = (int) ev.getX();
            point.y = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void suicide() {
        super.suicide();
        cancelTheTask();
    }

    private void cancelTheTask() {
        // call is null only if requestNotice never ran; cancelling stops a pending notice request
        // at teardown.
        if (call != null) call.cancel();
    }

    private Point point = new Point();

    public Point getPoint() {
        return point;
    }

    @Override
    protected int getFragmentContainerId() {
        // 0 means no fragment container, since the pages come from the pager adapter.
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

}
