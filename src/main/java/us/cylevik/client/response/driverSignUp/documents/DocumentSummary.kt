/*
 * Groups document data fields under a section title and key, and parcels them by handing each
 * field to DocumentDataField's own parcel code. The write order, two strings then a 0/1 flag,
 * count and fields, must match the private constructor's read order.
 */
package us.cylevik.client.response.driverSignUp.documents

import android.os.Parcel
import android.os.Parcelable

class DocumentSummary(
    val sectionTitle: String?,
    val sectionKey: String?,
    val dataFields: List<DocumentDataField>?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        sectionTitle = parcel.readString(),
        sectionKey = parcel.readString(),
        dataFields = if (parcel.readInt() == 0) null else {
            val list = ArrayList<DocumentDataField>()
            // Each field reads its own values from the shared parcel, so this loop stays aligned
            // only if every DocumentDataField reads exactly what it wrote.
            for (i in 0 until parcel.readInt()) {
                list.add(DocumentDataField.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sectionTitle)
        out.writeString(sectionKey)

        // Writing 0 alone for null lets the reader restore null instead of an empty list, which is
        // written as 1, 0.
        if (dataFields == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(dataFields.size)
            dataFields.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<DocumentSummary> {
        override fun createFromParcel(parcel: Parcel) = DocumentSummary(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DocumentSummary>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentSummary> = Creator()
    }


}
