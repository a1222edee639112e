/*
 * Logs a user in against a local test backend and stores the token. It then launches HomeActivity
 * and checks that it starts ForegroundService, that tvStatus shows the user's email once refreshed
 * data arrives, and that btnSettings opens SettingsActivity.
 */
package com.welnora.claw.android.ui.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendStandIn
import com.android.apk.claw.R
import com.welnora.claw.android.network.LoginByEmailCodeRequest
import com.welnora.claw.android.network.SendEmailCodeRequest
import com.welnora.claw.android.service.ForegroundService
import com.welnora.claw.android.ui.settings.SettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient
import unnamed.MmkvHolder
import unnamed.SuccessResult
import unnamed.safeApiCall

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val server = BackendStandIn(0)

    @After fun tearDown() = server.stop()

    @Test fun startsServiceShowsTheRefreshedUserAndOpensSettings() {
        System.setProperty("claw.api.url", server.url())
        // A code is requested first so that lastCode can return it. Login goes through safeApiCall
        // and yields a SuccessResult, and its token is stored under KEY_TOKEN before the screen is
        // built.
        val login = runBlocking {
            ApiClient.service().sendEmailCode(SendEmailCodeRequest("home@example.com"))
            safeApiCall { ApiClient.service().loginByEmailCode(LoginByEmailCodeRequest("home@example.com", server.lastCode("home@example.com"))) }
        }
        MmkvHolder.mmkv.encode("KEY_TOKEN", (login as SuccessResult).data!!.token!!)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(ForegroundService::class.java.name, shadowOf(home).nextStartedService.component!!.className)
        val status = home.findViewById<TextView>(R.id.tvStatus)
        // Up to 300 checks, 10 ms apart (about 3 s), idle the main looper only while the email is
        // still missing, so the remaining rounds do nothing once it appears.
        repeat(300) { if ("home@example.com" !in status.text) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(status.text.toString(), "home@example.com" in status.text)  // reloaded on the refresh event

        home.findViewById<View>(R.id.btnSettings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
