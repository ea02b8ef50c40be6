/*
 * Bridges messages from a WebView's JavaScript into Kotlin callbacks. The page calls postMessage
 * with a JSON string, and the method reads its "name" field. It then pulls out that event's fields
 * and forwards them to the matching optional callback. A null callback, an unknown name or a
 * missing field turns the message into a no-op. Calls arrive on the WebView's bridge thread, not
 * the main thread.
 */
package io.refiner.ui

import android.webkit.JavascriptInterface
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class RefinerSurveyJavaScriptInterface(
    private val updateDimensions: ((Int, Int) -> Unit)? = null,
    private val movingStarted: ((Int) -> Unit)? = null,
    private val closingStarted: (() -> Unit)? = null,
    private val closingFinished: (() -> Unit)? = null,
    private val addToQueue: ((JsonArray) -> Unit)? = null,
    private val navigatedTo: ((String, Any, Any) -> Unit)? = null,
) {
    @Suppress("unused")
    @JavascriptInterface
    fun postMessage(message: String?) {
        // A null message becomes the text "null", which parses to JSON null and throws here.
        // Malformed JSON or a top level that is not an object also throws.
        val messageData = Json.parseToJsonElement(message.toString()).jsonObject

        when (messageData["name"]?.jsonPrimitive?.contentOrNull) {
            "updateDimensions" -> {
                val dimensions = messageData["dimensions"]?.jsonObject
                // Values must be integer text: {"width":320,"height":480} gives 320 and 480, while
                // 320.5 throws NumberFormatException.
                val width = dimensions?.get("width")?.jsonPrimitive?.content?.toInt()
                val height = dimensions?.get("height")?.jsonPrimitive?.content?.toInt()

                if (width != null && height != null) {
                    updateDimensions?.invoke(width, height)
                }
            }

            "closingStarted" -> {
                closingStarted?.invoke()
            }

            "movingStarted" -> {
                val newHeight = messageData["newHeight"]?.jsonPrimitive?.content?.toInt()

                if (newHeight != null) {
                    movingStarted?.invoke(newHeight)
                }
            }

            "addToQueue" -> {
                val queueThis = messageData["queueThis"]?.jsonArray

                if (queueThis !== null) {
                    addToQueue?.invoke(queueThis)
                }
            }

            "navigatedTo" -> {
                // This local shadows the callback property, so the call below needs
                // this.navigatedTo.
                val navigatedTo = messageData["navigatedTo"]?.jsonObject
                val formUuid = navigatedTo?.get("formUuid")?.jsonPrimitive?.content
                val element = navigatedTo?.get("element")?.jsonObject
                val progress = navigatedTo?.get("progress")?.jsonObject

                // element and progress are passed on as raw JsonObject values typed as Any.
                if (formUuid != null && element != null && progress != null) {
                    this.navigatedTo?.invoke(formUuid, element, progress)
                }
            }

            "closingFinished" -> {
                closingFinished?.invoke()
            }
        }
    }
}
