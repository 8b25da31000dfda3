package com.torvovio.cranebusiness;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application, registered in the manifest; hands its context to code that has none.
 */
public class CraneApplication extends Application {

    private static CraneApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
