/*
 * Reports decoder failures as a media3 DecoderException that carries a message and optionally a
 * cause.
 */
package unnamed;

import androidx.media3.decoder.DecoderException;

public final class MediaDecoderException extends DecoderException {

    public MediaDecoderException(String message) {
        super(message);
    }

    public MediaDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
