/*
 * Describes one document data field with its validation rules and flattens it into an Android
 * Parcel. writeToParcel and the private Parcel constructor must use the same order: three strings,
 * a 0/1 flag then the type name, a 0/1 flag then count and each rule, then the placeholder.
 * CREATOR exposes the constructor to the platform.
 */
package us.cylevik.client.response.driverSignUp.documents

import android.os.Parcel
import android.os.Parcelable

import us.cylevik.client.response.ValidationRule

data class DocumentDataField(
    val title: String?,
    val key: String?,
    val value: String?,
    val type: DataFieldType?,
    val rules: List<ValidationRule>?,
    val placeholder: String? = null

) : Parcelable {
    private constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        key = parcel.readString(),
        value = parcel.readString(),
        type = if (parcel.readInt() == 0) null else DataFieldType.valueOf(parcel.readString()!!),
        rules = if (parcel.readInt() == 0) null else {
            val list = ArrayList<ValidationRule>()
            // The count is read once, before looping; two rules arrive as 1, 2, rule, rule, while
            // an empty list arrives as 1, 0.
            for (i in 0 until parcel.readInt()) {
                list.add(ValidationRule.CREATOR.createFromParcel(parcel))
            }
            list
        },
        placeholder = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(key)
        out.writeString(value)

        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The constant's Kotlin name, not its JSON name, is written, because the reader
            // rebuilds it with valueOf.
            out.writeString(type.name)
        }

        if (rules == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rules.size)
            rules.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(placeholder)
    }

    class Creator : Parcelable.Creator<DocumentDataField> {
        override fun createFromParcel(parcel: Parcel) = DocumentDataField(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DocumentDataField>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDataField> = Creator()
    }


}
