/*
 * Receives the update check's result and stores the flag in the view model's creditsPackState. It
 * then passes the flag, the version (an empty string when data is null) and data itself to the
 * dialog callback.
 */
package unnamed

import com.welnora.claw.android.network.model.AppUpdateInfoModel

/** UpdateCheckJob's result: sets the has-update flag (the red dot), then hands on to the dialog callback. */
class UpdateCheckAction(private val vm: SettingsViewModel, private val callback: UpdateDialogCallback) :
    (Boolean, AppUpdateInfoModel?) -> Unit {
    override fun invoke(hasUpdate: Boolean, data: AppUpdateInfoModel?) {
        vm.creditsPackState.value = hasUpdate
        callback.invoke(hasUpdate, data?.version ?: "", data)
    }
}
