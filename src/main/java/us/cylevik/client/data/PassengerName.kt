package us.cylevik.client.data

class PassengerName(val firstName: String?) : Comparable<PassengerName> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PassengerName

        if (firstName != other.firstName) return false

        return true
    }

    override fun hashCode(): Int {
        return firstName?.hashCode() ?: 0
    }

    /**
     * Not consistent with equals: a null first name compares as 0 against anything, so sorting
     * keeps such entries in place.
     */
    override fun compareTo(other: PassengerName): Int {
        // Names without a first name compare as equal to any other name
        val firstName = this.firstName
        val otherFirstName = other.firstName
        if (firstName != null && otherFirstName != null) {
            return firstName.compareTo(otherFirstName)
        }
        return 0
    }

}
