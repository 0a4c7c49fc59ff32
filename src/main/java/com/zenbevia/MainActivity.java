/*
 * Hosts the React Native component "yoop" in an activity and passes any text shared to it on to
 * JavaScript as the initial prop RATE_URL. The custom delegate reads Intent.EXTRA_TEXT in its
 * onCreate before calling the base onCreate, so mInitialProps is ready when the base class asks
 * getLaunchOptions for launch props. The activity's lifecycle overrides report create, start and
 * resume times to Firebase Performance's AppStartTrace, then run the base lifecycle.
 */
package com.zenbevia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.google.firebase.perf.metrics.AppStartTrace;

public class MainActivity extends ReactActivity {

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

    /**
     * Stays null unless the launching intent carries EXTRA_TEXT, in which case JavaScript receives
     * no initial props.
     */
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
        // Called only after mInitialProps is filled, because the base onCreate is where the React
        // view is started with the launch options.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Bundle getLaunchOptions() {
      return mInitialProps;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState){
      AppStartTrace.setLauncherActivityOnCreateTime("com.zenbevia.MainActivity");
      super.onCreate(savedInstanceState);
  }
  @Override
  protected void onResume(){
      AppStartTrace.setLauncherActivityOnResumeTime("com.zenbevia.MainActivity");
      super.onResume();
  }
  @Override
  protected void onStart(){
      AppStartTrace.setLauncherActivityOnStartTime("com.zenbevia.MainActivity");
      super.onStart();
  }
}
