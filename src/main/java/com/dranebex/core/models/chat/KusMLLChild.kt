package com.dranebex.core.models.chat

/** A node of a multi-level list: its id, the text shown and the nodes under it. */
open class KusMLLChild(
    val id: String,
    val displayName: String,
    val children: List<KusMLLChild>? = null,
    val deleted: Boolean? = null
) : java.io.Serializable
