/*
 * Lists account lifecycle states. Each one carries a lowercase string that toString returns and
 * fromString maps back to the constant.
 */
package us.cylevik.client.data

enum class UserState {
    INACTIVE("inactive"), INITIAL("initial"),
    SETUP_USER("setup_user"), PENDING_APPROVAL("pending_approval"), WAIT_LISTED("wait_listed"),
    CONFIRM_SETUP_USER("confirm_setup_user"), ACTIVE("active"), DEACTIVATED("deactivated"),
    INVITED("invited"), PAUSED("paused");

    /**
     * This is the text form. fromString compares input against it through toString.
     */
    private val stateString: String

    constructor (stateString: String) {
        this.stateString = stateString
    }

    /**
     * Returns "setup_user" rather than the constant name "SETUP_USER".
     */
    override fun toString(): String {
        return this.stateString
    }

    companion object {

        @JvmStatic
        fun fromString(stateString: String?): UserState? {
            if (INACTIVE.toString().equals(stateString, ignoreCase = true)) {
                return INACTIVE
            } else if (INITIAL.toString().equals(stateString, ignoreCase = true)) {
                return INITIAL
            } else if (SETUP_USER.toString().equals(stateString, ignoreCase = true)) {
                return SETUP_USER
            } else if (PENDING_APPROVAL.toString().equals(stateString, ignoreCase = true)) {
                return PENDING_APPROVAL
            } else if (WAIT_LISTED.toString().equals(stateString, ignoreCase = true)) {
                return WAIT_LISTED
            } else if (CONFIRM_SETUP_USER.toString().equals(stateString, ignoreCase = true)) {
                return CONFIRM_SETUP_USER
            } else if (ACTIVE.toString().equals(stateString, ignoreCase = true)) {
                return ACTIVE
            } else if (DEACTIVATED.toString().equals(stateString, ignoreCase = true)) {
                return DEACTIVATED
            } else if (INVITED.toString().equals(stateString, ignoreCase = true)) {
                return INVITED
            } else if (PAUSED.toString().equals(stateString, ignoreCase = true)) {
                return PAUSED
            } else {
                return null
            }
        }
    }
}
