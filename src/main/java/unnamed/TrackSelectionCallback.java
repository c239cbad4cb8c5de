/*
 * Builds new track selection parameters from the dialog's per-type choices and passes them to a
 * TypedCallback, which sets them on its player. It starts from the parameters captured at
 * construction, so options unrelated to the four dialog types carry over unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

/**
 * OK of the track dialog: for each track type, the disabled flag and the overrides chosen in its
 * tab replace those of the parameters the dialog was opened with.
 */
public final class TrackSelectionCallback implements DialogInterface.OnClickListener {
    public final TrackSelectionParameters parameters;
    public final TrackSelectionDialogBuilder dialog;
    public final TypedCallback listener;

    public TrackSelectionCallback(TrackSelectionParameters parameters, TrackSelectionDialogBuilder dialog,
            TypedCallback listener) {
        this.parameters = parameters;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        TrackSelectionParameters.Builder builder = parameters.buildUpon();
        for (int i = 0; i < TrackSelectionDialogBuilder.TRACK_TYPES.size(); i++) {
            int trackType = TrackSelectionDialogBuilder.TRACK_TYPES.get(i);
            builder.setTrackTypeDisabled(trackType, dialog.getIsDisabled(trackType));
            // Clearing first makes the tab's map the complete set of overrides for that type. A
            // type without a tab reads as enabled with an empty map, so its overrides are removed
            // and it is switched on.
            builder.clearOverridesOfType(trackType);
            for (TrackSelectionOverride override : dialog.getOverrides(trackType).values()) {
                builder.addOverride(override);
            }
        }
        listener.onTracksSelected(builder.build());
    }
}
