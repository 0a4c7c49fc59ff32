package com.zenbevia;

/** Robolectric runs this for MainApplication: it only sets nativeLibraryDir, left null, which SoLoader needs. */
public class TestMainApplication extends MainApplication {

  @Override
  public void onCreate() {
    getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
    super.onCreate();
  }
}
