/*
 * Drives the purchase screens for subscription packages and credit packs under Robolectric against
 * a BackendStandIn server, logging in by email code before each test. Each test waits for its list
 * to load and binds rows straight through the adapter to check texts and states. It then buys: the
 * pay dialog's QR code is decoded with ZXing, and the order number, taken from the link's last
 * path segment, is marked paid on the server. The activity must close the dialog, set an OK result
 * with purchase_success and toast success. Closing an unpaid dialog first shows that payment
 * polling ends with the dialog.
 */
package com.welnora.claw.android.ui.settings

import android.app.Activity
import android.graphics.Paint
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.FrameLayout
import backend.BackendStandIn
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.welnora.claw.android.network.LoginByEmailCodeRequest
import com.welnora.claw.android.network.SendEmailCodeRequest
import com.welnora.claw.android.network.model.GoodsBuyStatus
import com.welnora.claw.android.network.model.GoodsDetailModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.*
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val server = BackendStandIn(0)
    private lateinit var token: String

    /**
     * The token is blanked before login so sending and logging in go out unauthenticated; token is
     * kept so a test can restore it after blanking it.
     */
    @Before fun logIn() = runBlocking<Unit> {
        System.setProperty("claw.api.url", server.url())
        MmkvHolder.mmkv.encode("KEY_TOKEN", "")
        ApiClient.service().sendEmailCode(SendEmailCodeRequest("buyer@b.c"))
        val login = ApiClient.service().loginByEmailCode(LoginByEmailCodeRequest("buyer@b.c", server.lastCode("buyer@b.c")))
        token = login.body()!!.data!!.token!!
        MmkvHolder.mmkv.encode("KEY_TOKEN", token)
    }

    @After fun stop() = server.stop()

    /**
     * Returns true as soon as until holds, checked before each round. Otherwise each round sleeps
     * 10 ms and advances the main looper by 100 ms of scheduler time, so delayed posts such as
     * polling fire. With the default never-true condition it just spins: idle(40) moves the looper
     * 4 seconds.
     */
    private fun idle(times: Int = 1, until: () -> Boolean = { false }): Boolean {
        repeat(times) {
            if (until()) return true
            Thread.sleep(10)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return until()
    }

    /**
     * Builds a fresh holder in a throwaway parent and binds position i, so each call shows the
     * adapter's current data rather than a recycled on-screen row.
     */
    private fun row(adapter: ItemAdapter, i: Int) = adapter.createViewHolder(
        FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) } as GoodsDetailViewHolder

    /**
     * Only a dialog still showing counts, so an earlier dismissed dialog reads as null.
     */
    private fun shownDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as PayDialog?

    private fun payOrderOf(dialog: PayDialog) {
        // Copies the bitmap's ARGB pixels into an array for ZXing's luminance source, then decodes
        // the QR text.
        val qr = dialog.qrBitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        server.markPaid(link.substringAfterLast('/'))
    }

    /** Buys, closes the dialog before paying (polling stops), then buys again and pays: dialog closed, result, message. */
    private fun closeUnpaidThenPay(activity: Activity, buy: () -> Unit) {
        buy()
        assertTrue(idle(300) { shownDialog() != null })
        val unpaid = shownDialog()!!
        assertEquals(listOf("Scan to pay", "Scan the code to complete the payment"), listOf(unpaid.title, unpaid.subtitle))
        // Dismissed before the order is paid, so the payment made next must produce no result,
        // since polling ended with the dialog.
        unpaid.dismiss()
        payOrderOf(unpaid)
        idle(40)
        assertNull(shadowOf(activity).resultIntent)

        buy()
        assertTrue(idle(300) { shownDialog() != null })
        val dialog = shownDialog()!!
        payOrderOf(dialog)
        assertTrue(idle(300) { !dialog.isShowing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("purchase_success", false))
        assertEquals("Payment successful", ShadowToast.getTextOfLatestToast())
    }

    @Test fun packages_listedWithPricesAndStates_buyPaysAndReloads() {
        val activity = Robolectric.buildActivity(PackageListActivity::class.java).setup().get()
        val adapter = activity.packageAdapter
        assertTrue(idle(300) { adapter.itemCount == 3 })
        val pro = row(adapter, 0)
        // The dollar signs are escaped so Kotlin doesn't read them as string templates.
        assertEquals(listOf("Pro monthly", "\$19.99/month", "\$39.99", "Popular", "Buy"), listOf(pro.nameView.text, pro.priceView.text,
            pro.originPriceView.text, pro.topBadgeView.text, pro.buyButton.text).map { it.toString() })
        // The original price is shown struck through.
        assertTrue(pro.originPriceView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        val team = row(adapter, 2)
        // Row 2 has a price in another currency, no original price, and a disabled buy button.
        assertEquals("\u00a59.9/month", team.priceView.text.toString())
        assertEquals(View.GONE, team.originPriceView.visibility)
        assertFalse(team.buyButton.isEnabled)
        team.itemView.performClick()  // a forbidden row buys nothing either
        idle(10)
        assertNull(shownDialog())

        closeUnpaidThenPay(activity) { row(adapter, 1).buyButton.performClick() }
        // After payment the list reloads and the bought package's status becomes PURCHASED.
        assertTrue(idle(300) { (adapter.items[1] as GoodsDetailModel).status == GoodsBuyStatus.PURCHASED })
        assertEquals(View.VISIBLE, row(adapter, 1).purchasedView.visibility)
    }

    @Test fun creditPacks_listed_refusedLinkToasts_buyPays() {
        val activity = Robolectric.buildActivity(CreditsPackActivity::class.java).setup().get()
        val adapter = activity.creditsAdapter
        assertTrue(idle(300) { adapter.itemCount == 2 })
        val pack = row(adapter, 0)
        assertEquals(listOf("10,000 credits", "\$5", "10000 credits"),
            listOf(pack.nameView.text, pack.priceView.text, pack.creditsView.text).map { it.toString() })
        MmkvHolder.mmkv.encode("KEY_TOKEN", "")  // the stand-in refuses the payment link: its message, no dialog
        pack.buyButton.performClick()
        assertTrue(idle(300) { ShadowToast.getTextOfLatestToast() == "not logged in" })
        assertNull(shownDialog())
        MmkvHolder.mmkv.encode("KEY_TOKEN", token)
        // Credit packs are bought by clicking the whole row, not only the button.
        closeUnpaidThenPay(activity) { pack.itemView.performClick() }
    }
}
