/*
 * Decodes unpadded Base64 into UTF-8 text and parses that text as a JSONObject.
 */
package com.dranebex.core.utils.extensions

import android.util.Base64
import org.json.JSONObject

internal fun String.jsonFromBase64EncodedJsonString(): JSONObject {
    return JSONObject(
        String(Base64.decode(this, Base64.NO_PADDING), Charsets.UTF_8)
    )
}
