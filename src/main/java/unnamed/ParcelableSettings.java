/*
 * Parcelable holder of five settings values. writeToParcel writes them as numbered fields between
 * a begin and a finish call on ParcelWriter, and they are rebuilt through the SettingsCreator held
 * in CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSettings extends AbstractParcelable {

    public final int type;
    public final int count;
    public final int limit;
    public final boolean ready;
    public final boolean visible;

    public ParcelableSettings(int type, int count, int limit, boolean ready, boolean visible) {
        this.type = type;
        this.ready = ready;
        this.visible = visible;
        this.count = count;
        this.limit = limit;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        // The value returned here marks where the block starts and is handed to finishHeader once
        // all fields are written.
        int j = ParcelWriter.beginHeader(dest, 20293);

        // Each value is preceded by writeHeader with its field number (1 to 5) and 4, and booleans
        // go out as the ints 1 or 0. The field order is type, ready, visible, count, limit, which
        // differs from the constructor's argument order.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(type);

        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(ready ? 1 : 0);

        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(visible ? 1 : 0);

        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(count);

        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(limit);

        ParcelWriter.finishHeader(dest, j);
    }

    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new SettingsCreator(0);
}
