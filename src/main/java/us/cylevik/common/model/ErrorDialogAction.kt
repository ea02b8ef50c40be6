/*
 * Three actions an error dialog can report, each written to a Parcel as its constant name and
 * rebuilt from that name.
 */
package us.cylevik.common.model

import android.os.Parcel
import android.os.Parcelable

enum class ErrorDialogAction : Parcelable {
    OK,
    EXIT,
    TRY_AGAIN;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorDialogAction> = object : Parcelable.Creator<ErrorDialogAction> {
            // valueOf throws when the string read is null or names no constant, so renaming a
            // constant breaks reading older parcels.
            override fun createFromParcel(source: Parcel): ErrorDialogAction = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<ErrorDialogAction?> = arrayOfNulls(size)
        }
    }
}
