/*
 * Describes a radio-button question: an id, a prompt, a required flag, an optional type and the
 * choice lists, tagged with the radio displayType. It passes through an Android Parcel using a
 * hand-written writeToParcel and a Creator whose reads follow the writes in the same order.
 */
package com.dranebex.core.models.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class KusCsatRadioTemplate(
    override val id: String,
    val prompt: String,
    val isRequired: Boolean,
    val type: String?,
    val enumeration: List<String>,
    val enumerationRaw: List<String>?,
) : KusCsatQuestionTemplate(
    displayType = KusCsatQuestionTemplateType.RADIO.value
) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.prompt)
        // true is written as 1 and false as 0; createFromParcel treats any non-zero int as true.
        parcel.writeInt(if(this.isRequired) 1 else 0)
        parcel.writeString(this.type)
        parcel.writeStringList(this.enumeration)
        // A null enumerationRaw is written as a null list, which createStringArrayList reads back
        // as null.
        parcel.writeStringList(this.enumerationRaw)
    }

    class Creator : Parcelable.Creator<KusCsatRadioTemplate> {
        override fun createFromParcel(parcel: Parcel): KusCsatRadioTemplate {
            // Arguments are read in the exact order writeToParcel wrote them; the !! calls rely on
            // id, prompt and enumeration having been written non-null.
            return KusCsatRadioTemplate(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<KusCsatRadioTemplate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KusCsatRadioTemplate> = Creator()
    }
}
