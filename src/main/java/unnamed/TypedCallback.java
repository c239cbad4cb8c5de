/*
 * One class fills two roles, chosen by what target holds: a DrmSessionManager returned for any
 * media item, or a Player that receives new track selection parameters. Both methods cast target,
 * so each instance must only be used through the method that matches its target; the other method
 * throws ClassCastException.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

/**
 * Hands an object to the player. Kind 8 provides one DrmSessionManager (the inline ClearKey keys)
 * for every media item; kind 19 applies track selections chosen in the dialog to a player.
 */
public final class TypedCallback implements DrmSessionManagerProvider {
    public final int kind;
    public final Object target;

    public TypedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        // mediaItem is not consulted, so every item gets the same manager instance.
        return (DrmSessionManager) target;
    }

    public void onTracksSelected(TrackSelectionParameters parameters) {
        ((Player) target).setTrackSelectionParameters(parameters);
    }
}
