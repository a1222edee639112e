package unnamed

/** Iterates an enum's entries in declaration order. */
class EntryIterator<E : Enum<E>>(entries: EnumEntryList<E>) : Iterator<E> by entries.iterator()
