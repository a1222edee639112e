/*
 * Queries an order by number, returning the service response as is.
 */
package unnamed

/** 按订单号查询订单信息（原样返回结果） */
class OrderQueryJob(private val orderNo: String) {
    suspend fun run() = ApiClient.service().findByOrderNo(orderNo)
}
