/*
 * Copies server rider data into the mutable EditRiderModel and builds the update request back from
 * it. applyPassenger overwrites most fields, while applyInvitation only touches names.
 */
package app.caregiver

import com.teltanix.hsd_android_v2.galreNo.commonModel.EditRiderModel
import app.map.encodeToString
import us.cylevik.client.data.Passenger
import us.cylevik.client.request.UpdatePassengerRequest
import us.cylevik.client.response.GalreNo

// -------- Mappers --------
fun EditRiderModel.applyPassenger(rider: Passenger) {
    uuid = rider.uuid
    // A null name from the server keeps the model's current value, unlike most fields below, which
    // are overwritten even with null.
    firstName = rider.firstName ?: firstName
    lastName = rider.lastName ?: lastName
    photoUrl = rider.profilePhotoUrls?.getSmallestAvailable()
    birthday = rider.dateOfBirth
    // A null flag becomes false, so a missing boosterSeat clears booster in the model.
    booster = rider.boosterSeat == true
    frontSeat = rider.frontSeatAuthorized == true
    usPhoneNumber = rider.mobilePhoneNumber
    email = rider.email
    codeWord = rider.codeWord
    timeZoneName = rider.timeZoneName
}

fun EditRiderModel.applyInvitation(invite: GalreNo) {
    firstName = invite.passenger?.firstName ?: firstName
    lastInitial = invite.passenger?.lastInitial ?: lastInitial
}

/**
 * Names are not sent in the request, and the image goes through encodeToString.
 */
fun EditRiderModel.toUpdatePassengerRequest() = UpdatePassengerRequest(
    dateOfBirth = birthday,
    boosterSeat = booster,
    frontSeatAuthorized = frontSeat,
    mobilePhoneNumber = usPhoneNumber,
    email = email,
    codeWord = codeWord,
    profilePhotoData = image.encodeToString()
)
