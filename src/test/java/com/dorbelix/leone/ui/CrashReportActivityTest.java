/*
 * Forces a crash on the main thread and follows the app's crash path. The exception is caught from
 * the idling looper and handed to the default uncaught-exception handler. While the handler runs,
 * a temporary SecurityManager turns System.exit into an exception so the test keeps running. The
 * test then checks that the process was killed, that the crash screen got the trace and shows it,
 * and that its two buttons start a mail intent and a view intent. It closes the screen at the end
 * so the next test starts clean.
 */
package com.dorbelix.leone.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.dorbelix.leone.AppHost;
import com.dorbelix.leone.R;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CrashReportActivityTest {

    // Before the application starts: the remote config defaults are read from this file once
    @Test
    public void uncaughtMainThreadExceptionOpensCrashScreenThatMailsReportAndOpensChannel() throws Exception {
        AppHost host = AppHost.launch();

        // Posting the throw and idling the main looper makes the exception come out of idle(); it
        // is kept so the handler can be called with the same throwable.
        new Handler(Looper.getMainLooper()).post(() -> {
            throw new IllegalStateException("boom on main");
        });
        RuntimeException thrown = null;
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (IllegalStateException e) {
            thrown = e;
        }
        // CrashHandler ends the process with System.exit after starting the screen: stop it at the exit
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), thrown);
        } catch (SecurityException expected) {
            // Status 10 is the handler's exit code; by then it has already started the crash
            // screen and killed the process, which the next asserts check.
            assertEquals("exit 10", expected.getMessage());
        } finally {
            // Removed in finally so that a failed assertion cannot leave System.exit blocked for
            // later tests.
            System.setSecurityManager(null);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        Intent crash = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(CrashReportActivity.class.getName(), crash.getComponent().getClassName());
        // The stack trace travels to the crash screen in the NSPlayerTrace extra.
        assertTrue(crash.getStringExtra("NSPlayerTrace").contains("IllegalStateException: boom on main"));
        host.settle(Duration.ofMillis(200));
        CrashReportActivity screen = (CrashReportActivity) host.current();
        String shown = ((TextView) screen.findViewById(R.id.textView)).getText().toString();
        assertTrue(shown, shown.contains("Build version: 7.7 (77)") && shown.contains("boom on main"));

        screen.findViewById(R.id.send_logs).performClick();
        // send_logs starts a SENDTO mail intent with a fixed recipient and the trace in the body.
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[] {"reports@leone.test"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("boom on main"));

        screen.findViewById(R.id.join_tg).performClick();
        Intent join = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("http://127.0.0.1:38517/channel", join.getDataString());

        // The process would end here: close the screen so the app's process lifecycle is stopped for the next test
        screen.finish();
        // Settling and then idling for a second lets the finish and its lifecycle callbacks run
        // before the test ends.
        host.settle(Duration.ZERO);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
