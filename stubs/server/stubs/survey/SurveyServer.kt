// Stands in for the survey SDK's backend (the mobile-sdk/v1 API of io.refiner): a MockWebServer on
// localhost:8090, which the SDK reaches through its TEST environment (io.refiner.shared.api.Api).
// It holds, in memory, the forms of forms.json and each contact's traits, events, screens and
// answers, decides which form to show, and rotates the bearer token on every answer.
package stubs.survey

import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class SurveyServer(formsFile: File = File("stubs/server/stubs/survey/forms.json")) {

    /** What the server knows of one contact (contact_remote_id). */
    class Contact {
        var traits: JsonObject = JsonObject(emptyMap())
        var locale: String? = null
        val events = mutableListOf<String>()
        val screens = mutableListOf<String>()
        val shown = mutableSetOf<String>()
        val dismissed = mutableSetOf<String>()
        val completed = mutableSetOf<String>()
        /** Form uuid to the last answers sent for it (partial or final). */
        val answers = mutableMapOf<String, JsonElement?>()
    }

    val projectId: String
    private val forms: List<JsonObject>
    val contacts = mutableMapOf<String, Contact>()
    /** Each endpoint path called, in order (for example "identify-user"). */
    val calls = mutableListOf<String>()
    private val tokens = mutableMapOf<String, String>()
    private val tokenCount = AtomicInteger()
    private val server = MockWebServer()

    init {
        val data = Json.parseToJsonElement(formsFile.readText()).jsonObject
        projectId = data.getValue("project_id").jsonPrimitive.content
        forms = data.getValue("forms").jsonArray.map { it.jsonObject }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@SurveyServer) { handle(request) }
        }
    }

    fun start() = server.start(PORT)

    fun shutdown() = server.shutdown()

    /** The token the contact must send next, or null before it identified. */
    @Synchronized
    fun currentToken(contactId: String): String? = tokens[contactId]

    private fun handle(request: RecordedRequest): MockResponse {
        val segments = request.requestUrl?.pathSegments ?: emptyList()
        if (request.method != "POST" || segments.size != 4 || segments[0] != "mobile-sdk" || segments[1] != "v1") {
            return reply(404, buildJsonObject { put("message", "Not found") })
        }
        if (segments[2] != projectId) return reply(404, buildJsonObject { put("message", "Unknown project") })
        val action = segments[3]
        calls.add(action)
        val body = Json.parseToJsonElement(request.body.readUtf8()).jsonObject
        val contactId = body["contact_remote_id"]?.jsonPrimitive?.contentOrNull
            ?: return reply(400, buildJsonObject { put("message", "contact_remote_id is required") })
        val bearer = request.getHeader("Authorization")?.removePrefix("Bearer ")
        // identify-user opens a session, so it needs no token; every other call must carry the
        // token of the contact's last answer.
        if (action != "identify-user" && (bearer == null || bearer != tokens[contactId])) {
            return reply(401, buildJsonObject { put("message", "Invalid token") })
        }
        val contact = contacts.getOrPut(contactId) { Contact() }
        val form: JsonObject? = when (action) {
            "identify-user" -> {
                (body["contact_attributes"] as? JsonObject)?.let { contact.traits = JsonObject(contact.traits + it) }
                body["locale"]?.jsonPrimitive?.contentOrNull?.let { contact.locale = it }
                pick(contact, "identify", null)
            }
            "track-event" -> {
                val name = body.getValue("event_name").jsonPrimitive.content
                contact.events.add(name)
                pick(contact, "event", name)
            }
            "track-screen" -> {
                val name = body.getValue("screen_name").jsonPrimitive.content
                contact.screens.add(name)
                pick(contact, "screen", name)
            }
            "show-form" -> {
                val uuid = body.getValue("form_uuid").jsonPrimitive.content
                val force = body["force_form_view"]?.jsonPrimitive?.boolean == true
                forms.find { it.uuid == uuid }?.takeIf { force || !done(contact, it) }
            }
            "mark-form-as-shown" -> { contact.shown.add(formUuid(body)); null }
            "dismiss-form" -> { contact.dismissed.add(formUuid(body)); null }
            "submit-form" -> {
                val uuid = formUuid(body)
                contact.answers[uuid] = body["contact_attributes"]
                if (body["is_partial_submit"]?.jsonPrimitive?.boolean != true) contact.completed.add(uuid)
                null
            }
            else -> return reply(404, buildJsonObject { put("message", "Not found") })
        }
        val token = "t" + tokenCount.incrementAndGet()
        tokens[contactId] = token
        return reply(200, buildJsonObject {
            put("token", token)
            if (form != null) {
                put("component", "form")
                put("component_data", buildJsonObject {
                    put("uuid", form.uuid)
                    put("config", form.getValue("config"))
                })
                put("on_screen_delay", form["on_screen_delay"] ?: JsonPrimitive(0))
                form["styles"]?.let { put("styles", it) }
            } else {
                put("message", "ok")
            }
        })
    }

    /** The first form this trigger opens whose audience traits all match the contact's. */
    private fun pick(contact: Contact, type: String, name: String?): JsonObject? = forms.firstOrNull { form ->
        val trigger = form.getValue("trigger").jsonObject
        trigger["type"]?.jsonPrimitive?.content == type &&
            trigger["name"]?.jsonPrimitive?.contentOrNull == name &&
            form.getValue("audience").jsonObject.all { (k, v) -> contact.traits[k] == v } &&
            !done(contact, form)
    }

    /** A show-once form is not shown again once answered or dismissed. */
    private fun done(contact: Contact, form: JsonObject): Boolean =
        form["show_once"]?.jsonPrimitive?.boolean == true &&
            (form.uuid in contact.completed || form.uuid in contact.dismissed)

    private val JsonObject.uuid get() = getValue("uuid").jsonPrimitive.content

    private fun formUuid(body: JsonObject) = body.getValue("form_uuid").jsonPrimitive.content

    private fun reply(code: Int, body: JsonObject) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

    companion object {
        const val PORT = 8090
    }
}
