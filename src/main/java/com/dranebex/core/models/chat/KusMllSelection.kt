/*
 * A selection of a full path and a display name, both defaulting to empty. Moshi can parse it, and
 * Android can pass it in a Parcel through the CREATOR field.
 */
package com.dranebex.core.models.chat

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class KusMllSelection(val fullPath: String = "", val displayName: String = "") :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match createFromParcel, which reads fullPath first and displayName
     * second. Changing the order on only one side swaps the two values.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(fullPath)
        out.writeString(displayName)
    }

    class Creator : Parcelable.Creator<KusMllSelection> {
        override fun createFromParcel(parcel: Parcel): KusMllSelection {
            return KusMllSelection(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<KusMllSelection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KusMllSelection> = Creator()
    }
}
