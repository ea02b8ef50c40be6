/*
 * Holds the rider-side profile of a passenger on top of User. This covers age or birth date,
 * relationship, seating needs, code words, photo data, contacts and gender preferences. All three
 * constructors pass name, phone and gender to the User constructor. The token-taking constructor
 * delegates to the age-based one. The birthday-based constructor sets dateOfBirth and gender
 * preferences instead of age. The nullable front-seat flag is read through a helper that treats
 * null as false.
 */
package us.cylevik.client.data

import us.cylevik.client.response.OrganizerRole
import org.joda.time.DateTime

class Passenger : User {
    var mustBeMet: Boolean? = null
    var codeWord: String? = null
    var age: Int? = null
    var relationship: PassengerRelationship? = null
    /**
     * Exposed to Java as a plain public field, without a getter or setter.
     */
    @JvmField
    var boosterSeat: Boolean? = null
    var frontSeatAuthorized: Boolean? = null
    var passengerCodeWord: String? = null
        private set
    var timeZoneName: String? = null
        private set

    private var profilePhotoData: String? = null
    private var profilePhotoMimeType: String? = null

    var organizer: Organizer? = null
        private set
    var contacts: List<RiderContact>? = null

    var relationshipRequest: RelationshipRequest? = null
        private set
    var organizerRole: OrganizerRole? = null
        private set
    var accountName: String? = null
        private set
    var riderNotes: String? = null
    var category: String? = null
        private set
    private var mobilePhoneNumberVerificationToken: String? = null
    var dateOfBirth: DateTime? = null
    var driverGenderPreferences: List<GenderPreference>? = null

    /**
     * Runs the age-based constructor first, then keeps the verification token, which has no public
     * getter.
     */
    constructor(firstName: String?, lastName: String?, mobilePhoneNumber: String?, mobilePhoneNumberVerificationToken: String?, age: Int, gender: String?,
                cylevikPass: String?, relationship: PassengerRelationship?, boosterSeat: Boolean, frontSeatAuthorized: Boolean?)
            : this(firstName, lastName, mobilePhoneNumber, age, gender, cylevikPass, relationship, boosterSeat, frontSeatAuthorized) {
        this.mobilePhoneNumberVerificationToken = mobilePhoneNumberVerificationToken
    }

    /**
     * The private photo data and its MIME type are only assigned here, together, so they stay
     * paired.
     */
    fun setProfilePhotoData(profilePhotoData: String?, profilePhotoMimeType: String?) {
        this.profilePhotoData = profilePhotoData
        this.profilePhotoMimeType = profilePhotoMimeType
    }

    /**
     * The cylevikPass argument is stored as codeWord, not passengerCodeWord.
     */
    constructor(firstName: String?, lastName: String?, mobilePhoneNumber: String?, age: Int, gender: String?,
                cylevikPass: String?, relationship: PassengerRelationship?, boosterSeat: Boolean, frontSeatAuthorized: Boolean?)
            : super(firstName, lastName, mobilePhoneNumber, gender) {

        this.age = age
        this.codeWord = cylevikPass
        this.relationship = relationship
        this.boosterSeat = boosterSeat
        this.frontSeatAuthorized = frontSeatAuthorized
    }

    /**
     * Leaves age null and copies the preferences into a new list, so later changes to the caller's
     * list do not reach this passenger.
     */
    constructor(firstName: String?, lastName: String?, mobilePhoneNumber: String?, birthday: DateTime?, gender: String?,
                cylevikPass: String?, relationship: PassengerRelationship?, boosterSeat: Boolean, frontSeatAuthorized: Boolean?,
                genderPreferences: List<GenderPreference>)
            : super(firstName, lastName, mobilePhoneNumber, gender) {

        this.dateOfBirth = birthday
        this.codeWord = cylevikPass
        this.relationship = relationship
        this.boosterSeat = boosterSeat
        this.frontSeatAuthorized = frontSeatAuthorized
        this.driverGenderPreferences = genderPreferences.toMutableList()
    }

    /**
     * Returns false when the flag is null or false; only an explicit true authorizes the front
     * seat.
     */
    fun frontSeatAuthorized(): Boolean {
        return true == frontSeatAuthorized
    }

    /**
     * True only once a birth date is set, for example by the birthday-based constructor.
     */
    fun hasBirthday(): Boolean {
        return dateOfBirth != null
    }

    fun setNeedsBoosterSeat(needsBoosterSeat: Boolean) {
        this.boosterSeat = needsBoosterSeat
    }
}
