/*
 * Decodes a KusUser from a response envelope. The whole value is read into a tree, and the
 * envelope adapter extracts its data model. Only a USER model has its attributes decoded and
 * tagged with the model id and raw tree. Other types, including a missing envelope, are logged and
 * give null.
 */
package com.dranebex.core.adapters.moshi

import com.dranebex.core.models.KusModel
import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.utils.log.KusLog
import com.dranebex.core.utils.log.KusRemoteLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import java.io.IOException

/**
 * Adapter class explaining how to parse KusJsonUser properties to model.
 */
class KusUserJsonAdapter {

    @FromJson
    @Throws(IOException::class)
    fun fromJson(
        jsonReader: JsonReader,
        kusUserAdapter: JsonAdapter<KusUser?>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel?>
    ): KusUser? {

        var user: KusUser? = null
        val valueFromJsonReader = jsonReader.readJsonValue()
        val jsonModel = kusObjectBaseModelAdapter.fromJsonValue(valueFromJsonReader)
        val model: KusModel? = jsonModel?.data
        if (model?.type == KusModelType.USER) {
            // If attribute decoding yields null, user stays null, both assignments below are
            // skipped and nothing is logged.
            user = kusUserAdapter.fromJsonValue(model.attributes)
            user?.id = model.id
            user?.rawJson = valueFromJsonReader
        } else {
            val errorMessage =
                "Expected Document type is: user. Returned Document type is: ${model?.type}"
            KusRemoteLog.logError(
                KusUserJsonAdapter::class.toString(),
                errorMessage
            )
            KusLog.kusLogError(
                "Error in conversion of Model object. $errorMessage"
            )
        }

        // Callers must handle null; no exception is raised for a wrong document type.
        return user
    }

}
