/*
 * Lists the kinds of field validation rule and writes each to a Parcel as its constant name, which
 * lets ValidationRuleUi nest one inside its own parcel.
 */
package us.cylevik.common.model.validation

import android.os.Parcel
import android.os.Parcelable

enum class ValidationTypeUi : Parcelable {
    REGEX,
    MIN_LENGTH,
    MAX_LENGTH,
    EXACT_LENGTH,
    GREATER_THAN,
    LESS_THAN,
    BEFORE_DATE,
    AFTER_DATE,
    NO_WHITESPACE_CLIENT_SIDE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationTypeUi> = object : Parcelable.Creator<ValidationTypeUi> {
            // valueOf throws when the string read is null or names no constant, so renaming a
            // constant breaks any parcel written under the old name.
            override fun createFromParcel(source: Parcel): ValidationTypeUi = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<ValidationTypeUi?> = arrayOfNulls(size)
        }
    }
}
