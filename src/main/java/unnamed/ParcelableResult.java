/*
 * Writes a message string and an integer code to a Parcel as one framed object, with the string as
 * field 1 and the code as field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new ResultCreator(1);
    public final String message;
    public final int code;

    public ParcelableResult(int i, String str) {
        this.message = str;
        this.code = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int t = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.message);
        // The field-2 header declares four bytes, matching the single int written next.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.finishObject(parcel, t);
    }
}
