/*
 * Carries a masked phone number with its trip, contact and photo details; toString yields only the
 * number.
 */
package us.cylevik.client.data

class MaskedNumber(val maskedNumber: String?, val tripId: Int?, val tripUuid:String?, val name: String?, val type: String?, val description: String?, val uuid: String?, val photoUrls: ProfilePhotoUrls?) : ClientResource() {

    fun toReadableString(): String {
        return "maskedNumber = $maskedNumber, tripId = $tripId, name = $name, type = $type, description = $description"
    }
    /**
     * Returns the literal text "null" when maskedNumber is absent.
     */
    override fun toString(): String {
        return maskedNumber ?: "null"
    }

}
