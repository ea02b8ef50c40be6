package com.teltanix.hsd_android_v2.rating.model

import android.os.Parcel
import android.os.Parcelable

/**
 * UI representation of a trip rating.
 */
enum class StarRating : Parcelable {
    ONE_STAR,
    TWO_STARS,
    THREE_STARS;

    /**
     * No file descriptors are written, so the flags are zero.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        // The constant name is written, so reordering the constants does not change parcels
        // already written.
        out.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<StarRating> {
        override fun createFromParcel(parcel: Parcel): StarRating {
            // Fails on a missing or unknown name rather than returning a default rating.
            return valueOf(parcel.readString()!!)!!
        }

        override fun newArray(i: Int): Array<StarRating?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        /**
         * Interface that must be implemented and provided as a public CREATOR field that
         * generates instances of your Parcelable class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StarRating> = ParcelCreator()
    }
}
