/*
 * Saved view state that carries one text string, written after the superclass's state and read
 * back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    public static final android.os.Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(11);
    public String text;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.text = parcel.readString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.text);
    }

    /**
     * Leaves text null, so writeToParcel writes a null string.
     */
    public SavedState(Parcelable superState) {
        super(superState);
    }
}
