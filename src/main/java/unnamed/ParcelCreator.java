/*
 * Both createFromParcel overloads build a SavedState; the one without a loader passes a null class
 * loader. newArray returns a SavedState array of the requested size, for the platform to fill.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The creators of saved states: kind 11 (the only one used) makes SavedState. */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public ParcelCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return new SavedState(source, loader);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new SavedState(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new SavedState[size];
    }
}
