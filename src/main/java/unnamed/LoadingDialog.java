/*
 * Shows a bare progress spinner that back presses and outside touches cannot dismiss, so the
 * caller must dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The "loading ad" dialog shown just before a full-screen ad. */
public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
