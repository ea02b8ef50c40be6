// Replacement for the chat SDK's backend (the chat/knowledge-base REST API and the PubNub real-time
// service), which can't be had: an in-memory server on MockWebServer, seeded from chat-seed.json.
// It is reached as the HTTPS proxy of the JVM (ProxySelector), so the SDK keeps its own URLs:
// https://{orgName}.api.{hostDomain} from DranebexCoreOptions.hostDomain, and PubNub's origin.
package stubs.chat

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.security.KeyStore
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy

/**
 * Serves the chat REST API and a PubNub-like real-time API from one MockWebServer over TLS, set as
 * the JVM's HTTP proxy by start so that every request to a host other than localhost tunnels into
 * it through CONNECT. dispatch sends hosts starting "ps." to pubnub, hosts starting "uploads." to
 * the multipart upload form, and everything else to the JSON:API routes in rest. Sessions,
 * customers, conversations, channels, satisfactions and attachments live in maps guarded by one
 * lock. addMessage both stores a message on its conversation and publishes it to the
 * conversation's channel, where subscribe finds it. stop clears the proxy target, so later
 * requests go direct.
 */
class ChatBackend(seedFile: File = File(DIR, "chat-seed.json")) : Dispatcher() {

    companion object {
        val DIR = File("stubs/server/stubs/chat")
        const val PASSWORD = "changeit"

        /** An API key for the seeded org: a JWT whose payload names the org. */
        /** The proxy the JVM's selector points at for every host but localhost (the app's own server): the running backend, if any. */
        @Volatile private var target: Proxy? = null
        private val selector = object : ProxySelector() {
            override fun select(uri: URI?) = listOf(target?.takeIf { uri?.host != "localhost" } ?: Proxy.NO_PROXY)
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        }

        fun apiKey(orgId: String = "org-acme", orgName: String = "acme") = jwt("""{"org":"$orgId","orgName":"$orgName"}""")

        /** A customer JWT, as the app's own backend signs it (stubs.api's users/get_dranebex_token). */
        fun customerJwt(externalId: String, email: String) = jwt("""{"externalId":"$externalId","email":"$email"}""")

        /** The secret the org shares with its own backend to sign customer JWTs (HS256). */
        private val secret = SecretKeySpec("acme-chat-identity-secret".toByteArray(), "HmacSHA256")

        private fun sign(text: String) = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(Mac.getInstance("HmacSHA256").apply { init(secret) }.doFinal(text.toByteArray()))

        private fun jwt(payload: String): String {
            val enc = Base64.getUrlEncoder().withoutPadding()
            val signed = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + enc.encodeToString(payload.toByteArray())
            return signed + "." + sign(signed)
        }

        /** The payload of a JWT signed with the shared secret; null for any other token. */
        fun verifiedPayload(jwt: String): JsonObject? {
            val parts = jwt.split(".").takeIf { it.size == 3 } ?: return null
            if (!MessageDigest.isEqual(sign(parts[0] + "." + parts[1]).toByteArray(), parts[2].toByteArray())) return null
            return JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        }
    }

    private val gson = Gson()
    private val seed = JsonParser.parseString(seedFile.readText()).asJsonObject
    val orgId: String = seed["org"].asJsonObject["id"].asString
    private val server = MockWebServer()
    private val ids = AtomicLong(1)
    private val clock = AtomicLong(0)
    private fun nextId(prefix: String) = "$prefix-${ids.getAndIncrement()}"

    /** Time the backend stands at; tests may set it (millis), else the real time. */
    @Volatile var now: Long? = null
    private fun nowMillis() = now ?: System.currentTimeMillis()

