/*
 * Holds a list of document section summaries plus a flag set on the client, and passes both
 * through an Android Parcel. The layout is a 0/1 flag, count and each DocumentSummary, then the
 * nullable Boolean; the private constructor must read them in that same order, and CREATOR exposes
 * it to the platform.
 */
package us.cylevik.client.response.driverSignUp.documents

import android.os.Parcel
import android.os.Parcelable

class DocumentsSummaryResponse(
    val documentsSummary: List<DocumentSummary>?,
    @Transient
    var applyRulesImmediately: Boolean? = null//not from backend
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        documentsSummary = if (parcel.readInt() == 0) null else {
            val list = ArrayList<DocumentSummary>()
            for (i in 0 until parcel.readInt()) {
                list.add(DocumentSummary.CREATOR.createFromParcel(parcel))
            }
            list
        },
        applyRulesImmediately = if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        if (documentsSummary == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(documentsSummary.size)
            documentsSummary.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // Copying the var into a local lets Kotlin smart-cast it to a non-null Boolean below.
        val applyRulesImmediately = this.applyRulesImmediately
        if (applyRulesImmediately == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (applyRulesImmediately) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<DocumentsSummaryResponse> {
        override fun createFromParcel(parcel: Parcel) =
            DocumentsSummaryResponse(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DocumentsSummaryResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsSummaryResponse> = Creator()
    }
}
