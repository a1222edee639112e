package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** AndroidX's AbsSavedState. */
public abstract class AbstractSavedState extends AbsSavedState {
    protected AbstractSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    protected AbstractSavedState(Parcelable superState) {
        super(superState);
    }
}
