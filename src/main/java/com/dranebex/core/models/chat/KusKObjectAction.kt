/*
 * Action model with a required title and value, optional details and image URL, and a defaulted
 * valueType.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusKObjectAction(
  val titleText: String,
  val detailsText: String?,
  val imageUrl: String?,
  val value: String,
  val valueType: String = "kobject"
)
