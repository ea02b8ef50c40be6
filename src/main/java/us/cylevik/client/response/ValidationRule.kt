/*
 * Holds one validation rule (a type, a value and an optional message) and can be written to and
 * rebuilt from an Android Parcel.
 */
package us.cylevik.client.response

import android.os.Parcel
import android.os.Parcelable

data class ValidationRule(
    val type: ValidationType,
    val value: String,
    val message: String?
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; an unknown type name makes valueOf
     * throw, and a null type or value fails at the !! checks.
     */
    constructor(parcel: Parcel) : this(
        ValidationType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stores the Kotlin constant name, not the serialized JSON name, so
        // NO_WHITESPACE_CLIENT_SIDE is written as that exact text.
        parcel.writeString(type.name)
        parcel.writeString(value)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValidationRule> {
            override fun createFromParcel(parcel: Parcel): ValidationRule {
                return ValidationRule(parcel)
            }

            override fun newArray(size: Int): Array<ValidationRule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
