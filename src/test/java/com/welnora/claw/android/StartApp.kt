/*
 * Walks the app starting from SplashActivity. Each round idles the main looper, presses btnAgree
 * on any showing dialog, and then builds the next activity the current one started; the walk stops
 * when nothing new was started. Each screen is drawn from its decor view into a bitmap, using
 * native graphics mode.
 */
package com.welnora.claw.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import backend.BackendStandIn
import com.android.apk.claw.R
import com.welnora.claw.android.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start (not a test; run it with `mvn -B -o test -Dtest=StartApp`): the launcher activity under
 * Robolectric, with the real manifest and Application, against the backend stand-in. It prints each screen reached
 * and saves its screenshot in target/screens/; a dialog's first button (the privacy dialog's "Agree") is pressed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private var shots = 0

    private fun shoot(name: String, view: View) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The pre-incremented counter gives every file its visit number as a prefix, and mkdirs
        // creates the folder on first use.
        val file = File("target/screens/${++shots}-$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen reached: $name (screenshot $file)")
    }

    @Test fun start() {
        val server = BackendStandIn(0)
        // The app reads the backend address from claw.api.url, so the property is set before the
        // splash activity is built.
        System.setProperty("claw.api.url", server.url())
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shoot(activity.javaClass.simpleName, activity.window.decorView)
        while (true) {
            // 100 rounds of idling with 10 ms sleeps give background work about a second to post
            // its results back to the main looper.
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            // Only a dialog that is still showing is handled, and it is expected to contain
            // btnAgree.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                shoot(it.javaClass.simpleName, it.window!!.decorView)
                it.findViewById<View>(R.id.btnAgree).performClick()
            }
            // The walk ends at the first screen that started no further activity.
            val next = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
            shoot(type.simpleName, activity.window.decorView)
        }
        server.stop()
    }
}
