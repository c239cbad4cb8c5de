/*
 * Resource decoder that wraps an already decoded object without transforming it, choosing the
 * wrapper by the type number given at construction. Type 0 wraps a File and type 1 a Bitmap in
 * ValueResource; any other value treats the source as a Drawable and wraps it in
 * WrappedDrawableResource. The width, height and options arguments are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ObjectDecoder implements ResourceDecoder {
    public final int type;
    public ObjectDecoder(int type) {
        this.type = type;
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) {
        switch (this.type) {
            case 0:
            case 1:
            default:
                return true;
        }
    }

    @Override
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) {
        switch (this.type) {
            case 0:
                File file = (File) source;
                return new ValueResource(file);
            case 1:
                Bitmap bitmap = (Bitmap) source;
                return new ValueResource(bitmap);
            default:
                Drawable drawable = (Drawable) source;
                // A null Drawable yields null instead of a resource.
                if (drawable != null) {
                    return new WrappedDrawableResource(drawable, 1);
                }
                return null;
        }
    }
}
