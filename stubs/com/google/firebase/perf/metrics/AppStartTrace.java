// Stand-in for Firebase Performance's AppStartTrace, which no registry here serves: it logs when
// each start-up step of the named activity happened.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class AppStartTrace {

  public static void setLauncherActivityOnCreateTime(String activity) {
    Log.i("AppStartTrace", activity + " onCreate at " + SystemClock.elapsedRealtime() + " ms");
  }

  public static void setLauncherActivityOnStartTime(String activity) {
    Log.i("AppStartTrace", activity + " onStart at " + SystemClock.elapsedRealtime() + " ms");
  }

  public static void setLauncherActivityOnResumeTime(String activity) {
    Log.i("AppStartTrace", activity + " onResume at " + SystemClock.elapsedRealtime() + " ms");
  }
}
