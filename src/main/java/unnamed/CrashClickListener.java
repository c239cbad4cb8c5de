/*
 * Builds the intent for one crash-screen button and launches it from the crash activity. Kind 0
 * sends to a bare mailto: URI, and the activity attaches the report extras. Every other kind opens
 * the link read from the remote config.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorbelix.leone.ui.CrashReportActivity;

/** The crash screen's buttons: kind 0 mails the report to the contact address, kind 1 opens the channel link. */
public final class CrashClickListener implements View.OnClickListener {
    private final CrashReportActivity activity;
    private final int kind;

    public CrashClickListener(CrashReportActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Any kind other than 0 takes the link branch.
        if (kind == 0) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            activity.addReportExtras(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.configRepository.remoteConfig.parameterHandler.getString("telegram_channel")));
        }
        activity.startActivity(intent);
    }
}
