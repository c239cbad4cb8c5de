// Temporary stand-in for the app's own ApplicationLoader (src/main/java/com/dorbelix/leone/ApplicationLoader.java),
// which is still in build-excludes.txt: only the application context that AppPreferences reads.
// Delete this file when ApplicationLoader comes into the build.
package com.dorbelix.leone;

import android.app.Application;
import android.content.Context;

public class ApplicationLoader extends Application {
    public static volatile Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
