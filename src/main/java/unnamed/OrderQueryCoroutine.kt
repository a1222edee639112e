package unnamed

// Looks up an order by its order number.
internal fun orderCall(orderNo: String): suspend () -> Any? = {
    OrderQueryJob(orderNo).run()
}
