/*
 * Pairs a label with an optional SearchActionKind. It is Parcelable so that IncentiveResponse can
 * nest it after its own presence flag.
 */
package us.cylevik.client.response.promotions

import android.os.Parcel
import android.os.Parcelable

class SearchAction(val label: String,
                   val kind: SearchActionKind?) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(label)
    // The kind is stored by its enum constant name behind a 0/1 flag. For example,
    // SERIES_PROMOTION writes 1 then "SERIES_PROMOTION", and the reader rebuilds it with valueOf,
    // so a renamed constant no longer matches a name already written.
    if (kind == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(kind.name)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SearchAction> = object : Parcelable.Creator<SearchAction> {
      override fun createFromParcel(parcelIn: Parcel): SearchAction {
        return SearchAction(
          label = parcelIn.readString(),
          kind = if (parcelIn.readInt() == 0) null else SearchActionKind.valueOf(parcelIn.readString())
        )
      }

      override fun newArray(size: Int): Array<SearchAction?> {
        return arrayOfNulls(size)
      }
    }
  }
}
