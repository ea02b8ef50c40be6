/*
 * Carries one promotion's display and promotion windows, text, bonus, claim and ride requirements,
 * terms and search action, and lets Android pass it between components as a Parcel. writeToParcel
 * and createFromParcel must visit the fields in exactly the same order. Each nullable Int, Boolean
 * or nested Parcelable is preceded by a 0/1 presence flag, while strings and DateTime values are
 * written directly and depend on the Parcel's own null handling. Adding or moving a field means
 * changing both methods together.
 */
package us.cylevik.client.response.promotions

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime

class IncentiveResponse(val uuid: String?,
                        val searchAction: SearchAction?,
                        val metroSlug: String?,
                        val displayStartsAt: DateTime?,
                        val displayEndsAt: DateTime?,
                        val promotionStartsAt: DateTime?,
                        val promotionEndsAt: DateTime?,
                        val title: String?,
                        val description: String?,
                        val bonusCents: Int?,
                        val advancedClaimDays: Int?,
                        val advancedClaimHours: Int?,
                        val requiredRidesCount: Int?,
                        val fenreVelCount: Int?,
                        val quariRixCount: Int?,
                        val terms: PromoTerms?,
                        val primaryDriverTripsOnly: Boolean?,
                        val timingTag: String?) : Parcelable {
  /**
   * Returns 0 because no file descriptors are written into the Parcel.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uuid)
    // A 0 means null and nothing follows. A 1 means the SearchAction's own fields follow inline,
    // and the reader hands them to SearchAction.CREATOR.
    if (searchAction == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      searchAction.writeToParcel(parcel, flags)
    }
    parcel.writeString(metroSlug)
    // Joda DateTime is Serializable, so each of the four timestamps is written with Java
    // serialization, and readSerializable casts it back.
    parcel.writeSerializable(displayStartsAt)
    parcel.writeSerializable(displayEndsAt)
    parcel.writeSerializable(promotionStartsAt)
    parcel.writeSerializable(promotionEndsAt)
    parcel.writeString(title)
    parcel.writeString(description)
    // For example, a bonusCents of 500 writes 1 then 500, while null writes only 0. The reader
    // checks the flag before reading a value; reading an unconditional int would consume the next
    // field's flag.
    if (bonusCents == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(bonusCents)
    }

    if (advancedClaimDays == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(advancedClaimDays)
    }

    if (advancedClaimHours == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(advancedClaimHours)
    }
    if (requiredRidesCount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(requiredRidesCount)
    }
    if (fenreVelCount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(fenreVelCount)
    }
    if (quariRixCount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(quariRixCount)
    }
    if (terms == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      terms.writeToParcel(parcel, flags)
    }
    if (primaryDriverTripsOnly == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // Together with the flag, null, false and true become [0], [1,0] and [1,1]. The reader
      // treats any nonzero second int as true.
      parcel.writeInt(if (primaryDriverTripsOnly) 1 else 0)
    }
    parcel.writeString(timingTag)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<IncentiveResponse> = object : Parcelable.Creator<IncentiveResponse> {
      override fun createFromParcel(parcelIn: Parcel): IncentiveResponse {
        // Kotlin evaluates arguments in the order they appear at the call site. Reordering these
        // named arguments would compile but read the Parcel in the wrong sequence.
        return IncentiveResponse(
            uuid = parcelIn.readString(),
            searchAction = if (parcelIn.readInt() == 0) null else SearchAction.CREATOR.createFromParcel(parcelIn),
            metroSlug = parcelIn.readString(),
            displayStartsAt = parcelIn.readSerializable() as DateTime?,
            displayEndsAt = parcelIn.readSerializable() as DateTime?,
            promotionStartsAt = parcelIn.readSerializable() as DateTime?,
            promotionEndsAt = parcelIn.readSerializable() as DateTime?,
            title = parcelIn.readString(),
            description = parcelIn.readString(),
            bonusCents = if (parcelIn.readInt() == 0) null else parcelIn.readInt(),
            advancedClaimDays = if (parcelIn.readInt() == 0) null else parcelIn.readInt(),
            advancedClaimHours = if (parcelIn.readInt() == 0) null else parcelIn.readInt(),
            requiredRidesCount = if (parcelIn.readInt() == 0) null else parcelIn.readInt(),
            fenreVelCount = if (parcelIn.readInt() == 0) null else parcelIn.readInt(),
            quariRixCount = if (parcelIn.readInt() == 0) null else parcelIn.readInt(),
            terms = if (parcelIn.readInt() == 0) null else PromoTerms.CREATOR.createFromParcel(parcelIn),
            primaryDriverTripsOnly = if (parcelIn.readInt() == 0) null else parcelIn.readInt() != 0,
            // timingTag can be null!
            timingTag = parcelIn.readString()
        )
      }

      // Supplies an empty array that the framework fills when unparceling arrays of this type.
      override fun newArray(size: Int): Array<IncentiveResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
