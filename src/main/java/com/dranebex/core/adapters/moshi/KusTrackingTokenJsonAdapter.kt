/*
 * Decodes a KusTrackingToken from a response envelope. The value is read into a tree, and the
 * envelope's data model is checked for type TRACKING_TOKEN. On a match, its attributes are decoded
 * and given the model id, the raw tree and the customer id from the relationships. Any other type
 * is logged to the remote and local logs and produces null.
 */
package com.dranebex.core.adapters.moshi

import com.dranebex.core.models.KusModel
import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.KusTrackingToken
import com.dranebex.core.utils.log.KusLog
import com.dranebex.core.utils.log.KusRemoteLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import java.io.IOException

/**
 * Adapter class explaining how to parse KusJsonTrackingToken properties to model.
 */
class KusTrackingTokenJsonAdapter {

    @FromJson
    @Throws(IOException::class)
    fun fromJson(
        jsonReader: JsonReader,
        kusTrackingTokenAdapter: JsonAdapter<KusTrackingToken?>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel?>
    ): KusTrackingToken? {
        var trackingToken: KusTrackingToken? = null
        // Keeping the tree lets it serve both as input to the envelope adapter and as the stored
        // rawJson.
        val valueFromJsonReader = jsonReader.readJsonValue()
        val jsonModel = kusObjectBaseModelAdapter.fromJsonValue(valueFromJsonReader)
        val model: KusModel? = jsonModel?.data
        if (model?.type == KusModelType.TRACKING_TOKEN) {
            trackingToken = kusTrackingTokenAdapter.fromJsonValue(model.attributes)
            trackingToken?.id = model.id
            trackingToken?.rawJson = valueFromJsonReader
            // Null if the relationships chain has no customer data.
            trackingToken?.customerId = model.relationships?.customer?.data?.id
        } else {
            val errorMessage = "Expected Document type is: " +
                    "tracking_token. Returned Document type is: ${model?.type}"
            KusRemoteLog.logError(
                KusTrackingTokenJsonAdapter::class.toString(),
                errorMessage
            )
            KusLog.kusLogError(
                "Error in conversion of Model object. $errorMessage"
            )
        }

        return trackingToken
    }

}
