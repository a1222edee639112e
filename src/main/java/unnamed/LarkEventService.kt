package unnamed

/** The FeiShu channel's event owner (smallest form here; the FeiShu channel fills it). */
open class LarkEventService
