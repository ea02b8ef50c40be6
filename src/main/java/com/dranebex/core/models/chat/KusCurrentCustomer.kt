package com.dranebex.core.models.chat

/** The signed-in customer's attributes, read by the chat assistant rules. */
data class KusCurrentCustomer(
    val id: String? = null,
    val attributes: Map<String, Any?> = emptyMap()
)

/** Attributes to set on the customer (the describe call). */
data class KusCustomerDescribeAttributes(
    val emails: List<KusEmail>? = null,
    val phones: List<KusPhone>? = null,
    val socials: List<KusSocial>? = null,
    val custom: Map<String, Any>? = null
)

/** Body of the call that starts an assistant's dialog. */
data class KusAssistantInitNetworkPostBody(val assistant: String, val dialog: String?)
