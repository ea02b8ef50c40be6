/*
 * Holds a place picked from address search. It is built either from an address and place id or
 * from an autocomplete prediction, and it can take city, state and zip code from a geocoded
 * Address. toString turns the address into an underscore slug. Two instances are equal when their
 * addresses match or their non-blank place ids match.
 */
package us.cylevik.common.model

import android.location.Address
import com.google.android.gms.common.annotation.KeepName
import com.google.android.libraries.places.api.model.AutocompletePrediction

import app.location2.AddressUtils
import app.map.isBlankOrNull

@KeepName
class PlacesModel {
    @JvmField
    @KeepName
    var secondaryName: String? = null
    @JvmField
    @KeepName
    var primaryName: String? = null
    @JvmField
    @KeepName
    var placeId: String? = null
    @JvmField
    @KeepName
    var address: String? = null

    constructor(address: String?, placeId: String?) {
        this.address = address
        this.placeId = placeId
    }

    @KeepName
    private var city: String? = null
    @KeepName
    private var state: String? = null
    @KeepName
    private var zipCode: String? = null

    /**
     * A null prediction leaves every field null; otherwise the full text becomes the address and
     * the secondary text is stored after AddressUtils.removeCountry.
     */
    constructor(mLastFoundedPlace: AutocompletePrediction?) {
        if (mLastFoundedPlace == null) return
        address = mLastFoundedPlace.getFullText(null).toString()
        placeId = mLastFoundedPlace.placeId
        primaryName = mLastFoundedPlace.getPrimaryText(null).toString()
        secondaryName = AddressUtils.removeCountry(mLastFoundedPlace.getSecondaryText(null).toString())
    }

    /**
     * A null address leaves city, state and zip code untouched; a non-null one overwrites all
     * three, even with nulls.
     */
    fun applyAddress(address: Address?) {
        if (address == null) return
        city = address.locality
        zipCode = address.postalCode
        state = address.adminArea
    }

    companion object {
        /**
         * Trims the ends and turns each inner space into an underscore, so " 12 Main St " gives
         * "12_Main_St"; null input gives null.
         */
        fun slugify(fullAddress: String?): String? {
            return if (fullAddress != null) {
                val streetAddress = fullAddress.trim()
                streetAddress.replace(" ", "_")
            } else null
        }

        @JvmStatic
        fun slugifyAddress(address: PlacesModel?): String? {
            return slugify(address?.address)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && other is PlacesModel) {
            // A null address never matches by address, and a null or blank place id never matches
            // by id.
            val addresses = address != null && address == other.address
            val placeIds = !(placeId).isBlankOrNull && placeId == other.placeId
            return addresses || placeIds
        }
        return false
    }

    /**
     * hashCode is constant, since equals may match on the address or the place id alone.
     */
    override fun hashCode(): Int {
        return 0
    }

    fun formatAddress(): String? {
        return slugifyAddress(this)
    }

    /**
     * Falls back to an empty string when the address is null, so the result is never null.
     */
    override fun toString(): String {
        return formatAddress() ?: ""
    }
}
