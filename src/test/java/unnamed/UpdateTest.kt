/*
 * Runs the update flow against a BackendStandIn on a free port, whose URL each test puts into
 * claw.api.url before the settings activity is built. The download and checks run off the main
 * thread, so every wait goes through idleUntil, which drains the main looper and polls until the
 * expected dialog, toast or started activity shows up.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import backend.BackendStandIn
import androidx.lifecycle.lifecycleScope
import com.android.apk.claw.R
import com.blankj.utilcode.util.UtilsFileProvider
import com.welnora.claw.android.network.model.AppUpdateInfoModel
import com.welnora.claw.android.ui.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

/** The update check from the settings screen, the dialog's download, its checks and the install. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own server on a free port,
     * stopped in tearDown.
     */
    private val server = BackendStandIn(0)
    private lateinit var activity: SettingsActivity

    @Before fun setUp() {
        System.setProperty("claw.api.url", server.url())
        // The last test sets 2 to get the already-latest answer, so every test starts back at -1.
        CoroutineScopes.cachedVersionCode = -1
        Robolectric.buildContentProvider(UtilsFileProvider::class.java).create()  // as Android does at start
        activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    }

    @After fun tearDown() = server.stop()

    /**
     * At most 500 rounds of idling plus 10 ms sleeps, about 5 seconds, give the background
     * download time to finish before giving up.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun checkUpdate() = activity.menuItems["UPDATE"]!!.performClick()

    /**
     * Returns a check, not a result, so idleUntil can re-read the latest toast on every round.
     */
    private fun toastIs(id: Int, vararg args: Any) = { ShadowToast.getTextOfLatestToast() == activity.getString(id, *args) }

    @Test fun newerVersion_dialogDownloadsWithProgressChecksSha256AndInstalls() {
        checkUpdate()
        idleUntil { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
        assertEquals("New version 1.1.0", dialog.findViewById<TextView>(R.id.tvVersion).text.toString())
        dialog.findViewById<View>(R.id.btnUpdate).performClick()
        val app = shadowOf(activity.application)
        idleUntil { app.peekNextStartedActivity() != null }
        val install = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The cached file must equal the APK the server serves from its default data directory.
        assertArrayEquals(File("stubs/backend/app-update.apk").readBytes(), File(activity.cacheDir, "update.apk").readBytes())
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.progressBar).progress)
        assertFalse(dialog.isShowing)
    }

    @Test fun emptyApk_showsTheEmptyBodyMessageAndInstallsNothing() {
        val data = Files.createTempDirectory("backend").toFile()
        File("stubs/backend").copyRecursively(data, overwrite = true)
        File(data, "app-update.apk").writeBytes(ByteArray(0))  // announced with the empty file's SHA-256
        // BackendStandIn reads this property once, when constructed, so clearing it right after
        // leaves only this server on the copied data and later ones on the default.
        System.setProperty("claw.backend.data", data.path)
        val empty = BackendStandIn(0)
        System.clearProperty("claw.backend.data")
        // This overrides the address set in setUp; that server stays up until tearDown.
        System.setProperty("claw.api.url", empty.url())
        try {
            checkUpdate()
            idleUntil { ShadowDialog.getLatestDialog() is UpdateDialog }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnUpdate).performClick()
            idleUntil(toastIs(R.string.download_body_empty))
            assertNull(shadowOf(activity.application).peekNextStartedActivity())
        } finally {
            empty.stop()
        }
    }

    @Test fun wrongChecksumAndHttp404ShowTheirMessages_sameVersionIsAlreadyLatest() {
        // No hex SHA-256 digest is "00", so the download must fail the checksum; building the
        // dialog directly skips the update check.
        val apk = AppUpdateInfoModel(downloadUrl = server.url() + "files/app-update.apk", sha256checksum = "00")
        val dialog = UpdateDialog(activity, apk, activity.lifecycleScope, DelegatingAction(1, activity, apk))
        val button = dialog.findViewById<View>(R.id.btnUpdate)
        button.performClick()
        idleUntil(toastIs(R.string.download_checksum_failed))
        assertTrue(button.isEnabled)
        // This path is not under /files/, so BackendStandIn answers it with its 404 for unknown
        // paths, which the toast must carry.
        val missing = AppUpdateInfoModel(downloadUrl = server.url() + "no-such.apk")
        UpdateDialog(activity, missing, activity.lifecycleScope, DelegatingAction(1, activity, missing))
            .findViewById<View>(R.id.btnUpdate).performClick()
        idleUntil(toastIs(R.string.download_failed_code, 404))

        CoroutineScopes.cachedVersionCode = 2
        checkUpdate()
        idleUntil(toastIs(R.string.settings_already_latest))
    }
}
