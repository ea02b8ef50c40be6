/*
 * Supplies a Gson, through GsonHolder, that reads and writes EditType values by subtype:
 * RuntimeTypeAdapterFactory writes a "type" field holding the subtype's label and reads that field
 * to choose the class.
 */
package app.core

import com.teltanix.hsd_android_v2.tripDetails.menu.EditType
import us.cylevik.client.gson.GsonHolder
import us.cylevik.client.gson.RuntimeTypeAdapterFactory

object EditTypeGsonConfig : GsonHolder() {
    override fun configure(builder: com.google.gson.GsonBuilder) {
        registerEditTypes(builder)
    }

    private fun registerEditTypes(builder: com.google.gson.GsonBuilder) {
        // Labels are matched exactly, so renaming one breaks reading JSON stored under the old
        // name, and an EditType subclass not registered here cannot be handled.
        builder.registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(EditType::class.java, "type")
            .registerSubtype(EditType.EditTrip::class.java, "EditTrip")
            .registerSubtype(EditType.CancelTrip::class.java, "CancelTrip")
            .registerSubtype(EditType.CancelThisAndFuture::class.java, "CancelThisAndFuture")
            .registerSubtype(EditType.CancelTripCaregiver::class.java, "CancelTripCaregiver")
            .registerSubtype(EditType.CancelThisAndFutureCaregiver::class.java, "CancelThisAndFutureCaregiver")
            .registerSubtype(EditType.RemoveRider::class.java, "RemoveRider"))
    }
}
