/*
 * Holds a promotion's terms header, description and url. It is Parcelable so that
 * IncentiveResponse can embed it after its presence flag.
 */
package us.cylevik.client.response.promotions

import android.os.Parcel
import android.os.Parcelable

class PromoTerms(val header: String?,
                 val description: String?,
                 val url: String?) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes three strings in a fixed order with no flags of their own. createFromParcel reads them
   * back in that order, and a null string comes back as null.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(header)
    parcel.writeString(description)
    parcel.writeString(url)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PromoTerms> = object : Parcelable.Creator<PromoTerms> {
      override fun createFromParcel(parcelIn: Parcel): PromoTerms {
        return PromoTerms(
          header = parcelIn.readString(),
          description = parcelIn.readString(),
          url = parcelIn.readString()
        )
      }

      override fun newArray(size: Int): Array<PromoTerms?> {
        return arrayOfNulls(size)
      }
    }
  }
}
