/* Stand-in for zxing.CaptureActivity, which no registry serves (see README, "Stand-ins"). */
package zxing;

/**
 * The code scanner: zxing-android-embedded's CaptureActivity does the scanning.
 */
public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {
}
