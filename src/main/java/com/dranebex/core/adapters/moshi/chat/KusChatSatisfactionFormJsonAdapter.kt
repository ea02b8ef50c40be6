/*
 * Moshi reading hook that builds a KusCsatForm from a wrapped document whose data is of
 * satisfaction type, copying the id and the raw payload onto the form; any other type is logged
 * and gives null.
 */
package com.dranebex.core.adapters.moshi.chat

import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.chat.KusCsatForm
import com.dranebex.core.utils.log.KusLog
import com.dranebex.core.utils.log.KusRemoteLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class KusChatSatisfactionFormJsonAdapter {

    @FromJson
    fun fromJson(
        reader: JsonReader,
        kusSatisfactionAdapter: JsonAdapter<KusCsatForm>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>
    ): KusCsatForm? {
        // Unlike the other chat adapters, the raw payload is kept as the value read from the
        // peeked reader rather than re-serialized to a string.
        val rawJson = reader.peekJson().readJsonValue()
        val kusObjectBaseModel = kusObjectBaseModelAdapter.fromJson(reader)
        var kusSatisfactionForm: KusCsatForm? = null
        // The return in the else branch exits the function, so the fallback after this block runs
        // only when the wrapper or its data is null, and it parses the whole payload directly as a
        // form.
        kusObjectBaseModel?.data?.let {
            if (it.type == KusModelType.SATISFACTION) {
                kusSatisfactionForm = kusSatisfactionAdapter.fromJsonValue(it.attributes)
                kusSatisfactionForm?.id = it.id
                kusSatisfactionForm?.rawJson = rawJson
            } else {
                KusRemoteLog.logError(this::class.toString(), "Expected Document type is: satisfaction. Returned Document type is: ${it.type}")
                KusLog.kusLogError("Error in conversion of Model object. Expected Document type is: satisfaction. Returned Document type is: ${it.type}")
                return null
            }
        } ?: return kusSatisfactionAdapter.fromJsonValue(rawJson)
        return kusSatisfactionForm
    }
}
