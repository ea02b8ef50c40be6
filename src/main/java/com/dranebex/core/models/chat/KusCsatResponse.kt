/*
 * Holds a satisfaction survey response that Moshi can build from JSON and that Android can pass
 * through a Parcel. writeToParcel and Creator.createFromParcel share one layout: for each field,
 * in declaration order, an int flag of 1 followed by the value, or a flag of 0 alone for null.
 * Changing the order or the flags on one side only corrupts every field read after it.
 */
package com.dranebex.core.models.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dranebex.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.JsonClass

/**
 * lockedAt and scheduledFor default to 0, not null, so leaving them out differs from passing null;
 * the JSON adapter keeps that difference.
 */
@Keep
@JsonClass(generateAdapter = true)
data class KusCsatResponse(

    var status: KusCsatStatus? = null,

    val answers: List<KusCsatAnswer>? = null,

    var rating: Int? = null,

    @KusOptionalDate
    val lockedAt: Long? = 0,

    @KusOptionalDate
    val scheduledFor: Long? = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KusCsatResponse> = Creator()
    }

    class Creator : Parcelable.Creator<KusCsatResponse> {

        /**
         * Reads the fields in exactly the order writeToParcel writes them; a 0 flag means null,
         * and status is restored from its enum name.
         */
        override fun createFromParcel(parcel: Parcel) = KusCsatResponse(
            status = if (parcel.readInt() == 0) null else KusCsatStatus.valueOf(
                parcel.readString()!!
            ),
            answers = if (parcel.readInt() == 0) null else ArrayList<KusCsatAnswer>().apply {
                // The count is read once, when the range is created, and each loop pass then reads
                // one answer.
                for (i in 0 until parcel.readInt()) {
                    add(KusCsatAnswer.CREATOR.createFromParcel(parcel))
                }
            },
            rating = if (parcel.readInt() == 0) null else parcel.readInt(),
            lockedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            scheduledFor = if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<KusCsatResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * For example, rating = 5 writes 1 then 5, and rating = null writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        status?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        answers?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            // Each answer writes its own fields inline with no null flag per element, so the list
            // holds no nulls.
            it.forEach { answer -> answer.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        rating?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        lockedAt?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        scheduledFor?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
    }
}
