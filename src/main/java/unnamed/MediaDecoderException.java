package unnamed;

import androidx.media3.decoder.DecoderException;

/**
 * Both constructors pass straight to DecoderException, and the second keeps its cause.
 */
public final class MediaDecoderException extends DecoderException {

    public MediaDecoderException(String str) {
        super(str);
    }

    public MediaDecoderException(String str, Throwable th) {
        super(str, th);
    }
}
