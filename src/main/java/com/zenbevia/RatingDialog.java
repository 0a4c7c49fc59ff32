/*
 * Shows the same "yoop" React Native component as MainActivity, but inside a window reshaped into
 * a top-anchored panel. The delegate copies Intent.EXTRA_TEXT into a RATE_URL launch prop before
 * the base onCreate builds the React view, and getLaunchOptions returns that bundle, or null if no
 * text was shared. Only after the base onCreate does it resize the window from the display
 * metrics. Its lifecycle overrides record start timings with AppStartTrace under this class's own
 * name.
 */
package com.zenbevia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.google.firebase.perf.metrics.AppStartTrace;

public class RatingDialog extends ReactActivity {

  /**
   * Returns the name of the main component registered from JavaScript.  This is
   * used to schedule rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "yoop";
  }

  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new SharedTextDelegate(this, getMainComponentName());
  }

  public static class SharedTextDelegate extends ReactActivityDelegate {

    private Bundle mInitialProps = null;

    @Nullable
    private final Activity mActivity;

    private static final String RATE_URL = "RATE_URL";

    public SharedTextDelegate(Activity activity, String mainComponentName) {
      super(activity, mainComponentName);
      this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = this.mActivity.getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey(Intent.EXTRA_TEXT)) {
            mInitialProps = new Bundle();
            mInitialProps.putString(RATE_URL, extras.getString(Intent.EXTRA_TEXT));
        }
        // The window is resized after this call, so the React view is created first and the new
        // size is applied to the window that holds it.
        super.onCreate(savedInstanceState);

        // Size the window to the full width and nearly the full height, anchored at the top
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int height = dm.heightPixels;
        int width = dm.widthPixels;

        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        // The cast truncates toward zero, so on a 1920-pixel-tall display 1920 × 0.97 = 1862.4
        // becomes 1862 pixels.
        params.height = (int) (height * 0.97f);
        params.width = width;

        // The LayoutParams fetched above are edited in place, and the window applies the new size
        // only once they are written back here.
        mActivity.getWindow().setAttributes(params);
        mActivity.getWindow().setGravity(Gravity.TOP);
    }

    @Override
    protected Bundle getLaunchOptions() {
      return mInitialProps;
    }
  }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The timestamp is tagged with this class's name, so its timings are recorded separately
        // from MainActivity's.
        AppStartTrace.setLauncherActivityOnCreateTime("com.zenbevia.RatingDialog");
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onResume(){
        AppStartTrace.setLauncherActivityOnResumeTime("com.zenbevia.RatingDialog");
        super.onResume();
    }
    @Override
    protected void onStart(){
        AppStartTrace.setLauncherActivityOnStartTime("com.zenbevia.RatingDialog");
        super.onStart();
    }
}
