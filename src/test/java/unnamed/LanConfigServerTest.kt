package unnamed

import android.content.Context
import android.net.wifi.WifiManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class LanConfigServerTest {
    private val app = RuntimeEnvironment.getApplication()

    @After fun tearDown() = AppGlobals.releaseResources()

    @Test fun theLanServerNeedsWifi_andAPostSavesCredentials() {
        assertFalse(AppGlobals.startConfigServer(app))
        assertFalse(AppGlobals.isConfigServerRunning())

        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setInetAddress(InetAddress.getByName("127.0.0.1")) }
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifi)
        assertTrue(AppGlobals.startConfigServer(app))
        assertEquals("127.0.0.1:8899", AppGlobals.getLocalAddress())

        val page = OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:8899")
            .post(FormBody.Builder().add("DEFAULT_FEISHU_APP_ID", " lan-id ").build()).build()).execute().body!!.string()
        assertTrue(page.contains("value=\"lan-id\""))
        assertEquals("lan-id", MmkvHolder.mmkv.decodeString("DEFAULT_FEISHU_APP_ID", ""))
    }
}
