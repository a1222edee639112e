package unnamed

class sv<E : Enum<E>>(values: Array<E>) : EnumEntryList<E>(values)
