/*
 * Builds the update dialog from an AppUpdateInfoModel. Its update button disables itself and
 * launches StartUpdateDownloadJob in the given scope. showProgress and showError are the dialog's
 * hooks for download progress and failure, and ProgressCallback adapts showProgress to a (Long,
 * Long) function. The later button dismisses the dialog and runs a DelegatingAction, which closes
 * the whole task stack only when the update is forced.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.android.apk.claw.R
import com.welnora.claw.android.network.model.AppUpdateInfoModel
import com.welnora.claw.android.ui.settings.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The update dialog: version, description and download progress. Its button downloads and installs the APK in scope;
 * the other runs onCancel. A forced update cannot be cancelled.
 */
class UpdateDialog(activity: SettingsActivity, val updateInfo: AppUpdateInfoModel, scope: CoroutineScope,
                   onCancel: DelegatingAction) : Dialog(activity, R.style.DialogStyle) {
    init {
        setContentView(R.layout.dialog_update)
        // When the update is not cancelable, back and outside touches no longer dismiss the
        // dialog; only the later button still calls dismiss explicitly.
        setCancelable(!updateInfo.forceUpdate)
        findViewById<TextView>(R.id.tvVersion).text = context.getString(R.string.update_title, updateInfo.version)
        findViewById<TextView>(R.id.tvDesc).text = updateInfo.upgradeDesc
    }

    /**
     * These fields initialize after the first init block has set the content view, because Kotlin
     * runs initializers in declaration order. Placed above it, findViewById would not find the
     * views.
     */
    private val progress = findViewById<ProgressBar>(R.id.progressBar)
    private val button = findViewById<Button>(R.id.btnUpdate)

    init {
        button.setOnClickListener {
            // Disabling the button stops a second tap from starting a second download; showError
            // turns it back on.
            button.isEnabled = false
            scope.launch { StartUpdateDownloadJob(this@UpdateDialog).run() }
        }
        findViewById<View>(R.id.btnLater).setOnClickListener { dismiss(); onCancel() }
    }

    /** downloaded of total bytes; a total of -1 (unknown) shows an indeterminate bar. */
    fun showProgress(downloaded: Long, total: Long) {
        progress.visibility = View.VISIBLE
        // Any negative total gives an indeterminate bar. A total of exactly 0 shows a determinate
        // bar whose percentage is left unchanged.
        progress.isIndeterminate = total < 0
        // Multiplying before dividing keeps the integer percentage exact. For example, 5 MB of 20
        // MB gives 5*100/20 = 25, whereas dividing first would read 0 until the download ends.
        if (total > 0) progress.progress = (downloaded * 100 / total).toInt()
    }

    /** A failed download: the message, and the button may try again. */
    fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        // The bar is hidden so that a retry starts from a clean view.
        progress.visibility = View.GONE
        button.isEnabled = true
    }
}

/** The update dialog's "later" action (id 1): a forced update leaves the app. */
class DelegatingAction(private val id: Int, private val activity: SettingsActivity,
                       private val updateInfo: AppUpdateInfoModel) : () -> Unit {
    override fun invoke() {
        // Any other id, or an update that is not forced, does nothing beyond the dismissal the
        // dialog has already made.
        if (id == 1 && updateInfo.forceUpdate) activity.finishAffinity()
    }
}

/** The download's progress (id 3) shown in the update dialog. */
class ProgressCallback(private val dialog: UpdateDialog, id: Int) : (Long, Long) -> Unit {
    override fun invoke(downloaded: Long, total: Long) = dialog.showProgress(downloaded, total)
}
