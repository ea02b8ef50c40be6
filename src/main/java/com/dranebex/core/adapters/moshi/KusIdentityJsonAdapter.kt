/*
 * Decodes a KusIdentifiedCustomer from a response envelope holding data, attributes and
 * relationships. The whole value is read once into a tree, and the envelope adapter extracts its
 * data model. Only a model typed IDENTITY has its attributes decoded. The result then gets the
 * model id, the raw tree and the related customer id. Any other outcome is logged remotely and
 * locally and yields null.
 */
package com.dranebex.core.adapters.moshi

import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusModel
import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.utils.log.KusLog
import com.dranebex.core.utils.log.KusRemoteLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import java.io.IOException

/**
 * Adapter class explaining how to parse KusJsonIdentity properties to model.
 */
class KusIdentityJsonAdapter {

    @FromJson
    @Throws(IOException::class)
    fun fromJson(
        jsonReader: JsonReader,
        kusIdentifiedCustomerAdapter: JsonAdapter<KusIdentifiedCustomer>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel?>
    ): KusIdentifiedCustomer? {
        var identityResponse: KusIdentifiedCustomer? = null
        // Reading into a tree lets the same value feed both the envelope decode and rawJson
        // without rereading the stream.
        val valueFromJsonReader = jsonReader.readJsonValue()
        val jsonModel = kusObjectBaseModelAdapter.fromJsonValue(valueFromJsonReader)
        val model: KusModel? = jsonModel?.data
        if (model?.type == KusModelType.IDENTITY) {
            identityResponse = kusIdentifiedCustomerAdapter.fromJsonValue(model.attributes)
            identityResponse?.id = model.id
            identityResponse?.rawJson = valueFromJsonReader
            // Stays null when any link in the relationships, customer or data chain is absent.
            identityResponse?.customerId = model.relationships?.customer?.data?.id
        } else {
            val errorMessage =
                "Expected Document type is: tracking_identity. Returned Document type is: ${model?.type}\""
            KusRemoteLog.logError(
                KusIdentityJsonAdapter::class.toString(),
                errorMessage
            )
            KusLog.kusLogError(
                "Error in conversion of Model object. Expected Document type is: tracking_identity. Returned Document type is: ${model?.type}"
            )
        }

        // Also null when attribute decoding yields null, and nothing is logged in that case.
        return identityResponse
    }
}
