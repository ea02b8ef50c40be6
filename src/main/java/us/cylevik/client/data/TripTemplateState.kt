/*
 * Maps the four template finalization states to lowercase names and back; fromString returns null
 * for any unknown or differently cased text, such as "Finalized".
 */
package us.cylevik.client.data

enum class TripTemplateState {
    INACTIVE,
    FINALIZING,
    FINALIZED,
    ERROR_FINALIZING;

    override fun toString(): String {
        return when (this) {
            TripTemplateState.INACTIVE -> "inactive"
            TripTemplateState.FINALIZING -> "finalizing"
            TripTemplateState.FINALIZED -> "finalized"
            TripTemplateState.ERROR_FINALIZING -> "error_finalizing"
        }
    }

    companion object {
        /**
         * JvmStatic exposes fromString to Java as a static method on TripTemplateState.
         */
        @JvmStatic
        fun fromString(state: String): TripTemplateState? {
            return when(state) {
                "finalizing" -> TripTemplateState.FINALIZING
                "inactive" -> TripTemplateState.INACTIVE
                "finalized" -> TripTemplateState.FINALIZED
                "error_finalizing" -> TripTemplateState.ERROR_FINALIZING
                else -> null
            }
        }
    }
}
