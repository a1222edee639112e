/*
 * Requests a payment link for a goods item, sending only the item's id.
 */
package unnamed

import com.welnora.claw.android.network.PaymentLinkRequest
import com.welnora.claw.android.network.model.GoodsDetailModel

internal suspend fun fetchPaymentLink(item: GoodsDetailModel) =
    ApiClient.apiService.getPaymentLink(PaymentLinkRequest(item.id))
