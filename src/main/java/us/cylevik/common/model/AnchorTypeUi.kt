/*
 * Two anchor kinds that write themselves to a Parcel as their constant name and are read back by
 * that name.
 */
package us.cylevik.common.model

import android.os.Parcel
import android.os.Parcelable

enum class AnchorTypeUi : Parcelable {
    PICK_UP,
    DROP_OFF;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnchorTypeUi> = object : Parcelable.Creator<AnchorTypeUi> {
            // valueOf throws when the string read is null or names no constant, so renaming a
            // constant breaks reading older parcels.
            override fun createFromParcel(source: Parcel): AnchorTypeUi = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<AnchorTypeUi?> = arrayOfNulls(size)
        }
    }
}
