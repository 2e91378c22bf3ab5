package com.ittianyu.bottomnavigationviewex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.eldanor.home.R;
import com.eldanor.home.view.adapter.FragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's tab bar and pager, set up as MainActivity does. */
@RunWith(RobolectricTestRunner.class)
public class BottomNavigationViewExTest {

    @Test
    public void keepsTheSelectedTabAndThePageInStep() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.activity_main);
        ViewPager pager = activity.findViewById(R.id.lvp_pager_main);
        FragmentAdapter adapter = new FragmentAdapter(activity.getSupportFragmentManager());
        adapter.addFragment(new Fragment());
        adapter.addFragment(new Fragment());
        adapter.addFragment(new Fragment());
        pager.setAdapter(adapter);
        BottomNavigationViewEx bar = activity.findViewById(R.id.bnv_bar_main);
        bar.setTextVisibility(true);
        bar.setupWithViewPager(pager, true);
        bar.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.item_home_main, bar.getSelectedItemId());

        pager.setCurrentItem(2);
        assertEquals(R.id.item_profile_main, bar.getSelectedItemId());
        activity.findViewById(R.id.item_scene_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.item_scene_main, bar.getSelectedItemId());
    }
}
