/*
 * Fetches the goods detail list from the shared API client service and returns its ApiResult
 * unchanged.
 */
package unnamed

suspend fun GoodsDetailListFetcher(): ApiResult<com.welnora.claw.android.network.model.GoodsDetailList> {
        val service = ApiClient.service()
        return service.getGoodsDetailList()
    }
