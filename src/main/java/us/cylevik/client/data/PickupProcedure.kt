/*
 * A procedure for pickups whose clone builds a new instance from the same three fields.
 */
package us.cylevik.client.data

class PickupProcedure : Procedure, Cloneable {

    constructor(description: String?, time: Int?, instructions: String?)
            : super(description, time, instructions)

    public override fun clone(): PickupProcedure {
        return PickupProcedure(description, time, instructions)
    }
}
