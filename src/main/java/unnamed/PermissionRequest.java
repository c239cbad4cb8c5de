/*
 * Wraps an activity-result launcher for several permissions at once. Callers fill permissions and
 * the two callbacks, then launch.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * A runtime permission request registered with the activity (so it must be built before the
 * activity starts). onGranted runs when every requested permission was granted, onDenied otherwise.
 */
public final class PermissionRequest {
    public final ArrayList<String> permissions = new ArrayList<>();
    public Runnable onGranted;
    public Runnable onDenied;
    public final ActivityResultLauncher<String[]> launcher;

    public PermissionRequest(AppCompatActivity activity) {
        this.launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                this::onResult);
    }

    private void onResult(Map<String, Boolean> results) {
        // An empty result map contains no false, so it runs onGranted.
        Runnable callback = results.containsValue(false) ? onDenied : onGranted;
        // A callback left null is skipped.
        if (callback != null) {
            callback.run();
        }
    }
}
