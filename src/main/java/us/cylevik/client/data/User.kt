/*
 * Holds a user's profile, account and position data as nullable fields, and turns raw strings and
 * nullable flags into typed, non-null views. Fields with protected or private setters can be
 * reassigned only from this class or its subclasses. The secondary constructor runs the
 * no-argument constructor first, then fills the name, phone and gender fields. Gender and state
 * are parsed again on every read through UserGender.fromString and UserState.fromString, so
 * assigning `gender` or `state` changes the typed views at once.
 */
package us.cylevik.client.data

import java.util.Locale
import org.joda.time.DateTime

/**
 * A class representing a user.
 */
open class User() : ClientResource() {

    var accountId: Int? = null
        protected set

    /**
     * Nullable flag; it is read through isAffiliate, where null counts as false.
     */
    protected var affiliate: Boolean? = null

    var authParams: Session? = null
        protected set

    var createdAt: DateTime? = null
        protected set

    var displayName: String? = null
    var email: String? = null
    var homeLocation: Location? = null
    var lat: Float? = null
        protected set
    var lng: Float? = null
        protected set

    /**
     * Nullable flag; it is read through mobilePhoneNumberVerified(), where null counts as false.
     */
    protected var mobilePhoneNumberVerified: Boolean? = null
    var password: String? = null

    var profilePhotoUrls: ProfilePhotoUrls? = null

    var referralCode: String? = null
        protected set

    var region: Region? = null
        private set

    var slug: String? = null
    var state: String? = null
    var uuid: String? = null
    var zipcode: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var mobilePhoneNumber: String? = null
    var gender: String? = null

    @JvmOverloads
    constructor(
        firstName: String?,
        lastName: String?,
        mobilePhoneNumber: String?,
        gender: String? = null
    ) : this() {
        this.firstName = firstName
        this.lastName = lastName
        this.mobilePhoneNumber = mobilePhoneNumber
        this.gender = gender
    }

    /**
     * String.format prints a null part as "null": firstName "Ana" with lastName null gives "Ana
     * null".
     */
    val fullName: String
        get() = String.format(Locale.US, "%s %s", firstName, lastName)

    // Falls back to FEMALE when the gender is missing or not recognised
    val userGender: UserGender
        get() = gender?.let { UserGender.fromString(it) } ?: UserGender.FEMALE

    /**
     * Null when state is null or matches no UserState string; case is ignored. The raw values
     * "checked_in", "driving" and "waiting" in the companion have no UserState match.
     */
    val userState: UserState?
        get() = UserState.fromString(state)

    val isAffiliate: Boolean
        get() = affiliate == true

    fun mobilePhoneNumberVerified(): Boolean {
        return mobilePhoneNumberVerified == true
    }

    /**
     * Each safe call yields null when profilePhotoUrls is null, so that case returns false.
     */
    fun hasProfilePhotos(): Boolean {
        return profilePhotoUrls?.getSmall() != null ||
                profilePhotoUrls?.getMedium() != null ||
                profilePhotoUrls?.getLarge() != null
    }

    override fun equals(other: Any?): Boolean {
        var equal = false
        if (other is User) {
            // Either match is enough: ids 5 and 7 with the same non-null slug still compare equal.
            if (id != null && id == other.id || (slug != null && slug == other.slug)) {
                equal = true
            }
        }
        return equal
    }

    override fun hashCode(): Int {
        // Only the inherited id is hashed; a null id gives 0.
        return if (id != null) id.hashCode() else 0
    }

    override fun toString(): String {
        // Returns an empty string, never null, when displayName is unset.
        return if (displayName != null) displayName!! else ""
    }

    companion object {
        const val STATE_ACTIVE = "active"
        const val STATE_CHECKED_IN = "checked_in"
        const val STATE_DRIVING = "driving"
        const val STATE_WAITING = "waiting"
        const val STATE_WAIT_LISTED = "wait_listed"
    }

}
