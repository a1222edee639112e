/*
 * Exercises the model picker under Robolectric against a local BackendStandIn HTTP server. A
 * logged-in settings screen shows the current model, and its row opens the picker. A picked model
 * then reaches the settings row, the chat agent and the backend's stored user. A second test
 * covers the list's failed-load, retry and empty states. Each test starts servers through serve,
 * which points the API client at the newest one, and tearDown stops them all; idleUntil alternates
 * draining the main looper with real sleeps because network answers arrive on other threads.
 */
package com.welnora.claw.android.ui.settings

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import backend.BackendStandIn
import com.android.apk.claw.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.welnora.claw.android.network.LoginByMobileCodeRequest
import com.welnora.claw.android.network.SendSmsCodeRequest
import kotlinx.coroutines.runBlocking
import llm.ChatStub
import unnamed.ApiClient
import unnamed.MmkvHolder
import unnamed.ModelViewHolder
import unnamed.appViewModel
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ModelSelectActivityTest {
    /**
     * Every server started in a test is kept here so tearDown can stop all of them, even when an
     * assertion fails midway.
     */
    private val servers = mutableListOf<BackendStandIn>()

    @After fun tearDown() = servers.forEach { it.stop() }

    /**
     * With models given, stubs/backend is copied into a fresh temp dir and models.json is
     * replaced, so the server loads that list; with null the server keeps its default data. The
     * data property is set only around the constructor and cleared right after, so later servers
     * don't inherit it.
     */
    private fun serve(models: String? = null): BackendStandIn {
        val data = if (models == null) null else Files.createTempDirectory("backend").toFile().also { dir ->
            File("stubs/backend").copyRecursively(dir)
            File(dir, "models.json").writeText(models)
        }
        if (data != null) System.setProperty("claw.backend.data", data.path)
        // Port 0 lets the server take a free port, whose url is then read back for claw.api.url.
        val server = BackendStandIn(0).also { servers += it }
        System.clearProperty("claw.backend.data")
        System.setProperty("claw.api.url", server.url())
        return server
    }

    /**
     * Polls up to 300 times, about 6 seconds with the 20 ms sleeps, and throws if done never
     * holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(ModelSelectActivity::class.java, intent).setup().get()

    @Test fun theSettingsRowListsTheModels_andAChoiceReachesTheRowTheAgentAndTheBackend() {
        val server = serve()
        val api = ApiClient.service()
        // Logs in through the real API with the code the server recorded for the number, then
        // stores the token where the app reads it, so settings loads this user.
        val user = runBlocking {
            api.sendSmsCode(SendSmsCodeRequest("13800000000"))
            api.loginByMobileCode(LoginByMobileCodeRequest("13800000000", server.lastCode("+86 13800000000"))).body()!!.data!!
        }
        MmkvHolder.mmkv.encode("KEY_TOKEN", user.token!!)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val row = settings.menuItems["MODEL_SELECT"]!!
        idleUntil { row.trailingView.text == "standard-model" }
        row.performClick()
        shadowOf(getMainLooper()).idle()
        // The intent settings started is reused to build the picker, so the picker's result can be
        // routed back to that same request.
        val pick = shadowOf(settings).nextStartedActivity
        val activity = open(pick)
        val list = activity.refreshList.recyclerView
        idleUntil { list.childCount == 2 }
        // Row 0 is the current and recommended model and row 1 the other one, told apart by the
        // selected icon and the badge.
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it) as ModelViewHolder }
        assertEquals(listOf("Standard model", "2000 tokens per credit", "4000 tokens per credit"),
            listOf(rows[0].nameView, rows[0].inRateView, rows[0].outRateView).map { it.text.toString() })
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.selectedIcon.visibility })
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.recommendBadge.visibility })
        // the stand-in's icon is loaded into the first row; the second has none and shows the launcher icon
        assertEquals(R.drawable.ic_launcher, shadowOf(rows[1].iconView.drawable).createdFromResId)
        // The first row's icon loads asynchronously; a drawable not created from a resource
        // reports createdFromResId -1.
        idleUntil { rows[0].iconView.drawable != null }
        assertEquals(-1, shadowOf(rows[0].iconView.drawable).createdFromResId)

        // Clicking a row finishes the picker at once, and its result is handed to settings by hand
        // because Robolectric does not pass results between activities.
        rows[1].itemView.performClick()
        assertTrue(activity.isFinishing)
        shadowOf(settings).receiveResult(pick, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals("advanced-model", row.trailingView.text)
        val chat = ChatStub()
        // The agent's LLM calls go to ChatStub, whose answer puts the model id before the prompt,
        // so the reply shows the picked model is in use.
        System.setProperty("claw.llm.url", chat.start())
        assertEquals("advanced-model: hi", appViewModel().taskOrchestrator.agentService!!.chat("hi"))
        chat.server.shutdown()
        // The backend update runs asynchronously, so user info is polled instead of checked once.
        idleUntil { runBlocking { api.getUserInfo() }.body()!!.data!!.modelId == "advanced-model" }
        idleUntil { appViewModel().userInfo.modelId == "advanced-model" && row.trailingView.text == "advanced-model" }
    }

    @Test fun aFailedLoadShowsRetry_whichLoadsAgain_andAnEmptyListShowsTheEmptyState() {
        // Starts a server only to stop it, leaving claw.api.url pointing at a closed port so the
        // first load fails.
        serve().also { servers.removeLast().stop() }
        val activity = open(Intent(RuntimeEnvironment.getApplication(), ModelSelectActivity::class.java))
        val state = activity.refreshList.loadStateView
        idleUntil { state.failedLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.refreshList.recyclerView.visibility)

        // A new server with an empty model list replaces the dead URL before the retry.
        serve("[]")
        state.retryButton.performClick()
        idleUntil { state.emptyLayout.visibility == View.VISIBLE }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
            listOf(state.visibility, state.failedLayout.visibility, state.loadingLayout.visibility))
        assertEquals("Nothing here yet", state.findViewById<TextView>(R.id.tvEmptyHint).text.toString())
    }
}
