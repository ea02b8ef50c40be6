/*
 * Holds a rating scale's low and high labels, its scale type and its number of options. Every
 * field is non-null, so the Parcel layout is four plain values with no null flags, written and
 * read in the same order.
 */
package com.dranebex.core.models.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class KusCsatScale(
    val labelHigh: String,

    val labelLow: String,

    val type: KusSatisfactionScaleType,

    val options: Int

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KusCsatScale> = Creator()
    }

    class Creator : Parcelable.Creator<KusCsatScale> {

        /**
         * The !! makes a null string fail here. The type is restored from its enum name, and
         * valueOf throws if no constant has that name.
         */
        override fun createFromParcel(parcel: Parcel) = KusCsatScale(
            labelHigh = parcel.readString()!!,
            labelLow = parcel.readString()!!,
            type = KusSatisfactionScaleType.valueOf(parcel.readString()!!),
            options = parcel.readInt()
        )

        override fun newArray(size: Int): Array<KusCsatScale?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * The order here must match createFromParcel: labelHigh, labelLow, type's name, then options.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(labelHigh)
        dest.writeString(labelLow)
        dest.writeString(type.name)
        dest.writeInt(options)
    }
}
