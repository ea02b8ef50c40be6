/*
 * A Procedure subtype whose clone builds a new instance from the same three values.
 */
package us.cylevik.client.data

class DropoffProcedure(description: String?, time: Int?, instructions: String?) : Procedure(description, time, instructions) {
    fun clone(): DropoffProcedure {
        return DropoffProcedure(description, time, instructions)
    }
}
