package unnamed

/** An enum's entries in declaration order (Kotlin's EnumEntries, which Java cannot build). */
open class EnumEntryList<E : Enum<E>>(values: Array<E>) : List<E> by values.asList()
