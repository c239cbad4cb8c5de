/*
 * Turns an uncaught exception into a printed stack trace and passes it in an intent extra to the
 * crash report activity. It then ends the process.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Opens the crash report screen with the stack trace of an uncaught exception, then ends the process. */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;

    public CrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK clears the
        // activities already in that task.
        Intent intent = new Intent().setClassName(context, "com.dorbelix.leone.ui.CrashReportActivity")
                .putExtra("NSPlayerTrace", trace.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // The launch request is made before the process is killed.
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
