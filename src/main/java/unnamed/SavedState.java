/*
 * View state that carries one Bundle beyond what AbsSavedState stores. The parcel constructor
 * reads the superclass state and then the bundle, and writeToParcel writes them in that same
 * order, which reading depends on.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(6);
    public Bundle bundle;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader falls back to this class's own loader, so the bundle's contents can still
        // be unmarshalled.
        ClassLoader resolvedLoader = classLoader == null ? SavedState.class.getClassLoader() : classLoader;
        bundle = parcel.readBundle(resolvedLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeBundle(bundle);
    }

    /**
     * This constructor leaves bundle null until a caller assigns it.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
