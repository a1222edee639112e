package unnamed

abstract class NetworkCall {
    companion object {
        @JvmStatic
        fun <E : Enum<E>> entriesOf(values: Array<E>): sv<E> = sv(values)
    }
}
