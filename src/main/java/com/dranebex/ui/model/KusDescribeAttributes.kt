package com.dranebex.ui.model

import java.io.Serializable
import java.util.HashMap

/**
 * [Serializable] class holding custom attributes.
 */
data class KusDescribeAttributes(
    val custom: HashMap<String, Any>
) : Serializable
