/*
 * A key and display text pair; as a data class, two options are equal when both key and text
 * match.
 */
package us.cylevik.client.response.settings

data class OptionResponse(val key: String, val text: String)
