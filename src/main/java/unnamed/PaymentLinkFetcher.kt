package unnamed

import com.welnora.claw.android.network.PaymentLinkRequest
import com.welnora.claw.android.network.model.GoodsDetailModel

/**
 * The result is untyped, so callers must cast it.
 */
private suspend fun fetchPaymentLink(item: GoodsDetailModel): Any? {
    val apiService = ApiClient.apiService
    val paymentLinkRequest = PaymentLinkRequest(item.id)
    return apiService.getPaymentLink(paymentLinkRequest)
}
