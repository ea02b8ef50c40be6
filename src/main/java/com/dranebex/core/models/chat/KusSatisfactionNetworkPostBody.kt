/*
 * Request body for submitting a satisfaction response, with every field optional, plus a
 * Parcelable answer type.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.adapters.moshi.KusOptionalDate
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * submittedAt is written through the KusOptionalDate adapter.
 */
@JsonClass(generateAdapter = true)
data class KusSatisfactionNetworkPostBody(
    val answers: List<KusCsatAnswer>? = null,
    val rating: Int? = null,
    @KusOptionalDate val submittedAt: Long? = null
)

/** One answer to a CSAT question: the question id and the text answer. */
data class KusCsatAnswer(val id: String, val answer: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KusCsatAnswer> {
            override fun createFromParcel(parcel: Parcel) =
                KusCsatAnswer(parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<KusCsatAnswer?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes id and then answer, the order createFromParcel reads them in; id must be non-null,
     * since it is read back with !!.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(answer)
    }
}
