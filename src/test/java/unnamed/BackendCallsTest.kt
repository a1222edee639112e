/*
 * Calls the backend API directly, without UI, against a BackendStandIn server. Calls go through
 * the app's network helpers: safeApiCall and the NetworkCall execute, call and request forms.
 * These wrap answers as SuccessResult, as ErrorResult with the server's message, or as
 * ApiNetworkFailure when nothing answers. Tests start logged out with an empty token and log in by
 * code where needed. They cover code checking and login, model and plan lists, payment links and
 * order status, the credit top-up on payment, and the update's checksum.
 */
package unnamed

import backend.BackendStandIn
import com.welnora.claw.android.network.LoginByEmailCodeRequest
import com.welnora.claw.android.network.LoginByMobileCodeRequest
import com.welnora.claw.android.network.SendEmailCodeRequest
import com.welnora.claw.android.network.SendSmsCodeRequest
import com.welnora.claw.android.network.UpdateUserModelIdRequest
import com.welnora.claw.android.network.model.*
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class BackendCallsTest {
    private val server = BackendStandIn(0)
    private val api get() = ApiClient.service()

    @Before fun setUp() {
        System.setProperty("claw.api.url", server.url())
        MmkvHolder.mmkv.encode("KEY_TOKEN", "")
    }

    @After fun tearDown() = server.stop()

    /**
     * Casts to SuccessResult and unwraps, so an error or failure result fails the test with a
     * ClassCastException.
     */
    private fun <T> data(result: NetworkResult<T>) = (result as SuccessResult<T>).data!!

    @Test fun loginWithTheSentCodeOnly_thenUserInfoAndModel() = runBlocking {
        safeApiCall { api.sendSmsCode(SendSmsCodeRequest("13900000000")) }
        val code = server.lastCode("+86 13900000000")
        // Prefixing the code with x makes it wrong, and the server's message comes back in
        // ErrorResult.
        assertEquals(ErrorResult("wrong verification code"),
            safeApiCall { api.loginByMobileCode(LoginByMobileCodeRequest("13900000000", "x$code")) })
        assertEquals(ErrorResult("not logged in"), safeApiCall { api.getUserInfo() })
        val login = data(safeApiCall { api.loginByMobileCode(LoginByMobileCodeRequest("13900000000", code)) })
        MmkvHolder.mmkv.encode("KEY_TOKEN", login.token!!)
        // Sets the model through the raw service; user info then reports both its id and its
        // display name.
        NetworkCall.execute { ApiClient.service.updateUserModelId(UpdateUserModelIdRequest("advanced-model")) }
        val user = data(safeApiCall { api.getUserInfo() })
        assertEquals(listOf("13900000000", login.userId, "Free", "advanced-model", "Advanced model"),
            listOf(user.mobile, user.userId, user.plan, user.modelId, user.modelDisplayName))

        api.sendEmailCode(SendEmailCodeRequest("a@b.c"))
        val email = safeApiCall { api.loginByEmailCode(LoginByEmailCodeRequest("a@b.c", server.lastCode("a@b.c"))) }
        assertTrue(data(email).token!!.isNotEmpty())
    }

    @Test fun listsPaymentAndOrderPaidOnlyByTheTest() = runBlocking {
        assertEquals("standard-model", (data(NetworkCall.call { ModelListFetcher() }) as List<AIModel>)[0].modelId)
        val plans = data(NetworkCall.call { GoodsDetailListFetcher() }) as List<GoodsCategoryModel>
        assertEquals("Pro", plans[0].goodsList[0].plan)
        val pack = (data(NetworkCall.call(CreditsPackFetcher())) as CreditsPackModel).goodsList[0]

        // Without a token the payment link call yields an error result.
        assertTrue(NetworkCall.execute { fetchPaymentLink(pack) } is ErrorResult)  // not logged in
        safeApiCall { api.sendSmsCode(SendSmsCodeRequest("13800000000")) }
        val login = api.loginByMobileCode(LoginByMobileCodeRequest("13800000000", server.lastCode("+86 13800000000")))
        MmkvHolder.mmkv.encode("KEY_TOKEN", login.body()!!.data!!.token!!)
        val link = data(NetworkCall.execute { fetchPaymentLink(pack) }) as PaymentLinkModel
        // The order stays pending until the test marks it paid; nothing else pays it.
        assertEquals(OrderStatus.PENDING, (data(NetworkCall.request(orderCall(link.orderNo))) as OrderModel).orderStatus)
        server.markPaid(link.orderNo)
        assertEquals(OrderStatus.COMPLETED, (data(NetworkCall.request(orderCall(link.orderNo))) as OrderModel).orderStatus)
        // Paying adds the pack's credits to the user's starting balance of 1234567.
        assertEquals(1234567 + pack.credits, data(safeApiCall { api.getUserInfo() }).surplusCredits)
    }

    @Test fun updateCheckNamesAnApkWithItsSha256_andRefusedConnectionIsNetworkFailure() = runBlocking {
        val update = data(safeApiCall { api.checkUpdate() })
        val apk = URL(update.downloadUrl).readBytes()
        // Hashes the downloaded bytes and writes each byte as two lowercase hex digits, to compare
        // with the checksum the server reports.
        assertEquals(update.sha256checksum, MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) })
        assertEquals(2, update.versionCode)

        // With the server stopped, the next call is a connection failure rather than an error
        // result.
        server.stop()
        assertTrue(safeApiCall { api.getGlobalConfig() } is ApiNetworkFailure<*>)
    }
}
