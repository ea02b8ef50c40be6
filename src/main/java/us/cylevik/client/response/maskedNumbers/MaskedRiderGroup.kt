/*
 * Links one rider UUID to its own nullable list of MaskedNumber entries.
 */
package us.cylevik.client.response.maskedNumbers

import us.cylevik.client.data.MaskedNumber

class MaskedRiderGroup(val riderUuid: String, val maskedNumbers: List<MaskedNumber>?)
