package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

// The smallest form the update check needs; the settings issue (6) fills it.
class SettingsViewModel : ViewModel() {
    /** An update is available (the UPDATE row's red dot). */
    @JvmField val creditsPackState = MutableStateFlow(false)
}
