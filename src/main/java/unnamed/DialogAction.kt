/*
 * Opens one of the two policy pages, whose URLs come from the view model's loaded config.
 */
package unnamed

import android.app.Activity

/** Privacy dialog's links: 0 opens the user agreement, 1 the privacy policy, from the fetched config. */
class DialogAction(private val vm: AppViewModel, private val activity: Activity, private val id: Int) : () -> Unit {
    override fun invoke() {
        val privacy = vm.config?.privacy
        val url = when (id) {
            0 -> privacy?.userAgreement
            else -> privacy?.privacyAgreement
        }
        // Does nothing when the config, its privacy section or the URL is missing or empty, for
        // example before the config has loaded.
        if (!url.isNullOrEmpty()) WebLauncher.open(activity, url)
    }
}
