package telemetry

/**
 * Kinds of user action; only Action carries data, its frustration count.
 */
sealed class UserAction {
    object Tap : UserAction()
    object Scroll : UserAction()
    object Idle : UserAction()
    object Swipe : UserAction()
    data class Action(val frustrationCount: Int) : UserAction()
}
