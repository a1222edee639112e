/*
 * Fetches the model list from the shared API client service and returns its ApiResult unchanged.
 */
package unnamed

suspend fun ModelListFetcher(): ApiResult<com.welnora.claw.android.network.model.ModelListResp> {
        val service = ApiClient.service()
        return service.getModelList()
    }
