/*
 * Base resource for timed procedures with a description, time and instructions; within this class,
 * description is set only by the constructor.
 */
package us.cylevik.client.data

open class Procedure : ClientResource {
    var description: String? = null
        private set
    var time: Int? = null
    var instructions: String? = null

    constructor() {}
    constructor(description: String?, time: Int?, instructions: String?) {
        this.description = description
        this.time = time
        this.instructions = instructions
    }
}
