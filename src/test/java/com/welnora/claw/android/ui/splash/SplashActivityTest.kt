/*
 * Covers the splash screen's consent flow against a BackendStandIn server. A missing or older
 * stored protocol version shows a consent dialog. Agreeing stores the server's version and opens
 * login, while disagreeing resets the version to 0 and finishes without opening anything. A
 * logged-in start with the current version skips the dialog and opens home.
 */
package com.welnora.claw.android.ui.splash

import android.os.Looper
import android.view.View
import backend.BackendStandIn
import com.android.apk.claw.R
import com.welnora.claw.android.ui.home.HomeActivity
import com.welnora.claw.android.ui.login.LoginActivity
import com.welnora.claw.android.ui.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.MmkvHolder

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val server = BackendStandIn(0)

    @Before fun setUp() { System.setProperty("claw.api.url", server.url()) }
    @After fun tearDown() = server.stop()

    /**
     * Checks before draining, then sleeps 10 ms, for up to 300 rounds; it returns without failing,
     * leaving the assertions that follow to report a state that never came.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /**
     * The dialog appears only after the server's answer, so this waits for it before returning the
     * activity with the latest dialog.
     */
    private fun startAndWaitForDialog(): Pair<SplashActivity, android.app.Dialog> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return splash to ShadowDialog.getLatestDialog()
    }

    @Test fun firstRunAgreeSavesServerVersionAndOpensLogin_disagreeResetsAndCloses() {
        val (splash, dialog) = startAndWaitForDialog()
        // The privacy link opens a web page under the API base URL.
        dialog.findViewById<View>(R.id.tvPrivacy).performClick()
        val web = shadowOf(splash).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(server.url() + "files/privacy.html", web.getStringExtra(WebActivity.EXTRA_URL))
        dialog.findViewById<View>(R.id.btnAgree).performClick()
        assertEquals(2, MmkvHolder.mmkv.decodeInt("KEY_PROTOCOL_VERSION", 0))  // the server's version
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        MmkvHolder.mmkv.encode("KEY_PROTOCOL_VERSION", 1)  // older than the server's: asked again
        val (again, dialog2) = startAndWaitForDialog()
        dialog2.findViewById<View>(R.id.btnDisagree).performClick()
        assertEquals(0, MmkvHolder.mmkv.decodeInt("KEY_PROTOCOL_VERSION", -1))
        assertTrue(again.isFinishing)
        // Disagreeing started nothing.
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test fun loggedInStartWithCurrentVersionSkipsDialogAndOpensHome() {
        // The stored version equals the server's 2 and a token exists, so neither the dialog nor
        // login appears.
        MmkvHolder.mmkv.encode("KEY_PROTOCOL_VERSION", 2)
        MmkvHolder.mmkv.encode("KEY_TOKEN", "any")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { splash.isFinishing }
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
