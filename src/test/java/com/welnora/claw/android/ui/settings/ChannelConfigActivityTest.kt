/*
 * Checks ChannelConfigActivity for each Channel passed in the extra_channel_type extra: its
 * labels, its hints, and its values restored from MMKV, with the second row hidden for channels
 * that need only a token. It also checks the secret toggle, and that saving rejects an empty
 * field, stores trimmed values, returns RESULT_OK and closes the screen.
 */
package com.welnora.claw.android.ui.settings

import android.app.Activity
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.apk.claw.R
import com.welnora.claw.android.channel.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.MmkvHolder

@RunWith(RobolectricTestRunner::class)
class ChannelConfigActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(channel: Channel) = Robolectric.buildActivity(ChannelConfigActivity::class.java,
        Intent(app, ChannelConfigActivity::class.java).putExtra("extra_channel_type", channel)).setup().get()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test fun eachChannelOpensWithItsLabelsHintsAndSavedValues() {
        // Each list holds triples of label, hint and key suffix. One triple means a single token
        // field, two mean an id and a secret, and the saved values live under DEFAULT_ followed by
        // the suffix.
        val fields = mapOf(
            Channel.DINGTALK to listOf("Client ID", "AppKey", "DINGTALK_APP_KEY", "Client Secret", "AppSecret", "DINGTALK_APP_SECRET"),
            Channel.FEISHU to listOf("App ID", "App ID", "FEISHU_APP_ID", "App Secret", "App Secret", "FEISHU_APP_SECRET"),
            Channel.QQ to listOf("App ID", "App ID", "QQ_APP_ID", "App Secret", "App Secret", "QQ_APP_SECRET"),
            Channel.TELEGRAM to listOf("Bot Token", "Bot token", "TELEGRAM_BOT_TOKEN"),
            Channel.DISCORD to listOf("Bot Token", "Bot token", "DISCORD_BOT_TOKEN"))
        for ((channel, want) in fields) {
            // Every key is seeded with a recognizable value first, so the assertion proves the
            // inputs were loaded from storage.
            want.chunked(3).forEach { MmkvHolder.mmkv.encode("DEFAULT_" + it[2], "saved " + it[2]) }
            val a = open(channel)
            // take(want.size / 3) keeps one input per triple. For example, TELEGRAM's 3 entries
            // give 1 input and FEISHU's 6 give 2.
            val shown = listOf(R.id.tvLabel1 to a.etInput1, R.id.tvLabel2 to a.etInput2).take(want.size / 3)
                .flatMap { (label, input: EditText) -> listOf(text(a, label), input.hint.toString(), input.text.toString()) }
            assertEquals(want.chunked(3).flatMap { listOf(it[0], it[1], "saved " + it[2]) }, shown)
            // The second input's grandparent is its whole row, which is hidden when the channel
            // has only one field.
            assertEquals(if (want.size == 3) View.GONE else View.VISIBLE, (a.etInput2.parent.parent as View).visibility)
        }
    }

    @Test fun theSecretToggles_andSaveNeedsBothFields_storesThemAndCloses() {
        System.setProperty("claw.feishu.url", "http://127.0.0.1:1")  // saving starts the FeiShu channel: keep it on this machine
        val a = open(Channel.FEISHU)
        a.findViewById<View>(R.id.ivTogglePassword).performClick()
        // After a single toggle the secret is shown as plain text.
        assertTrue(a.etInput2.transformationMethod is HideReturnsTransformationMethod)

        a.etInput1.setText(" id-1 ")
        a.etInput2.setText("")
        a.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Fill in every field", ShadowToast.getTextOfLatestToast())
        // An empty secret blocks saving, and the screen stays open.
        assertFalse(a.isFinishing)

        a.etInput2.setText("secret-1")
        a.findViewById<View>(R.id.btnSave).performClick()
        // The stored id has lost its surrounding spaces, which shows that save trims the input.
        assertEquals(listOf("id-1", "secret-1"), listOf("DEFAULT_FEISHU_APP_ID", "DEFAULT_FEISHU_APP_SECRET").map { MmkvHolder.mmkv.decodeString(it, "") })
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertTrue(a.isFinishing)
    }
}
