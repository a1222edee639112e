package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class p50 {
    private p50() {}

    /** The view model's viewModelScope, cancelled when it is cleared. */
    public static nm m(ViewModel viewModel) {
        return new nm(ViewModelKt.getViewModelScope(viewModel));
    }
}
