/*
 * Carries one validation rule, made of a type, a value and a message, across a Parcel.
 * writeToParcel writes the type's name through the enum's own writer, then the value, then the
 * message. CREATOR reads them back in that same order, so the two must change together.
 */
package us.cylevik.common.model.validation

import android.os.Parcel
import android.os.Parcelable

class ValidationRuleUi(
    private val type: ValidationTypeUi,
    private val value: String,
    private val message: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        dest.writeString(value)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationRuleUi> = object : Parcelable.Creator<ValidationRuleUi> {
            // Both strings are asserted non-null, matching the non-null fields that writeToParcel
            // wrote.
            override fun createFromParcel(source: Parcel): ValidationRuleUi = ValidationRuleUi(
                ValidationTypeUi.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<ValidationRuleUi?> = arrayOfNulls(size)
        }
    }
}
