package welcome

/** The upcoming-rides header: the greeting and the line under it. */
data class WelcomeState(val welcome: String, val emptyText: String)
