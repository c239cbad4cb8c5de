/*
 * A parcelable pair of a name and a version. The effective version is longVersion unless that is
 * -1, in which case intVersion is used. equals, hashCode, toString and the parcel's version field
 * all use the effective value, so objects built from different field pairs are equal when their
 * names and effective versions match.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class VersionInfo extends ParcelableBase {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new ParcelCreator(27);
    public final String name;
    public final int intVersion;
    public final long longVersion;

    public VersionInfo(int intVersion, long longVersion, String name) {
        this.name = name;
        this.intVersion = intVersion;
        this.longVersion = longVersion;
    }

    /**
     * Name-only form: longVersion 1 takes precedence over intVersion -1, so getVersion returns 1.
     */
    public VersionInfo(String name) {
        this.name = name;
        this.longVersion = 1L;
        this.intVersion = -1;
    }

    @Override
    public final boolean equals(Object object) {
        // Names match when both are null or when they are equal. For example, (5, -1, "a") and (9,
        // 5, "a") are equal because both have effective version 5.
        if (object instanceof VersionInfo) {
            VersionInfo other = (VersionInfo) object;
            String otherName = other.name;
            String name = this.name;
            if ((name != null && name.equals(otherName) || name == null && otherName == null)
                    && this.getVersion() == other.getVersion()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boxing the version to Long makes the hash use Long.hashCode, which matches equals
        // comparing effective versions.
        Long version = this.getVersion();
        return Arrays.hashCode(new Object[]{this.name, version});
    }

    @Override
    public final String toString() {
        ToStringHelper helper = new ToStringHelper(this);
        helper.add(this.name, "name");
        helper.add(this.getVersion(), "version");
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes the name as field 1, the raw int as field 2 in 4 bytes, and the effective version
        // rather than the raw longVersion as field 3 in 8 bytes. It then closes the object opened
        // here.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.intVersion);
        long version = this.getVersion();
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(version);
        ParcelWriter.finishObject(parcel, start);
    }

    public final long getVersion() {
        long longVersion = this.longVersion;
        // A longVersion of -1 means unset. For example, (intVersion 5, longVersion -1) returns 5,
        // while (5, 7) returns 7.
        if (longVersion == -1L) {
            return this.intVersion;
        }
        return longVersion;
    }
}
