/*
 * Robolectric tests of start-up and the manifest. Each activity is launched with an intent, its
 * content view is read as a ReactRootView, and the checks cover the JS module name, the RATE_URL
 * prop taken from shared text, the AppStartTrace log of its lifecycle steps and the RatingDialog
 * window size. The manifest checks cover the permission, the launcher and the share targets.
 */
package com.zenbevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.facebook.react.ReactRootView;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

  private static final String URL = "https://rate.example/1";

  /**
   * setup() takes the activity through create, start and resume; the cast fails if the activity
   * sets any other content view.
   */
  private static ReactRootView start(Class<? extends Activity> type, Intent intent) {
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    return (ReactRootView) shadowOf(activity).getContentView();
  }

  /**
   * ACTION_SEND with text/plain is the share intent that the manifest test expects both activities
   * to answer.
   */
  private static Intent share() {
    return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, URL);
  }

  private static void assertStartTimed(Class<? extends Activity> type) {
    // Strips the timing suffix, so "com.zenbevia.MainActivity onCreate at 1234 ms" becomes
    // "com.zenbevia.MainActivity onCreate".
    List<String> steps = ShadowLog.getLogsForTag("AppStartTrace").stream()
        .map(item -> item.msg.replaceAll(" at \\d+ ms$", "")).collect(Collectors.toList());
    String name = type.getName();
    // Exact list equality means each step is logged once, in this order, with no other lines under
    // the tag.
    assertEquals(Arrays.asList(name + " onCreate", name + " onStart", name + " onResume"), steps);
  }

  @Test
  public void mainActivityHandsSharedTextToYoopAndNoPropsWithout() {
    ReactRootView root = start(MainActivity.class, share());
    assertEquals("yoop", ReflectionHelpers.callInstanceMethod(root, "getJSModuleName"));
    assertEquals(URL, root.getAppProperties().getString("RATE_URL"));
    // Runs before the later launches, since they would add more lines under the same tag.
    assertStartTimed(MainActivity.class);
    // Without EXTRA_TEXT, whether from a plain MAIN intent or one carrying only EXTRA_SUBJECT, no
    // props are passed.
    assertNull(start(MainActivity.class, new Intent(Intent.ACTION_MAIN)).getAppProperties());
    assertNull(start(MainActivity.class, new Intent().putExtra(Intent.EXTRA_SUBJECT, URL)).getAppProperties());
  }

  @Test
  public void ratingDialogTakesSharedTextInAWindowPinnedToTheTop() {
    ReactRootView root = start(RatingDialog.class, share());
    assertEquals(URL, root.getAppProperties().getString("RATE_URL"));
    assertStartTimed(RatingDialog.class);
    Activity activity = (Activity) root.getContext();
    DisplayMetrics dm = activity.getResources().getDisplayMetrics();
    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
    assertEquals(dm.widthPixels, params.width);
    // The height is 97% of the display, truncated: 800 px gives 776.
    assertEquals((int) (dm.heightPixels * 0.97f), params.height);
    assertEquals(Gravity.TOP, params.gravity);
  }

  @Test
  public void manifestDeclaresPermissionLauncherAndShareTargets() throws Exception {
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    // The package both defines this permission and requests it.
    assertEquals("com.zenbevia", pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).packageName);
    assertTrue(Arrays.asList(pm.getPackageInfo("com.zenbevia", PackageManager.GET_PERMISSIONS).requestedPermissions)
        .contains(Manifest.permission.C2D_MESSAGE));
    assertEquals(Arrays.asList(MainActivity.class.getName()),
        activities(pm, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));
    // The order follows the order in which queryIntentActivities returns its matches.
    assertEquals(Arrays.asList(MainActivity.class.getName(), RatingDialog.class.getName()), activities(pm, share()));
  }

  private static List<String> activities(PackageManager pm, Intent intent) {
    return pm.queryIntentActivities(intent, 0).stream().map(r -> r.activityInfo.name).collect(Collectors.toList());
  }
}
