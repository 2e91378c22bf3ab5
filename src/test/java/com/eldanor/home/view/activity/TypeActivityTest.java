/*
 * Robolectric tests for TypeActivity's list of device types and its scan button. The first two
 * tests use the activity built in the field. The third builds its own controller, because it
 * recreates the activity between asking for the camera and answering. Granted permissions are set
 * on the application's shadow, and started activities are read from the activity's shadow.
 */
package com.eldanor.home.view.activity;

import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import com.eldanor.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TypeActivityTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own activity.
     */
    private final TypeActivity activity = Robolectric.buildActivity(TypeActivity.class).setup().get();

    @Test
    public void pickingATypeOpensSetUp() {
        ListView list = activity.findViewById(R.id.lv_type_type);
        // Eleven types are listed. Row 1 is the smart plug, and tapping it starts ConfigActivity.
        assertEquals(11, list.getAdapter().getCount());
        TextView name = list.getChildAt(1).findViewById(R.id.tv_name_type);
        assertEquals("Smart plug", name.getText().toString());

        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(ConfigActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScanIconOpensTheScannerOnceTheCameraIsAllowed() {
        activity.getTitleBar().getRightView().performClick();
        // Without the camera permission the scan button only asks for it. After the grant, a
        // second tap starts the scanner.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        idle();
        activity.getTitleBar().getRightView().performClick();
        assertEquals(zxing.CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCameraAnswerAfterTheScreenTurnsLeavesItWorking() {
        ActivityController<TypeActivity> controller = Robolectric.buildActivity(TypeActivity.class).setup();
        controller.get().getTitleBar().getRightView().performClick();
        // The request code is kept because the answer has to carry the code of the original
        // request.
        int code = shadowOf(controller.get()).getLastRequestedPermission().requestCode;
        // recreate() replaces the activity, so the answer is delivered to the new instance. That
        // instance must still act on it and start the scanner on the next tap.
        controller.recreate(); // the permission dialog still shows

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller.get().onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        controller.get().getTitleBar().getRightView().performClick();
        assertEquals(zxing.CaptureActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
