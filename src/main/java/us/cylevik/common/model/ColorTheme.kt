/*
 * Light and dark themes that write themselves to a Parcel as their constant name and are read back
 * by that name.
 */
package us.cylevik.common.model

import android.os.Parcel
import android.os.Parcelable

enum class ColorTheme : Parcelable {
    LIGHT,
    DARK;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorTheme> = object : Parcelable.Creator<ColorTheme> {
            // valueOf throws when the string read is null or names no constant, so renaming a
            // constant breaks reading older parcels.
            override fun createFromParcel(source: Parcel): ColorTheme = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<ColorTheme?> = arrayOfNulls(size)
        }
    }
}
