package com.welnora.claw.android.ui.settings

import android.app.Activity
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
import unnamed.ModelViewHolder
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ModelSelectActivityTest {
    private val servers = mutableListOf<BackendStandIn>()

    @After fun tearDown() = servers.forEach { it.stop() }

    private fun serve(models: String? = null): String {
        val data = if (models == null) null else Files.createTempDirectory("backend").toFile().also { dir ->
            File("stubs/backend").copyRecursively(dir)
            File(dir, "models.json").writeText(models)
        }
        if (data != null) System.setProperty("claw.backend.data", data.path)
        val server = BackendStandIn(0).also { servers += it }
        System.clearProperty("claw.backend.data")
        return server.url().also { System.setProperty("claw.api.url", it) }
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun open() = Robolectric.buildActivity(ModelSelectActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ModelSelectActivity::class.java)
            .putExtra("selected_model_id", "advanced-model")).setup().get()

    @Test fun listsTheModelsWithTheCurrentMarked_andAChoiceIsReturned() {
        serve()
        val activity = open()
        val list = activity.refreshList.recyclerView
        idleUntil { list.childCount == 2 }
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it) as ModelViewHolder }
        assertEquals(listOf("Standard model", "2000 tokens per credit", "4000 tokens per credit"),
            listOf(rows[0].nameView, rows[0].inRateView, rows[0].outRateView).map { it.text.toString() })
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.selectedIcon.visibility })
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.recommendBadge.visibility })
        // the stand-in's icon is loaded into the first row; the second has none and shows the launcher icon
        assertEquals(R.drawable.ic_launcher, shadowOf(rows[1].iconView.drawable).createdFromResId)
        idleUntil { rows[0].iconView.drawable != null }
        assertEquals(-1, shadowOf(rows[0].iconView.drawable).createdFromResId)

        rows[0].itemView.performClick()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("standard-model", "Standard model"),
            listOf(result.getStringExtra("selected_model_id"), result.getStringExtra("provider")))
    }

    @Test fun aFailedLoadShowsRetry_whichLoadsAgain_andAnEmptyListShowsTheEmptyState() {
        val dead = serve().also { servers.removeLast().stop() }
        System.setProperty("claw.api.url", dead)
        val activity = open()
        val state = activity.refreshList.loadStateView
        idleUntil { state.failedLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.refreshList.recyclerView.visibility)

        serve("[]")
        state.retryButton.performClick()
        idleUntil { state.emptyLayout.visibility == View.VISIBLE }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
            listOf(state.visibility, state.failedLayout.visibility, state.loadingLayout.visibility))
        assertEquals("Nothing here yet", state.findViewById<TextView>(R.id.tvEmptyHint).text.toString())
    }
}
