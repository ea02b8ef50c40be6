/*
 * A contact of a rider that is written to and rebuilt from an Android Parcel field by field.
 * writeToParcel and Creator must keep the same field order, because a Parcel is read back in the
 * order it was written.
 */
package us.cylevik.client.data

import android.os.Parcel
import android.os.Parcelable

class RiderContact(
        val uuid: String?,
        val firstName: String?,
        val lastName: String?,
        val organizerId: Int?,
        val passengerId: Int?,
        val phoneNumber: String?,
        val role: String? = null,
        val relationship: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(uuid)
        writeString(firstName)
        writeString(lastName)
        // Each nullable Int is written as a presence flag and then the value, so a null
        // organizerId and a passengerId of 7 write 0, then 1, then 7.
        if (organizerId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(organizerId)
        }
        if (passengerId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(passengerId)
        }
        writeString(phoneNumber)
        writeString(role)
        writeString(relationship)
    }

    class Creator : Parcelable.Creator<RiderContact> {
        /**
         * Each flag is read before its value, and a 0 flag yields null without consuming another
         * int.
         */
        override fun createFromParcel(parcel: Parcel) =
                RiderContact(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<RiderContact>(size)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild the class from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<RiderContact> = Creator()
    }
}
