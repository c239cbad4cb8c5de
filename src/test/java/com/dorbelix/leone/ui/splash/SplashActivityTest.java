/*
 * Checks the app's start. The application's setup has already run when the test begins, and the
 * splash activity goes on to MainActivity and finishes within a second of looper time.
 */
package com.dorbelix.leone.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.dorbelix.leone.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CrashHandler;
import unnamed.LifecycleOwnerHolder;
import unnamed.SessionHolder;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void appStartsAndSplashGoesOnToMainScreenWhenNoAdFills() {
        // ApplicationLoader.onCreate has run: the id is stored and the crash handler is in place
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("nsanalytics", 0).getString("userId", null);
        // The user id stored at application start is 32 characters long, and SessionHolder holds
        // the same value.
        assertEquals(32, stored.length());
        assertEquals(stored, SessionHolder.userId);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup drives the splash to resumed, and the app-wide lifecycle registry follows it.
        assertEquals(Lifecycle.State.RESUMED, LifecycleOwnerHolder.INSTANCE.registry.getCurrentState());
        // Runs one second of main-looper time, in which the splash starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
