package unnamed

/** App-wide resources that outlive a screen: the channel clients and the LAN config server. */
object AppGlobals {
    /** Stops what the channels and the LAN config server started (called when the service ends). */
    @JvmStatic
    fun releaseResources() {
    }
}
