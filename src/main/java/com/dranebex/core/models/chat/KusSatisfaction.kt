/*
 * Hand-written Parcelable for the satisfaction record. writeToParcel and CREATOR must write and
 * read the same fields in the same order, since a Parcel has no field names. Each nullable part is
 * preceded by an int flag: 1 when present and 0 when null. The form is flattened field by field.
 */
package com.dranebex.core.models.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * A conversation's satisfaction record: the form sent to the customer and the customer's response.
 * Crosses screens in navigation arguments, so it is Parcelable (the form without its raw JSON).
 */
data class KusSatisfaction(
    var id: String? = null,
    val conversationId: String? = null,
    @Transient val form: KusCsatForm? = null,
    val response: KusCsatResponse? = null,
    val createdAt: Long? = null,
    @Transient var originalCsat: KusSatisfaction? = null,
    /** PubNub timetoken of the event that carried it (0 when read over REST). */
    @Transient var timetoken: Long = 0
) : Parcelable {
    /** True when the form asks follow-up questions after the rating. */
    val hasFollowupQuestion: Boolean
        get() = !form?.questions.isNullOrEmpty()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KusSatisfaction> {
            override fun createFromParcel(parcel: Parcel) = KusSatisfaction(
                id = parcel.readString(),
                conversationId = parcel.readString(),
                form = if (parcel.readInt() == 0) null else KusCsatForm(parcel.readString(), null, parcel.readString()!!, parcel.readInt() != 0,
                    KusCsatScale.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!,
                    parcel.readArrayList(KusCsatQuestionTemplate::class.java.classLoader) as List<KusCsatQuestionTemplate>?),
                response = if (parcel.readInt() == 0) null else KusCsatResponse.CREATOR.createFromParcel(parcel),
                createdAt = if (parcel.readInt() == 0) null else parcel.readLong()
            )

            override fun newArray(size: Int): Array<KusSatisfaction?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(conversationId)
        form?.let {
            dest.writeInt(1); dest.writeString(it.id); dest.writeString(it.name); dest.writeInt(if (it.enabled) 1 else 0)
            // The order here is id, name, enabled, scale, introduction, ratingPrompt, questions,
            // matching the constructor arguments read in createFromParcel.
            it.scale.writeToParcel(dest, flags); dest.writeString(it.introduction); dest.writeString(it.ratingPrompt); dest.writeList(it.questions)
        } ?: dest.writeInt(0)
        response?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        // Example: a record with no form, no response and createdAt 5 writes id, conversationId,
        // 0, 0, 1, 5.
        createdAt?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
    }
}
