/*
 * Maps the JSON:API envelope the backend sends. KusModel is one resource whose attributes stay an
 * untyped map. KusObjectBaseModel is a document with one primary resource plus included ones. The
 * relationship classes hold only type and id references. Callers check required attributes with
 * checkRequiredValuePresence, then convert the attributes map into a typed model.
 */
package com.dranebex.core.models

import com.dranebex.core.exception.KusMissingPropertyException
import com.squareup.moshi.Json

/** One JSON:API resource: {type, id, attributes, relationships, links}. */

data class KusModel(
    val type: KusModelType?,
    val id: String,
    val attributes: Map<String, Any?>?,
    val relationships: KusRelationships? = null,
    val links: KusLinks? = null
)

/** A JSON:API document with one primary resource. */

data class KusObjectBaseModel(
    val data: KusModel?,
    val included: List<KusModel>? = null
)


data class KusLinks(val self: String? = null, val related: String? = null)


/**
 * Only the referenced id is required; the type may be absent.
 */
data class KusRelationshipData(val type: String? = null, val id: String)


data class KusRelationship(val data: KusRelationshipData?)


/**
 * A to-many reference; unlike KusRelationship, its data list is non-null.
 */
data class KusListRelationship(val data: List<KusRelationshipData>)


data class KusRelationships(
    val customer: KusRelationship? = null,
    val kb: KusRelationship? = null,
    val brand: KusRelationship? = null,
    val dialog: KusRelationship? = null,
    val node: KusRelationship? = null,
    val template: KusRelationship? = null,
    val sentBy: KusRelationship? = null,
    val conversation: KusRelationship? = null,
    val source: KusRelationship? = null,
    val target: KusRelationship? = null,
    val attachments: KusListRelationship? = null
)

/** The JSON:API resource types the SDK reads. */
enum class KusModelType {
    @Json(name = "chat_message") CHAT_MESSAGE,
    @Json(name = "message_template") TEMPLATE,
    @Json(name = "chat_settings") CHAT_SETTINGS,
    @Json(name = "tracking_identity") IDENTITY,
    @Json(name = "pubnub_auth_v2") PUBNUB_AUTH_V2,
    @Json(name = "schedule") SCHEDULE,
    @Json(name = "holiday") HOLIDAY,
    @Json(name = "tracking_token") TRACKING_TOKEN,
    @Json(name = "user") USER,
    @Json(name = "assistant") ASSISTANT,
    @Json(name = "satisfaction_response") SATISFACTION_RESPONSE,
    @Json(name = "attachment") ATTACHMENT,
    @Json(name = "kb_article") KB_ARTICLE,
    @Json(name = "satisfaction") SATISFACTION,
    @Json(name = "conversation") CONVERSATION,
    @Json(name = "customer") CUSTOMER,
    @Json(name = "kb_category") KB_CATEGORY,
    @Json(name = "knowledge_base") KNOWLEDGE_BASE
}

/** Throws when an attribute the model needs is absent from the resource. */
@JvmName("checkRequiredValuePresenceOf")
internal fun KusModel.checkRequiredValuePresence(requiredProperties: List<String>) =
    checkRequiredValuePresence(this, requiredProperties)

/**
 * Checks the names in list order and throws KusMissingPropertyException for the first one that is
 * absent or null. Null attributes fail on the first name, and an empty list never fails. The
 * extension above needs its own JvmName because it compiles to a static method with this same
 * signature.
 */
internal fun checkRequiredValuePresence(model: KusModel, requiredProperties: List<String>) {
    requiredProperties.forEach { name ->
        if (model.attributes?.get(name) == null) throw KusMissingPropertyException(name)
    }
}
