/*
 * Wraps a nullable list of MaskedRiderGroup entries.
 */
package us.cylevik.client.response.maskedNumbers

class MaskedGroupsResponse(val maskedGroups: List<MaskedRiderGroup>?)
