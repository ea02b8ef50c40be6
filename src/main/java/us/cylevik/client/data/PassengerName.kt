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
     * A null first name sorts after every non-null first name; two null first names compare as 0.
     */
    override fun compareTo(other: PassengerName): Int {
        // Names without a first name sort after names that have one
        val firstName = this.firstName
        val otherFirstName = other.firstName
        if (firstName != null && otherFirstName != null) {
            return firstName.compareTo(otherFirstName)
        }
        if (firstName != null) return -1
        if (otherFirstName != null) return 1
        return 0
    }

}
