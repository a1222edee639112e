/*
 * Registered enabled, it consumes Back and does nothing; disabling it lets Back through again.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

/** Swallows Back while the splash decides where to go. */
class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {}
}
