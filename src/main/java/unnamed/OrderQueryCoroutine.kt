package unnamed

// Looks up an order by its order number.
internal fun orderCall(orderNo: String): suspend () -> Any? = {
    ApiClient.getService().findByOrderNo(orderNo)
}
