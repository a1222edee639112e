/*
 * Checks the settings screen under Robolectric against a BackendStandIn server, with a user logged
 * in by SMS code before each test. Menu rows are looked up by key in menuItems, and click drains
 * the main looper so dialogs and started activities are visible at once. started peeks and leaves
 * an intent queued, while nextStartedActivity removes it, so the order of those calls decides what
 * a later peek sees. The tests cover the user card and purchase refresh, the update check, channel
 * rows, agreement pages, and logout with or without clearing channel settings.
 */
package com.welnora.claw.android.ui.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendStandIn
import com.android.apk.claw.R
import com.welnora.claw.android.channel.Channel
import com.welnora.claw.android.network.LoginByMobileCodeRequest
import com.welnora.claw.android.network.SendSmsCodeRequest
import com.welnora.claw.android.ui.login.LoginActivity
import com.blankj.utilcode.util.Utils
import com.welnora.claw.android.ui.web.WebActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ApiClient
import unnamed.ConfirmDialog
import unnamed.MmkvHolder
import unnamed.appViewModel

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val server = BackendStandIn(0)
    /**
     * A getter, so each access reads the holder's current instance.
     */
    private val kv get() = MmkvHolder.mmkv

    @Before fun logIn() = runBlocking<Unit> {
        System.setProperty("claw.api.url", server.url())
        val api = ApiClient.service()
        api.sendSmsCode(SendSmsCodeRequest("13800000000"))
        val login = api.loginByMobileCode(LoginByMobileCodeRequest("13800000000", server.lastCode("+86 13800000000")))
        kv.encode("KEY_TOKEN", login.body()!!.data!!.token!!)
    }

    @After fun stop() = server.stop()

    /**
     * Up to 300 rounds of looper draining and 10 ms sleeps, then fails the test.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun SettingsActivity.started() = shadowOf(this).peekNextStartedActivity()

    private fun SettingsActivity.click(row: String) {
        menuItems[row]!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun cardRowsAndUpdateDotShowTheUser() {
        val a = open()
        val credits = a.findViewById<TextView>(R.id.tvCredits)
        // Credits appear only after user info arrives from the server, formatted with thousands
        // separators.
        idleUntil { credits.text == "1,234,567" }
        assertEquals("Pro", a.findViewById<TextView>(R.id.tvPlan).text)
        assertEquals("2030.01.01", a.findViewById<TextView>(R.id.tvExpiry).text)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.btnBuyCredits).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.btnUpgrade).visibility)
        assertEquals("standard-model", a.menuItems["MODEL_SELECT"]!!.trailingView.text)
        assertEquals("Not configured", a.menuItems["QQ"]!!.trailingView.text)
        a.findViewById<View>(R.id.btnUpgrade).performClick()
        assertEquals(PackageListActivity::class.java.name, a.started().component!!.className)
        credits.text = ""  // filled again once a purchase's answer has the user fetched
        // An OK result carrying purchase_success makes the screen fetch the user again, which
        // refills the blanked credits text.
        shadowOf(a).receiveResult(a.started(), Activity.RESULT_OK, Intent().putExtra("purchase_success", true))
        idleUntil { credits.text == "1,234,567" }

        Utils.init(a.application)  // as utilcode's provider does at app start
        a.click("UPDATE")
        // The update row gets a red dot once the check finds a newer version.
        idleUntil { a.menuItems["UPDATE"]!!.redDot.visibility == View.VISIBLE }
    }

    @Test fun channelRowOpensTheConfigUnlessConfigured() {
        val a = open()
        a.click("DINGTALK")
        assertEquals(Channel.DINGTALK, a.started().getSerializableExtra("extra_channel_type"))
        // Consumes the DingTalk intent so the later peek sees only what the Telegram flow starts.
        shadowOf(a).nextStartedActivity
        // With a Telegram bot token saved, the row asks for confirmation before opening the
        // config.
        kv.encode("DEFAULT_TELEGRAM_BOT_TOKEN", "token")
        a.click("TELEGRAM")
        assertEquals(null, a.started())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChannelConfigActivity::class.java.name, a.started().component!!.className)
        assertEquals(Channel.TELEGRAM, a.started().getSerializableExtra("extra_channel_type"))
    }

    @Test fun agreementAndPrivacyRowsOpenTheirPages() {
        val a = open()
        // The page URLs come from the global config, so clicks wait until it has loaded.
        idleUntil { appViewModel().config != null }
        for ((row, page) in listOf("USER_AGREEMENT" to "user-agreement.html", "PRIVACY" to "privacy.html")) {
            a.click(row)
            val web = shadowOf(a).nextStartedActivity
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            assertEquals(server.url() + "files/" + page, web.getStringExtra("url"))
        }
    }

    @Test fun logoutClearsTheSessionAndTheChannelsOnlyWhenChecked() {
        // The first pass leaves the checkbox as it is and expects channels cleared; the second
        // clicks it, which keeps the saved QQ id.
        for (clear in listOf(true, false)) {
            kv.encode("DEFAULT_QQ_APP_ID", "id")
            if (!clear) System.setProperty("claw.api.url", "http://127.0.0.1:1/")  // and the backend unreachable
            // Kept so it can be restored after logout for the next pass and for the 401 check.
            val token = kv.decodeString("KEY_TOKEN", "")!!
            val a = open()
            a.click("LOGOUT")
            val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
            if (!clear) dialog.findViewById<CheckBox>(R.id.cbOption).performClick()
            dialog.findViewById<View>(R.id.btnConfirm).performClick()
            idleUntil { a.started() != null }
            assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
            // The local token is cleared in both passes, even when the logout call cannot reach
            // the backend.
            assertEquals("", kv.decodeString("KEY_TOKEN", ""))
            assertEquals(if (clear) "" else "id", kv.decodeString("DEFAULT_QQ_APP_ID", ""))
            kv.encode("KEY_TOKEN", token)  // the backend ended that session too (when reachable)
            // A 401 from user info is how an ended session shows.
            if (clear) assertEquals(401, runBlocking { ApiClient.service().getUserInfo() }.code())
        }
    }
}
