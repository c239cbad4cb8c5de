/*
 * Reads image orientation from EXIF metadata, while type detection always reports UNKNOWN and
 * handles always returns false for both buffer and stream input. The buffer overload wraps the
 * buffer in a stream and passes it to the stream overload, which parses the metadata, looks up the
 * Orientation tag and reads it in the metadata's byte order.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifImageHeaderParser implements ImageHeaderReader {
    @Override // unnamed.ImageHeaderReader
    public final ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override // unnamed.ImageHeaderReader
    public final boolean handles(ByteBuffer byteBuffer, BytePool pool) {
        return false;
    }

    @Override // unnamed.ImageHeaderReader
    public final int getOrientation(ByteBuffer byteBuffer, BytePool pool) throws IOException {
        AtomicReference atomicReference = BufferStreams.bufferRef;
        return getOrientation(new BufferInputStream(byteBuffer), pool);
    }

    @Override // unnamed.ImageHeaderReader
    public final ImageHeaderParser$ImageType getType(InputStream inputStream) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override // unnamed.ImageHeaderReader
    public final int getOrientation(InputStream inputStream, BytePool pool) throws IOException {
        ExifMetadata exif = new ExifMetadata(inputStream);
        ExifTag tag = exif.findTag("Orientation");
        // Stays 1 when the tag is absent or when its value fails to parse as a number.
        int orientation = 1;
        if (tag != null) {
            try {
                orientation = tag.getIntValue(exif.byteOrder);
            } catch (NumberFormatException unused) {
                // Keep the default orientation
            }
        }
        // A parsed 0 becomes -1, and any other value, such as 6, is returned unchanged.
        return orientation == 0 ? -1 : orientation;
    }

    @Override // unnamed.ImageHeaderReader
    public final boolean handles(InputStream inputStream, BytePool pool) {
        return false;
    }
}
