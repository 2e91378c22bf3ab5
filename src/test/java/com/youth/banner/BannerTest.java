package com.youth.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eldanor.home.R;
import com.youth.banner.loader.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen's carousel header, set up as HomeFragment does. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void playsTheImagesWithTitleAndNumberAndReportsATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.view_header_home);
        Banner banner = activity.findViewById(R.id.b_banner_header_device);
        final List<Object> loaded = new ArrayList<>();
        final List<Integer> taps = new ArrayList<>();
        banner.setBannerStyle(3)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        loaded.add(path);
                    }
                })
                .setOnBannerListener(taps::add)
                .setBannerTitles(Arrays.asList("Scenes", "Help"))
                .setImages(Arrays.asList("a.png", "b.png"))
                .start();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(Arrays.asList("a.png", "b.png"), loaded);
        assertEquals("Scenes", text(banner, 1));
        assertEquals("1/2", text(banner, 2));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Help", text(banner, 1));
        assertEquals("2/2", text(banner, 2));
        pager.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), taps);

        banner.stopAutoPlay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());
    }

    private static String text(Banner banner, int child) {
        View view = banner.getChildAt(child);
        assertEquals(View.VISIBLE, view.getVisibility());
        return ((TextView) view).getText().toString();
    }
}
