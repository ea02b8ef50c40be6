/*
 * Gson type token used to deserialize the saved trip JSON.
 */
package com.teltanix.hsd_android_v2.tripDetails.tracking

import com.google.gson.reflect.TypeToken
import us.cylevik.client.data.Trip

internal class TripTypeToken : TypeToken<Trip?>()
