/*
 * Static fields shared by the whole process; both stay null until some code assigns them.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The user id of this installation and the analytics instance, set at start-up. */
public final class SessionHolder {
    public static String userId;
    public static FirebaseAnalytics analytics;
}
