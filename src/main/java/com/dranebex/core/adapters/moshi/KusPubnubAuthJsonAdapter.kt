/*
 * Unwraps a KusPubnubAuth from a response envelope. The value is read into a tree and decoded as a
 * KusObjectBaseModel. Its data attributes are decoded only when the model type is PUBNUB_AUTH_V2.
 * Unlike the other envelope adapters here, it sets no id or raw JSON on the result.
 */
package com.dranebex.core.adapters.moshi

import com.dranebex.core.models.KusModel
import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.network.api.KusPubnubAuth
import com.dranebex.core.utils.log.KusLog
import com.dranebex.core.utils.log.KusRemoteLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import java.io.IOException

/**
 * Adapter class explaining how to parse KusJsonPubnubAuth properties to model.
 */

class KusPubnubAuthJsonAdapter {

    @FromJson
    @Throws(IOException::class)
    fun fromJson(
        jsonReader: JsonReader,
        kusPubnubAuthAdapter: JsonAdapter<KusPubnubAuth>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel?>
    ): KusPubnubAuth? {
        var pubnubAuthResponse: KusPubnubAuth? = null
        // The whole value is buffered so the envelope adapter can decode it from memory.
        val valueFromJsonReader = jsonReader.readJsonValue()
        val jsonModel = kusObjectBaseModelAdapter.fromJsonValue(valueFromJsonReader)
        val model: KusModel? = jsonModel?.data
        if (model?.type == KusModelType.PUBNUB_AUTH_V2) {
            pubnubAuthResponse = kusPubnubAuthAdapter.fromJsonValue(model.attributes)
        } else {
            val errorMessage =
                "Expected Document type is: PUBNUB_AUTH_V2. Returned Document type is: ${model?.type}"
            KusRemoteLog.logError(
                KusPubnubAuthJsonAdapter::class.toString(),
                errorMessage
            )
            KusLog.kusLogError(
                "Error in conversion of Model object. $errorMessage"
            )
        }

        // Null on a missing envelope, missing data, wrong type or null attribute decode; only the
        // first three cases are logged.
        return pubnubAuthResponse
    }
}
