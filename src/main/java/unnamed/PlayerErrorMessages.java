/*
 * Turns a playback error into the text the player view shows. A decoder initialization failure is
 * told apart by the first fact that applies: a named codec that failed, a failed decoder query, a
 * missing secure decoder, or no decoder for the MIME type. Every other cause gets the generic
 * text.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import androidx.media3.common.ErrorMessageProvider;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.dorbelix.leone.R;

/** The message the player view shows for a playback error; decoder problems get their own text. */
public final class PlayerErrorMessages implements ErrorMessageProvider<PlaybackException> {
    public final Context context;

    public PlayerErrorMessages(Context context) {
        this.context = context;
    }

    @Override
    public Pair<Integer, String> getErrorMessage(PlaybackException e) {
        String errorString = context.getString(R.string.error_generic);
        Throwable cause = e.getCause();
        // Only the direct cause is checked, so a decoder failure nested deeper falls back to the
        // generic text.
        if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
            MediaCodecRenderer.DecoderInitializationException decoderError =
                    (MediaCodecRenderer.DecoderInitializationException) cause;
            // codecInfo is set when a specific decoder was found but could not be created, so its
            // name goes into the message.
            if (decoderError.codecInfo != null) {
                errorString = context.getString(R.string.error_instantiating_decoder, decoderError.codecInfo.name);
            } else if (decoderError.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                errorString = context.getString(R.string.error_querying_decoders);
            } else if (decoderError.secureDecoderRequired) {
                errorString = context.getString(R.string.error_no_secure_decoder, decoderError.mimeType);
            } else {
                errorString = context.getString(R.string.error_no_decoder, decoderError.mimeType);
            }
        }
        // The first element of the pair is always 0.
        return Pair.create(0, errorString);
    }
}
