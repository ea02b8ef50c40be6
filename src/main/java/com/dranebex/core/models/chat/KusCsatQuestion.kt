/*
 * Holds one survey question's id, type and prompt, read and written as JSON through Moshi and
 * passed between Android components as a Parcelable.
 */
package com.dranebex.core.models.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class KusCsatQuestion(
    val id: String,
    val type: String,
    val prompt: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.type)
        parcel.writeString(this.prompt)
    }

    class Creator : Parcelable.Creator<KusCsatQuestion> {
        /**
         * The !! throws if the parcel holds a null string, which writeToParcel cannot write for
         * these non-null fields.
         */
        override fun createFromParcel(parcel: Parcel): KusCsatQuestion {
            return KusCsatQuestion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<KusCsatQuestion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KusCsatQuestion> = Creator()
    }
}
