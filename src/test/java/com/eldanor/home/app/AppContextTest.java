package com.eldanor.home.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.eldanor.home.common.crash.CrashHandler;
import com.gizwits.gizwifisdk.api.GizWifiSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void theManifestsApplicationStartsTheSdkAndCatchesCrashes() {
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getInstance());
        assertSame(AppContext.getInstance(), GizWifiSDK.sharedInstance().getContext());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }
}
