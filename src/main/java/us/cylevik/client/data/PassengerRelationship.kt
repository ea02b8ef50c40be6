/*
 * Maps passenger relationships to their lowercase wire strings, which toString returns.
 */
package us.cylevik.client.data

enum class PassengerRelationship(private val value: String) {

    CHILD("child"),
    MYSELF("myself"),
    SITTER("sitter"),
    SPOUSE("spouse"),
    DEPENDENT("dependent");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matches case-sensitively, and any other string gives CHILD, so both "child" and "Spouse"
         * give CHILD.
         */
        @JvmStatic
        fun fromString(value: String): PassengerRelationship {
            return when {
                DEPENDENT.value == value -> DEPENDENT
                MYSELF.value == value -> MYSELF
                SPOUSE.value == value -> SPOUSE
                SITTER.value == value -> SITTER
                else -> CHILD
            }
        }
    }
}
