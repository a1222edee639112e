package unnamed

/** A list's load state, in the ordinals RefreshListLayout and LoadStateView switch on (0 is "nothing yet"). */
enum class LoadState { NONE, LOADING, COMPLETED, FAILED, EMPTY }
