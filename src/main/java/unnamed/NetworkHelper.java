/*
 * Holds the connectivity system service for one context, plus a process-wide volatile flag that
 * any thread can set and read without locking.
 */
package unnamed;

import android.content.Context;

/** Network state: the connectivity service, and whether a validated network was up at start. */
public final class NetworkHelper {
    public static volatile boolean networkAvailable;

    public final Object connectivityManager;

    public NetworkHelper(Context context) {
        this.connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }
}
