/*
 * One ordered scenario on the LAN config row, each step relying on what the previous toggle left:
 * without Wi-Fi the server stays off, with a shadowed Wi-Fi address it starts, the channel config
 * screen shows and copies its address, a real HTTP form post stores a setting, and a last toggle
 * stops it. The server's running state, the persisted enabled flag and the row text are checked
 * together after every toggle.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.apk.claw.R
import com.welnora.claw.android.channel.Channel
import com.welnora.claw.android.ui.settings.ChannelConfigActivity
import com.welnora.claw.android.ui.settings.SettingsActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class LanConfigServerTest {
    private val app = RuntimeEnvironment.getApplication()

    @After fun tearDown() = AppGlobals.releaseResources()

    /**
     * Each call builds a new activity, so it shows the server state at the moment of the call.
     */
    private fun open() = Robolectric.buildActivity(ChannelConfigActivity::class.java,
        Intent(app, ChannelConfigActivity::class.java).putExtra("extra_channel_type", Channel.QQ)).setup().get()

    @Test fun theLanRowNeedsWifi_startsAndStopsTheServer_theConfigScreenShowsItsAddress_andAPostSavesCredentials() {
        System.setProperty("claw.feishu.url", "http://127.0.0.1:1")  // the POST starts the FeiShu channel: keep it on this machine
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val row = settings.menuItems["LAN_CONFIG"]!!
        // Idling the main looper after the click runs anything posted to it, so the toast and row
        // text are final before the checks.
        fun toggle() = row.performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        toggle()
        assertEquals("Connect to Wi-Fi first", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(false, false, "Off"), listOf(AppGlobals.isConfigServerRunning(),
            MmkvHolder.mmkv.decodeBool("KEY_CONFIG_SERVER_ENABLED", false), row.trailingView.text.toString()))
        assertEquals(View.GONE, open().findViewById<View>(R.id.ivCopyAddress).visibility)

        // The expected URL below takes its host from this Wi-Fi address, and loopback lets the
        // OkHttp call in this JVM reach the server.
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setInetAddress(InetAddress.getByName("127.0.0.1")) }
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifi)
        toggle()
        // The port is fixed, so it has to be free on the machine running the test.
        val url = "http://127.0.0.1:8899"
        assertEquals(listOf(true, true, "On: $url"), listOf(AppGlobals.isConfigServerRunning(),
            MmkvHolder.mmkv.decodeBool("KEY_CONFIG_SERVER_ENABLED", false), row.trailingView.text.toString()))
        val screen = open()
        assertEquals("LAN config: open $url in a browser on the same Wi-Fi", screen.findViewById<TextView>(R.id.tvLanConfigHint).text.toString())
        screen.findViewById<View>(R.id.ivCopyAddress).performClick()
        assertEquals(url, (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertEquals("Address copied", ShadowToast.getTextOfLatestToast())

        val page = OkHttpClient().newCall(Request.Builder().url(url)
            .post(FormBody.Builder().add("DEFAULT_FEISHU_APP_ID", " lan-id ").build()).build()).execute().body!!.string()
        assertTrue(page.contains("value=\"lan-id\""))
        assertEquals("lan-id", MmkvHolder.mmkv.decodeString("DEFAULT_FEISHU_APP_ID", ""))

        toggle()
        assertEquals(listOf(false, false, "Off"), listOf(AppGlobals.isConfigServerRunning(),
            MmkvHolder.mmkv.decodeBool("KEY_CONFIG_SERVER_ENABLED", false), row.trailingView.text.toString()))
    }
}
