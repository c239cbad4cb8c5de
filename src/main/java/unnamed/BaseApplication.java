/*
 * Sets up process-wide state in onCreate, after the framework's start-up. The cast assumes the
 * running application is an ApplicationLoader and throws ClassCastException otherwise.
 */
package unnamed;

import android.app.Application;

import com.dorbelix.leone.ApplicationLoader;

/**
 * The generated application base of ApplicationLoader: creates the app component and the ad
 * config before the app's own start-up runs, and starts the process lifecycle.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LifecycleOwnerHolder.INSTANCE.attach(this);
        ((ApplicationLoader) this).appComponent = new AppComponent();
        AdConfig adConfig = new AdConfig();
        // The config gets the application before it is published, so the static field is only ever
        // set to a config that has one.
        adConfig.application = this;
        ApplicationLoader.adConfig = adConfig;
    }
}
