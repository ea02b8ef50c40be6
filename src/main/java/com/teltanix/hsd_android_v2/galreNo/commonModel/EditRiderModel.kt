/*
 * Holds a rider's editable fields and lets them travel inside an Android Parcel. writeToParcel
 * writes the fields in declaration order, and createFromParcel reads them back in that same order.
 * Any change to one side must be mirrored in the other, or later values will be read from the
 * wrong slots. The image Bitmap goes through writeParcelable even though it is marked @Transient,
 * because that annotation only affects JVM serialization. The birthday is stored as a
 * Serializable.
 */
package com.teltanix.hsd_android_v2.galreNo.commonModel

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime

data class EditRiderModel(
    var uuid: String? = null,
    var firstName: String = "",
    var lastInitial: String = "",
    var lastName: String = "",
    var photoUrl: String? = null,
    @Transient var image: Bitmap? = null,
    var birthday: DateTime? = null,
    var booster: Boolean? = null,
    var frontSeat: Boolean? = null,
    var usPhoneNumber: String? = null,
    var email: String? = null,
    var codeWord: String? = null,
    var timeZoneName: String? = null
): Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(uuid)
        parcel.writeString(firstName)
        parcel.writeString(lastInitial)
        parcel.writeString(lastName)
        parcel.writeString(photoUrl)
        parcel.writeParcelable(image, flags)
        // A null birthday is written as null and comes back as null through the cast to DateTime?.
        parcel.writeSerializable(birthday)
        // Nullable booleans are written as a presence flag followed by the value
        booster.also {
            // For example, booster = true writes 1 then 1, false writes 1 then 0, and null writes
            // a single 0 with no second int.
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        frontSeat.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(usPhoneNumber)
        parcel.writeString(email)
        parcel.writeString(codeWord)
        parcel.writeString(timeZoneName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EditRiderModel> {
        override fun createFromParcel(parcel: Parcel): EditRiderModel = EditRiderModel(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readParcelable(EditRiderModel::class.java.classLoader),
            parcel.readSerializable() as DateTime?,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Supplies the null-filled array that the Parcelable framework needs when it unpacks
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<EditRiderModel?> = arrayOfNulls(size)
    }
}
