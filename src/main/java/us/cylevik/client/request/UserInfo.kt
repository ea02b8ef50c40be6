/*
 * Collects optional user profile fields. Every secondary constructor first calls the empty primary
 * one, so any field it does not set stays null. referredByCode can only be set through
 * setReferredByCode.
 */
package us.cylevik.client.request

import us.cylevik.client.data.ClientObject

internal class UserInfo() : ClientObject() {
    var email:String? = null
    var profilePhotoData:String? = null
    var profilePhotoMimeType:String? = null
    var firstName:String? = null
    var lastName:String? = null
    var mobilePhoneNumber:String? = null
    private var referredByCode:String? = null
    var zipcode:String? = null

    constructor(email: String?) : this() {
        this.email = email
    }

    /**
     * Sets only the photo fields; the data string is stored as passed.
     */
    constructor(base64ProfilePhotoData: String?, mimeType: String?) : this() {
        this.profilePhotoData = base64ProfilePhotoData
        this.profilePhotoMimeType = mimeType
    }

    constructor(profilePhotoData: String?, profilePhotoMimeType: String?,
                firstName: String?, lastName: String?,
                mobilePhoneNumber: String?, email: String?, zipcode: String?) : this() {
        this.profilePhotoData = profilePhotoData
        this.profilePhotoMimeType = profilePhotoMimeType
        this.firstName = firstName
        this.lastName = lastName
        this.mobilePhoneNumber = mobilePhoneNumber
        this.email = email
        this.zipcode = zipcode
    }

    /**
     * Returns this, so the call can follow a constructor, as in
     * UserInfo(email).setReferredByCode(code).
     */
    fun setReferredByCode(code: String?) : UserInfo {
        referredByCode = code
        return this
    }
}
