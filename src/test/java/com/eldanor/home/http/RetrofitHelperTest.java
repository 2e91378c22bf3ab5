package com.eldanor.home.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldanor.home.TestSupport;
import com.eldanor.home.bean.Carousel;
import com.eldanor.home.bean.Notice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RetrofitHelperTest {

    @Test
    public void readsTheServiceThatTheSettingNames() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            Notice notice = RetrofitHelper.getInstance().loadNotice().execute().body();
            assertEquals(1, notice.id);
            assertTrue(notice.show);
            List<Carousel> carousels = RetrofitHelper.getInstance().loadCarousel().execute().body();
            assertEquals(3, carousels.size());
        } finally {
            server.stop();
        }
    }
}