    private fun iso(millis: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    // --- state
    val settings: JsonObject = seed["settings"].asJsonObject.deepCopy()
    val schedule: JsonObject = seed["schedule"].asJsonObject.deepCopy()
    val csatForm: JsonObject = seed["csatForm"].asJsonObject.deepCopy()

    class Customer(val id: String, var email: String?, var externalId: String?) {
        val custom = JsonObject()
        val createdAt = System.currentTimeMillis()
    }

    class Session(val token: String, var customer: Customer?, var verified: Boolean = false)

    class Conversation(val id: String, val customer: Customer, var title: String, val createdAt: Long, val brand: String?) {
        val custom = JsonObject()
        var lockedAt: Long? = null
        var lockReason: String? = null
        var lastMessageAt: Long? = null
        var preview: String? = null
        var satisfactionId: String? = null
        val messages = mutableListOf<JsonObject>()
        /** The message templates (quick replies) its messages name. */
        val templates = JsonArray()
        val channel get() = "$id-conversation"
        val sharedChannel get() = "$id-shared-conversation"
    }

    class ChannelMessage(val timetoken: Long, val payload: JsonElement, val publisher: String?, val signal: Boolean) {
        val actions = mutableListOf<JsonObject>()
    }

    val sessions = mutableMapOf<String, Session>()
    val customers = mutableMapOf<String, Customer>()
    val conversations = linkedMapOf<String, Conversation>()
    val satisfactions = mutableMapOf<String, JsonObject>()
    val channels = mutableMapOf<String, MutableList<ChannelMessage>>()
    val pushRegistrations = mutableMapOf<String, MutableSet<String>>()
    /** Attachments the customers created, with the bytes uploaded to their storage form (null until then). */
    class Attachment(val id: String, val name: String, val contentType: String, val contentLength: Int) { var bytes: ByteArray? = null }
    val attachments = mutableMapOf<String, Attachment>()
    val requests = mutableListOf<RecordedRequest>()
    private val lock = Object()

    // --- lifecycle: the server is the JVM's proxy; TLS with the certificate in chat-tls.p12

    fun start(): ChatBackend {
        val keyStore = KeyStore.getInstance("PKCS12").apply { File(DIR, "chat-tls.p12").inputStream().use { load(it, PASSWORD.toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD.toCharArray()) }
        val context = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        server.useHttps(context.socketFactory, true)
        server.dispatcher = this
        server.start()
        System.setProperty("javax.net.ssl.trustStore", File(DIR, "chat-trust.p12").absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        target = Proxy(Proxy.Type.HTTP, InetSocketAddress(server.hostName, server.port))
        // HTTP clients keep the selector they were built with, so one selector serves every backend.
        if (ProxySelector.getDefault() !== selector) ProxySelector.setDefault(selector)
        return this
    }

    fun stop() {
        target = null
        server.shutdown()
    }

    // --- JSON:API helpers
    private fun resource(type: String, id: String, attributes: JsonObject, relationships: JsonObject? = null) = JsonObject().apply {
        addProperty("type", type); addProperty("id", id); add("attributes", attributes)
        relationships?.let { add("relationships", it) }
    }

    private fun rel(type: String, id: String?) = JsonObject().apply {
        add("data", if (id == null) JsonNull.INSTANCE else JsonObject().apply { addProperty("type", type); addProperty("id", id) })
    }

    private fun doc(data: JsonElement, included: JsonArray? = null) = JsonObject().apply {
        add("data", data); included?.let { add("included", it) }
    }

    private fun json(body: JsonElement, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun error(code: Int, title: String) = json(JsonObject().apply {
        add("errors", JsonArray().apply { add(JsonObject().apply { addProperty("status", code); addProperty("title", title) }) })
    }, code)

    private fun RecordedRequest.bodyJson(): JsonObject = JsonParser.parseString(body.readUtf8().ifBlank { "{}" }).asJsonObject

    // --- models
    private fun trackingTokenDoc(s: Session) = doc(resource("tracking_token", "tt-${s.token}", JsonObject().apply {
        addProperty("token", s.token); addProperty("verified", s.verified)
        addProperty("trackingId", s.token); addProperty("email", s.customer?.email); addProperty("externalId", s.customer?.externalId)
    }, JsonObject().apply { add("customer", rel("customer", s.customer?.id)) }))

    private fun conversationResource(c: Conversation) = resource("conversation", c.id, JsonObject().apply {
        addProperty("preview", c.preview); addProperty("trackingId", c.customer.id)
        add("responders", JsonArray().apply { if (c.messages.any { it["attributes"].asJsonObject["direction"].asString == "out" }) add("agent-1") })
        addProperty("lastMessageAt", c.lastMessageAt?.let(::iso)); addProperty("createdAt", iso(c.createdAt))
        addProperty("lockedAt", c.lockedAt?.let(::iso)); addProperty("lockedByCustomer", c.lockReason == "customer_ended")
        addProperty("lockReason", c.lockReason)
        add("satisfaction", c.satisfactionId?.let { id -> JsonObject().apply { addProperty("id", id); addProperty("status", satisfactions[id]!!["status"].asString) } } ?: JsonNull.INSTANCE)
        add("pubnub", JsonObject().apply {
            add("data", JsonObject().apply {
                addProperty("channelGroup", "$orgId-${c.customer.id}")
                add("channels", JsonArray().apply {
                    add(JsonObject().apply { addProperty("name", c.channel); addProperty("type", "conversation"); addProperty("status", "active") })
                    add(JsonObject().apply { addProperty("name", c.sharedChannel); addProperty("type", "shared-conversation"); addProperty("status", "active") })
                })
            })
        })
        addProperty("isInAssistantMode", false); addProperty("deleted", false); addProperty("brand", c.brand)
    }, JsonObject().apply { add("customer", rel("customer", c.customer.id)) })

    private fun settingsDoc() = doc(resource("chat_settings", settings["id"].asString, settings.deepCopy().apply {
        remove("id"); remove("kb"); remove("brand")
    }, JsonObject().apply { add("kb", rel("kb", settings["kb"]?.asString)); add("brand", rel("brand", settings["brand"]?.asString)) }))

    private fun scheduleDoc(): JsonObject {
        val attributes = schedule.deepCopy().apply { remove("id"); remove("holidays") }
        val holidays = JsonArray().apply {
            schedule["holidays"].asJsonArray.forEachIndexed { i, h -> add(resource("holiday", "holiday-$i", h.asJsonObject)) }
        }
        return doc(resource("schedule", schedule["id"].asString, attributes), holidays)
    }

    // --- sessions and customers
    private fun session(request: RecordedRequest): Session? = request.getHeader("x-dranebex-tracking-token")?.let { synchronized(lock) { sessions[it] } }

    private fun newSession() = synchronized(lock) { Session(nextId("tt"), null).also { sessions[it.token] = it } }

    private fun customerOf(s: Session): Customer = synchronized(lock) {
        s.customer ?: Customer(nextId("customer"), null, null).also { customers[it.id] = it; s.customer = it }
    }

    // --- PubNub
    private fun nextTimetoken(): Long = synchronized(lock) {
        val t = maxOf(nowMillis() * 10_000, clock.get() + 1); clock.set(t); t
    }

    /** Stores a message on a channel, as PubNub would, and gives its timetoken. */
    fun publish(channel: String, payload: JsonElement, publisher: String? = null, signal: Boolean = false): Long {
        val tt = nextTimetoken()
        synchronized(lock) { channels.getOrPut(channel) { mutableListOf() }.add(ChannelMessage(tt, payload, publisher, signal)) }
        return tt
    }

    private fun groupChannels(group: String): List<String> = synchronized(lock) {
        val customerId = group.removePrefix("$orgId-")
        conversations.values.filter { it.customer.id == customerId }.map { it.channel }
    }

    private fun pubnubAuthorized(request: RecordedRequest): Boolean {
        val auth = request.requestUrl?.queryParameter("auth") ?: return false
        // Any token that names a live session opens every channel, because neither the channel nor
        // any grant is checked here, whereas PubNub's Access Manager lets a token reach only the
        // resources it was granted.
        return synchronized(lock) { sessions.containsKey(auth.removePrefix("pn-")) }
    }

    // --- chat messages
    private fun messageResource(c: Conversation, id: String, body: String?, direction: String, sentBy: String?, attachments: List<String>, template: JsonObject?) =
        resource("chat_message", id, JsonObject().apply {
            // an agent's reply is a response: the SDK's live path leaves out "initial-out" and "followup-out" (outgoing initial and follow-up messages)
            addProperty("body", body); addProperty("direction", direction); addProperty("directionType", if (direction == "in") "initial-in" else "response-out")
            addProperty("createdAt", iso(nowMillis())); addProperty("trackingId", c.customer.id); addProperty("lang", "en")
        }, JsonObject().apply {
            add("conversation", rel("conversation", c.id))
            if (sentBy != null) add("sentBy", rel("user", sentBy))
            if (template != null) add("template", rel("message_template", template["id"].asString))
            if (attachments.isNotEmpty()) add("attachments", JsonObject().apply {
                add("data", JsonArray().apply { attachments.forEach { a -> add(JsonObject().apply { addProperty("type", "attachment"); addProperty("id", a) }) } })
            })
        })

    /** Adds a message to the conversation and carries it on the conversation's channel. */
    fun addMessage(c: Conversation, body: String?, direction: String, sentBy: String? = null, attachments: List<String> = emptyList(), template: JsonObject? = null): JsonObject {
        val message = messageResource(c, nextId("msg"), body, direction, sentBy, attachments, template)
        synchronized(lock) {
            template?.let { c.templates.add(it) }
            c.messages.add(message)
            c.lastMessageAt = nowMillis()
            c.preview = body
        }
        publish(c.channel, JsonObject().apply {
            add("event", JsonObject().apply { addProperty("name", if (direction == "in") "chat.message.user" else "chat.message.agent") })
            add("data", message)
            template?.let { add("included", JsonArray().apply { add(it) }) }
        }, publisher = if (direction == "in") c.customer.id else sentBy)
        return message
    }

    /** An agent answers in the conversation (what a test uses to play the agent's side), offering [quickReplies] (text to value). */
    fun agentReply(conversationId: String, body: String, quickReplies: Map<String, String> = emptyMap()) =
        addMessage(conversations[conversationId]!!, body, "out", "agent-1", template = quickReplies.takeIf { it.isNotEmpty() }?.let {
            resource("message_template", nextId("tpl"), JsonObject().apply {
                addProperty("templateType", "quick_replies"); addProperty("body", body)
                add("actions", JsonArray().apply { it.forEach { (text, value) -> add(JsonObject().apply { addProperty("displayText", text); addProperty("value", value) }) } })
            })
        })

    /** An agent's multi-level list: [tree] is its root option (id, displayName, children). */
    fun agentMll(conversationId: String, body: String, tree: JsonObject) =
        addMessage(conversations[conversationId]!!, body, "out", "agent-1", template = resource("message_template", nextId("tpl"), JsonObject().apply {
            addProperty("templateType", "mll"); addProperty("body", body); add("actions", JsonObject().apply { add("tree", tree) })
        }))

    /** Every connection starts as a proxy tunnel: after its CONNECT, TLS. */
    override fun peek(): MockResponse = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.method == "CONNECT") return MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
        synchronized(requests) { requests.add(request) }
        val url = request.requestUrl ?: return error(400, "no url")
        val path = url.encodedPath
        val seg = url.pathSegments
        return try {
            when {
                host(request).startsWith("ps.") -> pubnub(request, seg)
                host(request).startsWith("uploads.") -> upload(request)
                else -> rest(request, path, seg)
            }
        } catch (e: Exception) {
            error(500, e.toString())
        }
    }

    private fun host(request: RecordedRequest) = (request.getHeader("Host") ?: request.getHeader(":authority")).orEmpty()

    private fun rest(request: RecordedRequest, path: String, seg: List<String>): MockResponse {
        val method = request.method
        // public: tracking token, settings, schedules, knowledge base
        when {
            path == "/c/v1/tracking/tokens/current" && method == "GET" ->
                return json(trackingTokenDoc(session(request) ?: newSession()))
            path == "/c/v1/chat/settings" || (seg.size == 6 && seg[2] == "brands" && seg[4] == "chat") -> return json(settingsDoc())
            seg.size == 4 && seg[2] == "schedules" ->
                return if (seg[3] == schedule["id"].asString) json(scheduleDoc()) else error(404, "schedule not found")
            seg.size >= 4 && seg[2] == "kb" -> return kb(request, seg)
        }
        val s = session(request) ?: return error(401, "tracking token required")
        return when {
            path == "/c/v1/identity" && method == "POST" -> identity(s, request.bodyJson())
            path == "/c/v2/pubnub/auth" && method == "POST" -> {
                customerOf(s)
                val sharedKeys = settings["sharedPubNubKeySet"].asJsonObject
                val orgKeys = settings["orgPubNubKeysets"].asJsonArray
                json(doc(resource("pubnub_auth_v2", nextId("auth"), JsonObject().apply {
                    addProperty("ttl", 24 * 60 * 60 * 1000.0)
                    add("sharedKeyset", sharedKeys.deepCopy().apply { addProperty("token", "pn-${s.token}") })
                    add("orgKeysets", JsonArray().apply {
                        if (request.bodyJson()["generateOrgKeysets"]?.asBoolean == true) orgKeys.forEach { add(it.asJsonObject.deepCopy().apply { addProperty("token", "pn-${s.token}") }) }
                    })
                })))
            }
            path == "/c/v1/customers/current" && method == "GET" -> {
                val c = s.customer ?: return error(404, "no customer")
                json(JsonObject().apply {
                    addProperty("id", c.id)
                    add("attributes", JsonObject().apply {
                        add("emails", JsonArray().apply { c.email?.let { e -> add(JsonObject().apply { addProperty("email", e) }) } })
                        addProperty("externalId", c.externalId); add("custom", c.custom)
                    })
                })
            }
            path == "/c/v1/customers/current" && method == "PATCH" -> {
                val c = customerOf(s)
                val body = request.bodyJson()
                body["custom"]?.asJsonObject?.entrySet()?.forEach { (k, v) -> c.custom.add(k, v) }
                body["emails"]?.asJsonArray?.firstOrNull()?.let { c.email = it.asJsonObject["email"].asString }
                json(doc(resource("customer", c.id, JsonObject().apply { add("custom", c.custom) })))
            }
            seg.size == 4 && seg[2] == "users" -> {
                val agent = seed["agents"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == seg[3] }
                    ?: return error(404, "user not found")
                json(doc(resource("user", seg[3], agent.deepCopy().apply { remove("id") })))
            }
            path == "/c/v1/conversations" && method == "POST" -> {
                val body = request.bodyJson()
                val c = Conversation(nextId("conv").replace("-", ""), customerOf(s), body["title"].asString, nowMillis(), body["brand"]?.takeIf { !it.isJsonNull }?.asString)
                body["custom"]?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (k, v) -> c.custom.add(k, v) }
                synchronized(lock) { conversations[c.id] = c }
                json(doc(conversationResource(c)), 201)
            }
            path == "/c/v1/conversations" && method == "GET" -> {
                val url = request.requestUrl!!
                val page = url.queryParameter("page")?.toInt() ?: 1
                val size = url.queryParameter("pageSize")?.toInt() ?: 20
                val brand = url.queryParameter("brand")
                val mine = synchronized(lock) {
                    conversations.values.filter { it.customer === s.customer && (brand == null || it.brand == null || it.brand == brand) }
                        .sortedByDescending { it.lastMessageAt ?: it.createdAt }
                }
                json(doc(JsonArray().apply { mine.drop((page - 1) * size).take(size).forEach { add(conversationResource(it)) } }))
            }
            seg.size >= 4 && seg[2] == "conversations" -> conversation(request, s, seg)
            path == "/c/v1/chat/attachments" && method == "POST" -> {
                val body = request.bodyJson()
                val a = Attachment(nextId("attachment"), body["name"].asString, body["contentType"].asString, body["contentLength"].asInt)
                synchronized(lock) { attachments[a.id] = a }
                val time = iso(nowMillis())
                json(JsonObject().apply {
                    add("data", resource("attachment", a.id, JsonObject().apply {
                        addProperty("name", a.name); addProperty("contentType", a.contentType); addProperty("contentLength", a.contentLength)
                        addProperty("createdAt", time); addProperty("updatedAt", time)
                    }))
                    // the presigned storage form the bytes go to
                    add("meta", JsonObject().apply {
                        addProperty("provider", "s3")
                        add("upload", JsonObject().apply {
                            addProperty("url", "https://uploads.api.${host(request).substringAfter(".api.")}/")
                            add("fields", JsonObject().apply { addProperty("key", a.id); addProperty("Content-Type", a.contentType) })
                        })
                    })
                }, 201)
            }
            path == "/c/v1/chat/messages" && method == "POST" -> {
                val body = request.bodyJson()
                val c = synchronized(lock) { conversations[body["session"].asString] }
                    ?.takeIf { it.customer === s.customer } ?: return error(404, "conversation not found")
                if (c.lockedAt != null) return error(423, "conversation is locked")
                val attachments = body["attachments"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
                json(doc(addMessage(c, body["body"]?.takeIf { !it.isJsonNull }?.asString, "in", null, attachments)), 201)
            }
            seg.size == 5 && seg[2] == "satisfaction" && method == "PUT" -> {
                val satisfaction = synchronized(lock) { satisfactions[seg[3]] } ?: return error(404, "satisfaction not found")
                val body = request.bodyJson()
                synchronized(lock) {
                    satisfaction.add("response", body)
                    satisfaction.addProperty("status", if (body["answers"]?.takeIf { it.isJsonArray }?.asJsonArray?.size() ?: 0 > 0) "commented" else "rated")
                }
                json(satisfactionDoc(seg[3]))
            }
            else -> error(404, "no route for $method $path")
        }
    }

    /** The storage form's POST: multipart fields, then the file; its "key" names the attachment. */
    private fun upload(request: RecordedRequest): MockResponse {
        val boundary = request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: return error(400, "multipart form required")
        val fields = mutableMapOf<String, String>()
        var file: ByteArray? = null
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"].orEmpty().substringAfter("name=\"").substringBefore('"')
                if (name == "file") file = part.body.readByteArray() else fields[name] = part.body.readUtf8()
            }
        }
        val a = synchronized(lock) { attachments[fields["key"]] } ?: return error(403, "unknown key")
        a.bytes = file ?: return error(400, "file required")
        return MockResponse().setResponseCode(204)
    }

    private fun satisfactionDoc(id: String): JsonObject {
        val satisfaction = satisfactions[id]!!
        val attributes = JsonObject().apply {
            addProperty("conversationId", satisfaction["conversation"].asString)
            add("response", satisfaction["response"]?.asJsonObject?.deepCopy()?.apply { addProperty("status", satisfaction["status"].asString) } ?: JsonNull.INSTANCE)
        }
        val form = csatForm
        return doc(resource("satisfaction_response", id, attributes, JsonObject().apply {
            add("conversation", rel("conversation", satisfaction["conversation"].asString))
            add("form", rel("satisfaction", form["id"].asString))
        }), JsonArray().apply { add(resource("satisfaction", form["id"].asString, form.deepCopy().apply { remove("id") })) })
    }

    private fun identity(s: Session, body: JsonObject): MockResponse {
        val jwt = body["id"]?.asString ?: return error(400, "id required")
        val payload = verifiedPayload(jwt) ?: return error(401, "invalid token")
        val externalId = payload["externalId"]?.asString
        val email = payload["email"]?.asString
        val customer = synchronized(lock) {
            customers.values.firstOrNull { (externalId != null && it.externalId == externalId) || (email != null && it.email == email) }
                ?: s.customer?.takeIf { it.externalId == null }?.also { it.externalId = externalId; it.email = email }
                ?: Customer(nextId("customer"), email, externalId).also { customers[it.id] = it }
        }
        synchronized(lock) { s.customer = customer; s.verified = true }
        val time = iso(nowMillis())
        return json(doc(resource("tracking_identity", nextId("identity"), JsonObject().apply {
            addProperty("trackingId", s.token); addProperty("email", customer.email); addProperty("externalId", customer.externalId)
            addProperty("verified", true); addProperty("verifiedAt", time); addProperty("createdAt", iso(customer.createdAt)); addProperty("updatedAt", time)
            addProperty("token", s.token)
        }, JsonObject().apply { add("customer", rel("customer", customer.id)) })))
    }

    private fun conversation(request: RecordedRequest, s: Session, seg: List<String>): MockResponse {
        val c = synchronized(lock) { conversations[seg[3]] }?.takeIf { it.customer === s.customer }
            ?: return error(404, "conversation not found")
        val method = request.method
        return when {
            seg.size == 4 && method == "GET" -> json(doc(conversationResource(c)))
            seg.size == 4 && method == "PUT" -> {
                val body = request.bodyJson()
                if (body["locked"]?.asBoolean == true && c.lockedAt == null) {
                    synchronized(lock) {
                        c.lockedAt = nowMillis(); c.lockReason = body["lockReason"]?.asString
                        if (csatForm["enabled"].asBoolean) {
                            val id = nextId("csat")
                            satisfactions[id] = JsonObject().apply { addProperty("conversation", c.id); addProperty("status", "offered") }
                            c.satisfactionId = id
                        }
                    }
                    publish(c.channel, JsonObject().apply {
                        add("event", JsonObject().apply { addProperty("name", "conversation.ended") }); add("data", conversationResource(c))
                    })
                    c.satisfactionId?.let { id ->
                        publish(c.channel, JsonObject().apply {
                            add("event", JsonObject().apply { addProperty("name", "satisfaction") })
                            satisfactionDoc(id).entrySet().forEach { (k, v) -> add(k, v) }
                        })
                    }
                }
                json(doc(conversationResource(c)))
            }
            seg.size == 5 && seg[4] == "custom" -> {
                request.bodyJson()["custom"]?.asJsonObject?.entrySet()?.forEach { (k, v) -> c.custom.add(k, v) }
                json(doc(resource("conversation", c.id, JsonObject().apply { add("custom", c.custom) })))
            }
            seg.size == 5 && seg[4] == "messages" && method == "GET" -> {
                val url = request.requestUrl!!
                val size = url.queryParameter("pageSize")?.toInt() ?: 20
                val before = url.queryParameter("before")
                val all = synchronized(lock) { c.messages.toList() }
                val list = if (before != null) {
                    all.filter { it["attributes"].asJsonObject["createdAt"].asString < before }.takeLast(size)
                } else {
                    val page = url.queryParameter("page")?.toInt() ?: 1
                    all.reversed().drop((page - 1) * size).take(size).reversed()
                }
                json(doc(JsonArray().apply { list.forEach { add(it) } }, synchronized(lock) { c.templates.deepCopy() }))
            }
            seg.size == 6 && seg[4] == "messages" && method == "PUT" -> {
                val ids = request.requestUrl!!.queryParameter("ids").orEmpty().split(",").filter { it.isNotBlank() }
                val field = seg[5]
                synchronized(lock) {
                    c.messages.filter { it["id"].asString in ids }.forEach { it["attributes"].asJsonObject.addProperty(field, true) }
                }
                json(doc(resource("conversation", c.id, JsonObject().apply { addProperty(field, ids.size) })))
            }
            else -> error(404, "no route")
        }
    }

    private fun kb(request: RecordedRequest, seg: List<String>): MockResponse {
        val kb = seed["kb"].asJsonObject
        if (seg[3] != kb["id"].asString) return error(404, "knowledge base not found")
        val lang = request.requestUrl!!.queryParameter("lang") ?: "en_us"
        val categories = kb["categories"].asJsonArray.map { it.asJsonObject }
        val articles = kb["articles"].asJsonArray.map { it.asJsonObject }
        fun article(a: JsonObject) = resource("kb_article", a["id"].asString, JsonObject().apply {
            addProperty("article", a["id"].asString); addProperty("title", a["title"].asString); addProperty("htmlBody", a["htmlBody"].asString)
            addProperty("lang", lang); addProperty("published", true); addProperty("scope", "public"); addProperty("version", 1)
            addProperty("kbUrl", "https://${kb["domain"].asString}"); addProperty("knowledgeBaseId", kb["id"].asString)
            addProperty("slug", a["slug"].asString); addProperty("hash", a["hash"].asString)
        })
        fun category(cat: JsonObject): JsonObject {
            val id = cat["id"].asString
            val subs = categories.filter { it["parent"]?.takeIf { p -> !p.isJsonNull }?.asString == id }
            val own = articles.filter { it["category"].asString == id }
            return doc(resource("kb_category", id, JsonObject().apply {
                addProperty("title", cat["title"].asString); addProperty("description", cat["description"].asString)
                addProperty("disabled", false); addProperty("published", true); addProperty("deleted", false)
                add("positions", JsonArray().apply { own.forEach { add(it["id"].asString) } })
                add("categoryPositions", JsonArray().apply { subs.forEach { add(it["id"].asString) } })
                addProperty("parent", cat["parent"]?.takeIf { !it.isJsonNull }?.asString)
                addProperty("createdAt", iso(0)); addProperty("updatedAt", iso(0))
            }), JsonArray().apply {
                subs.forEach { s -> add(category(s)["data"]) }
                own.forEach { a -> add(article(a)) }
            })
        }
        return when {
            seg.size == 5 && seg[4] == "settings" -> json(JsonObject().apply { add("domain", JsonObject().apply { addProperty("domain", kb["domain"].asString); addProperty("verified", true) }) })
            seg.size == 6 && seg[4] == "categories" && seg[5] == "root" ->
                json(category(categories.first { it["parent"] == null || it["parent"].isJsonNull }))
            seg.size == 6 && seg[4] == "categories" ->
                categories.firstOrNull { it["id"].asString == seg[5] }?.let { json(category(it)) } ?: error(404, "category not found")
            seg.size == 6 && seg[4] == "articles" ->
                articles.firstOrNull { it["id"].asString == seg[5] }?.let { json(doc(article(it))) } ?: error(404, "article not found")
            seg.size == 5 && seg[4] == "search" -> {
                val term = request.requestUrl!!.queryParameter("term").orEmpty().lowercase()
                val page = request.requestUrl!!.queryParameter("page")?.toInt() ?: 1
                val size = request.requestUrl!!.queryParameter("pageSize")?.toInt() ?: 20
                val words = term.split(Regex("\\W+")).filter { it.isNotBlank() }
                val hits = articles.filter { a ->
                    val text = (a["title"].asString + " " + a["htmlBody"].asString).lowercase()
                    words.isNotEmpty() && words.all { text.contains(it) }
                }
                json(doc(JsonArray().apply { hits.drop((page - 1) * size).take(size).forEach { add(article(it)) } }))
            }
            else -> error(404, "no route")
        }
    }

    /** PubNub's REST protocol: publish, signal, subscribe, history, message actions, push, channel groups. */
    private fun pubnub(request: RecordedRequest, seg: List<String>): MockResponse {
        // A refused request gets a JSON:API errors body here, not the Access Manager error object
        // that PubNub sends with its 403.
        if (!pubnubAuthorized(request)) return error(403, "Forbidden")
        val url = request.requestUrl!!
        val uuid = url.queryParameter("uuid")
        return when (seg[0]) {
            "publish", "signal" -> {
                val tt = publish(seg[4], JsonParser.parseString(request.body.readUtf8()), uuid, signal = seg[0] == "signal")
                json(JsonArray().apply { add(1); add("Sent"); add(tt.toString()) })
            }
            "v2" -> when (seg[1]) {
                "subscribe" -> {
                    val tt = url.queryParameter("tt")?.toLong() ?: 0L
                    val wanted = seg[3].split(",").filter { it.isNotBlank() }.toMutableSet()
                    url.queryParameter("channel-group")?.split(",")?.forEach { wanted.addAll(groupChannels(it)) }
                    if (tt == 0L) return json(subscribeEnvelope(nextTimetoken(), emptyList()))
                    // The stub waits only about one second, checking every 50 ms, and then answers
                    // with no messages and the same timetoken, while PubNub holds a subscribe
                    // request open for minutes before giving such an empty reply.
                    val deadline = System.currentTimeMillis() + 1000
                    var found: List<Pair<String, ChannelMessage>>
                    while (true) {
                        found = synchronized(lock) {
                            wanted.flatMap { ch -> channels[ch].orEmpty().filter { it.timetoken > tt }.map { ch to it } }.sortedBy { it.second.timetoken }
                        }
                        if (found.isNotEmpty() || System.currentTimeMillis() > deadline) break
                        Thread.sleep(50)
                    }
                    json(subscribeEnvelope(found.lastOrNull()?.second?.timetoken ?: tt, found))
                }
                "history" -> {
                    val channel = seg[5]
                    val start = url.queryParameter("start")?.toLong()
                    // Every stored message older than start comes back in one reply, and every
                    // other query parameter is ignored, while PubNub returns at most 100 messages
                    // per history call and honours count, end and reverse.
                    val list = synchronized(lock) { channels[channel].orEmpty().filter { !it.signal && (start == null || it.timetoken < start) } }
                    json(JsonArray().apply {
                        add(JsonArray().apply { list.forEach { m -> add(JsonObject().apply { add("message", m.payload); addProperty("timetoken", m.timetoken) }) } })
                        add(list.firstOrNull()?.timetoken ?: 0); add(list.lastOrNull()?.timetoken ?: 0)
                    })
                }
                else -> error(404, "no route")
            }
            "v1" -> when (seg[1]) {
                "message-actions" -> {
                    val channel = seg[4]
                    val tt = seg[6].toLong()
                    val message = synchronized(lock) { channels[channel].orEmpty().firstOrNull { it.timetoken == tt } } ?: return error(404, "message not found")
                    val action = request.body.readUtf8().let { JsonParser.parseString(it).asJsonObject }.apply { addProperty("uuid", uuid) }
                    // The action is only kept on the stored message with the caller's uuid. It
                    // gets no actionTimetoken and reaches no subscriber, while PubNub answers with
                    // an actionTimetoken and delivers the added action as an event on the channel.
                    synchronized(lock) { message.actions.add(action) }
                    json(JsonObject().apply { addProperty("status", 200); add("data", action) })
                }
                "push" -> {
                    val device = seg[5]
                    synchronized(lock) {
                        if (seg.size > 6 && seg[6] == "remove") pushRegistrations.remove(device)
                        else pushRegistrations.getOrPut(device) { mutableSetOf() }.addAll(url.queryParameter("add").orEmpty().split(",").filter { it.isNotBlank() })
                    }
                    json(JsonArray().apply { add(1); add("Modified Channels") })
                }
                "channel-registration" -> json(JsonObject().apply {
                    // Nothing the request adds or removes is kept. The group always lists the
                    // channels that groupChannels derives from the customer's conversations, while
                    // a PubNub channel group holds whatever channels clients have added to it.
                    addProperty("status", 200)
                    add("payload", JsonObject().apply { add("channels", JsonArray().apply { groupChannels(seg[5]).forEach { add(it) } }); addProperty("group", seg[5]) })
                })
                else -> error(404, "no route")
            }
            else -> error(404, "no route")
        }
    }

    private fun subscribeEnvelope(tt: Long, messages: List<Pair<String, ChannelMessage>>) = JsonObject().apply {
        // The region is always 1 here, while PubNub sends the region that served the request.
        add("t", JsonObject().apply { addProperty("t", tt.toString()); addProperty("r", 1) })
        add("m", JsonArray().apply {
            messages.forEach { (channel, m) ->
                add(JsonObject().apply {
                    addProperty("c", channel); add("d", m.payload); addProperty("i", m.publisher)
                    add("p", JsonObject().apply { addProperty("t", m.timetoken.toString()) })
                    if (m.signal) addProperty("e", 1)
                })
            }
        })
    }
}
