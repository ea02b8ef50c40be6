/*
 * Converts KusChatSetting to and from a JSON object with Moshi, handing each property to a child
 * adapter that is built once in the constructor and reused on every call. Reading collects every
 * known key into a local variable and skips unknown keys. It also records in an integer bitmask
 * which properties with Kotlin default values actually appeared. When all eight such properties
 * appeared, the primary constructor is called directly; otherwise a reflective constructor
 * receives the mask so the class supplies its own defaults for the absent ones. Writing emits all
 * 28 keys in a fixed order, and the only mutable state is the cached reflective constructor.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KusChatSettingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KusChatSetting>() {

    /**
     * JSON key names, whose positions are the indices that selectName returns in fromJson, so
     * inserting or reordering a name shifts every branch after it. Three keys differ from the
     * Kotlin property they fill: "activeForm" feeds activeFormId, "offhoursDisplay" feeds
     * availability and "waitMessage" feeds defaultWaitMessage.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "widgetType", "teamName", "teamIconUrl", "greeting", "activeForm", "activeAssistant",
        "enabled", "kbId", "brandId", "offhoursDisplay", "offhoursImageUrl", "offhoursMessage",
        "volumeControl", "waitMessage", "closableChat", "singleSessionChat", "noHistory",
        "showBrandingIdentifier", "showTypingIndicatorCustomerWeb", "showTypingIndicatorWeb",
        "sharedPubNubKeySet", "orgPubNubKeysets", "assistantRules", "disableAttachments",
        "outboundChatEnabled", "sentry", "rawJson",
    )

    /**
     * Shared by all eleven string properties; the trailing name only labels this adapter in
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val kusPreferredViewAdapter: JsonAdapter<KusPreferredView> =
        moshi.adapter(KusPreferredView::class.java, emptySet(), "widgetType")
    /**
     * In Kotlin, Boolean::class.java is the primitive boolean type. It is used for the four
     * required flags enabled, closableChat, singleSessionChat and noHistory, while the optional
     * flags go through nullableBooleanAdapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")
    private val kusChatAvailabilityAdapter: JsonAdapter<KusChatAvailability> =
        moshi.adapter(KusChatAvailability::class.java, emptySet(), "availability")
    private val nullableKusVolumeControlSettingAdapter: JsonAdapter<KusVolumeControlSetting?> =
        moshi.adapter(KusVolumeControlSetting::class.java, emptySet(), "volumeControl")
    /**
     * javaObjectType selects java.lang.Boolean, so this adapter can yield null for the five
     * optional flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showBrandingIdentifier")
    private val pubNubKeySetAdapter: JsonAdapter<KusChatSetting.PubNubKeySet> =
        moshi.adapter(KusChatSetting.PubNubKeySet::class.java, emptySet(), "sharedPubNubKeySet")
    /**
     * Parameterized as List<PubNubKeySet> so each element is read by the PubNubKeySet adapter
     * rather than as an untyped map.
     */
    private val nullableListOfPubNubKeySetAdapter: JsonAdapter<List<KusChatSetting.PubNubKeySet>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                KusChatSetting.PubNubKeySet::class.java
            ),
            emptySet(), "orgPubNubKeysets"
        )
    private val nullableListOfKusAssistantRuleAdapter: JsonAdapter<List<KusAssistantRule>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KusAssistantRule::class.java),
            emptySet(), "assistantRules"
        )
    private val nullableKusSentryConfigAdapter: JsonAdapter<KusSentryConfig?> =
        moshi.adapter(KusSentryConfig::class.java, emptySet(), "sentry")
    /**
     * Resolving Any gives Moshi's untyped adapter, so rawJson holds whatever JSON value was
     * present as plain maps, lists, strings, numbers, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "rawJson")

    @Volatile
    private var constructorRef: Constructor<KusChatSetting>? = null

    /**
     * Fixed label naming the target type, so the adapter is recognizable when printed.
     */
    override fun toString(): String {
        return buildString(36) {
            this.append("GeneratedJsonAdapter(").append("KusChatSetting").append(')')
        }
    }

    /**
     * Each property stays null until its key is read, so after the loop null means either absent
     * or an explicit JSON null. Required properties are rejected for an explicit null inside the
     * loop and for absence when the object is built. A key repeated in the input overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): KusChatSetting {
        var id: String? = null
        var widgetType: KusPreferredView? = null
        var teamName: String? = null
        var teamIconUrl: String? = null
        var greeting: String? = null
        var activeFormId: String? = null
        var activeAssistant: String? = null
        var enabled: Boolean? = null
        var kbId: String? = null
        var brandId: String? = null
        var availability: KusChatAvailability? = null
        var offHoursImageUrl: String? = null
        var offHoursMessage: String? = null
        var volumeControl: KusVolumeControlSetting? = null
        var defaultWaitMessage: String? = null
        var closableChat: Boolean? = null
        var singleSessionChat: Boolean? = null
        var noHistory: Boolean? = null
        var showBrandingIdentifier: Boolean? = null
        var showTypingIndicatorCustomerWeb: Boolean? = null
        var showTypingIndicatorWeb: Boolean? = null
        var sharedPubNubKeySet: KusChatSetting.PubNubKeySet? = null
        var orgPubNubKeysets: List<KusChatSetting.PubNubKeySet>? = null
        var assistantRules: List<KusAssistantRule>? = null
        var disableAttachments: Boolean? = null
        var outboundChatEnabled: Boolean? = null
        var sentry: KusSentryConfig? = null
        var rawJson: Any? = null
        // A cleared bit marks a defaulted constructor parameter that was present in the JSON
        var mask0 = -1

        // Expects a JSON object; any other token makes beginObject throw before any property is
        // read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the key in options, or -1 for a name not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their entire values, nested or not, are discarded so the
                    // reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    widgetType = kusPreferredViewAdapter.fromJson(reader)
                    // A required property given an explicit JSON null is reported here, naming
                    // both the Kotlin property and the JSON key.
                    if (widgetType == null) {
                        throw Util.unexpectedNull("widgetType", "widgetType", reader)
                    }
                }

                2 -> {
                    teamName = nullableStringAdapter.fromJson(reader)

                    // Bit 2 matches teamName's constructor parameter position. It is cleared even
                    // when the value read is null, so an explicit null is passed through instead
                    // of being replaced by the class default.
                    mask0 = mask0 and 0b00000100.inv()
                }

                3 -> {
                    teamIconUrl = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    greeting = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    activeFormId = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    activeAssistant = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                }

                8 -> {
                    kbId = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    brandId = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    availability = kusChatAvailabilityAdapter.fromJson(reader)
                    if (availability == null) {
                        // The error names the property availability but the JSON key
                        // offhoursDisplay, since the two differ.
                        throw Util.unexpectedNull("availability", "offhoursDisplay", reader)
                    }
                    // Bit 10 is availability's parameter position. It is cleared only after the
                    // null check, so a cleared bit guarantees a non-null value.
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    offHoursImageUrl = nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    offHoursMessage = nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    volumeControl = nullableKusVolumeControlSettingAdapter.fromJson(reader)
                }

                14 -> {
                    defaultWaitMessage = nullableStringAdapter.fromJson(reader)
                }

                15 -> {
                    closableChat = booleanAdapter.fromJson(reader)
                    if (closableChat == null) {
                        throw Util.unexpectedNull("closableChat", "closableChat", reader)
                    }
                }

                16 -> {
                    singleSessionChat = booleanAdapter.fromJson(reader)
                    if (singleSessionChat == null) {
                        throw Util.unexpectedNull("singleSessionChat", "singleSessionChat", reader)
                    }
                }

                17 -> {
                    noHistory = booleanAdapter.fromJson(reader)
                    if (noHistory == null) {
                        throw Util.unexpectedNull("noHistory", "noHistory", reader)
                    }
                }

                18 -> {
                    showBrandingIdentifier = nullableBooleanAdapter.fromJson(reader)
                    // Bits 18 to 20 and 24 to 26 follow the same rule: each bit index equals the
                    // constructor parameter position of the property it tracks.
                    mask0 = mask0 and 0x00040000.inv()
                }

                19 -> {
                    showTypingIndicatorCustomerWeb = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }

                20 -> {
                    showTypingIndicatorWeb = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }

                21 -> {
                    // sharedPubNubKeySet is required even though it is an object, while
                    // orgPubNubKeysets and assistantRules below may be absent or null.
                    sharedPubNubKeySet = pubNubKeySetAdapter.fromJson(reader)
                    if (sharedPubNubKeySet == null) {
                        throw Util.unexpectedNull("sharedPubNubKeySet", "sharedPubNubKeySet", reader)
                    }
                }

                22 -> {
                    orgPubNubKeysets = nullableListOfPubNubKeySetAdapter.fromJson(reader)
                }

                23 -> {
                    assistantRules = nullableListOfKusAssistantRuleAdapter.fromJson(reader)
                }

                24 -> {
                    disableAttachments = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }

                25 -> {
                    outboundChatEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }

                26 -> {
                    sentry = nullableKusSentryConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04000000.inv()
                }

                27 -> {
                    // rawJson has no bit in mask0, so when absent it is passed as null rather than
                    // defaulted.
                    rawJson = nullableAnyAdapter.fromJson(reader)
                }

                else -> {
                }
            }
        }
        // Consumes the closing brace. Missing-property checks run only after the whole object has
        // been read, and the first absent required property in argument order is the one reported.
        reader.endObject()
        // -119276549 is -1 with bits 2, 10, 18, 19, 20, 24, 25 and 26 cleared (their values sum to
        // 119276548), meaning all eight defaulted properties were present. If only "sentry" is
        // missing, bit 26 (67108864) stays set, mask0 is -52167685, and the else branch runs.
        if (mask0 == -119276549) {
            // The availability cast below cannot fail on this path, because reaching it means bit
            // 10 was cleared, which happens only after the value passed its null check.
            @Suppress("UNCHECKED_CAST")
            return KusChatSetting(
                id = id,
                widgetType = widgetType
                    ?: throw Util.missingProperty("widgetType", "widgetType", reader),
                teamName = teamName,
                teamIconUrl = teamIconUrl,
                greeting = greeting,
                activeFormId = activeFormId,
                activeAssistant = activeAssistant,
                enabled = enabled
                    ?: throw Util.missingProperty("enabled", "enabled", reader),
                kbId = kbId,
                brandId = brandId,
                availability = availability as KusChatAvailability,
                offHoursImageUrl = offHoursImageUrl,
                offHoursMessage = offHoursMessage,
                volumeControl = volumeControl,
                defaultWaitMessage = defaultWaitMessage,
                closableChat = closableChat
                    ?: throw Util.missingProperty("closableChat", "closableChat", reader),
                singleSessionChat = singleSessionChat
                    ?: throw Util.missingProperty("singleSessionChat", "singleSessionChat", reader),
                noHistory = noHistory
                    ?: throw Util.missingProperty("noHistory", "noHistory", reader),
                showBrandingIdentifier = showBrandingIdentifier,
                showTypingIndicatorCustomerWeb = showTypingIndicatorCustomerWeb,
                showTypingIndicatorWeb = showTypingIndicatorWeb,
                sharedPubNubKeySet = sharedPubNubKeySet
                    ?: throw Util.missingProperty("sharedPubNubKeySet", "sharedPubNubKeySet", reader),
                orgPubNubKeysets = orgPubNubKeysets,
                assistantRules = assistantRules,
                disableAttachments = disableAttachments,
                outboundChatEnabled = outboundChatEnabled,
                sentry = sentry,
                rawJson = rawJson
            )
        } else {
            // Copied into a local so the volatile field is read once per call.
            val localConstructor: Constructor<KusChatSetting>? =
                constructorRef
            // Kotlin's defaults-aware constructor takes the 28 property types, then an Int bitmask
            // and a marker parameter. Primitive and boxed types must match exactly, which is why
            // the required booleans use javaPrimitiveType and the optional ones javaObjectType.
            // The result is stored in constructorRef so later calls skip the lookup.
            val constructor: Constructor<KusChatSetting> =
                localConstructor ?: KusChatSetting::class.java.getDeclaredConstructor(
                    String::class.java,
                    KusPreferredView::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    KusChatAvailability::class.java,
                    String::class.java,
                    String::class.java,
                    KusVolumeControlSetting::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    KusChatSetting.PubNubKeySet::class.java,
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    KusSentryConfig::class.java,
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // Arguments follow the declared parameter order. For every set bit in mask0, the
            // constructor ignores the passed value (null here) and evaluates the property's
            // default instead, and the trailing null fills the marker parameter. Required
            // properties are still checked while arguments are evaluated, so a missing widgetType
            // throws before the constructor runs.
            return constructor.newInstance(
                id,
                widgetType ?: throw Util.missingProperty("widgetType", "widgetType", reader),
                teamName,
                teamIconUrl,
                greeting,
                activeFormId,
                activeAssistant,
                enabled
                    ?: throw Util.missingProperty("enabled", "enabled", reader),
                kbId,
                brandId,
                availability,
                offHoursImageUrl,
                offHoursMessage,
                volumeControl,
                defaultWaitMessage,
                closableChat
                    ?: throw Util.missingProperty("closableChat", "closableChat", reader),
                singleSessionChat
                    ?: throw Util.missingProperty("singleSessionChat", "singleSessionChat", reader),
                noHistory
                    ?: throw Util.missingProperty("noHistory", "noHistory", reader),
                showBrandingIdentifier,
                showTypingIndicatorCustomerWeb,
                showTypingIndicatorWeb,
                sharedPubNubKeySet
                    ?: throw Util.missingProperty("sharedPubNubKeySet", "sharedPubNubKeySet", reader),
                orgPubNubKeysets,
                assistantRules,
                disableAttachments,
                outboundChatEnabled,
                sentry,
                rawJson,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected outright; writing a nullable KusChatSetting needs the nullSafe
     * wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: KusChatSetting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, with the same three renamed keys. When
        // the writer keeps nulls, the output contains all eight defaulted keys, so reading it back
        // takes the direct-constructor path. A writer that drops nulls omits those keys, and
        // fromJson then applies the class defaults for them.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("widgetType")
        kusPreferredViewAdapter.toJson(writer, value_.widgetType)

        writer.name("teamName")
        nullableStringAdapter.toJson(writer, value_.teamName)

        writer.name("teamIconUrl")
        nullableStringAdapter.toJson(writer, value_.teamIconUrl)

        writer.name("greeting")
        nullableStringAdapter.toJson(writer, value_.greeting)

        writer.name("activeForm")
        nullableStringAdapter.toJson(writer, value_.activeFormId)

        writer.name("activeAssistant")
        nullableStringAdapter.toJson(writer, value_.activeAssistant)

        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)

        writer.name("kbId")
        nullableStringAdapter.toJson(writer, value_.kbId)

        writer.name("brandId")
        nullableStringAdapter.toJson(writer, value_.brandId)

        // The key offhoursDisplay carries the availability property, mirroring branch 10 of
        // fromJson.
        writer.name("offhoursDisplay")
        kusChatAvailabilityAdapter.toJson(writer, value_.availability)

        writer.name("offhoursImageUrl")
        nullableStringAdapter.toJson(writer, value_.offHoursImageUrl)

        writer.name("offhoursMessage")
        nullableStringAdapter.toJson(writer, value_.offHoursMessage)

        writer.name("volumeControl")
        nullableKusVolumeControlSettingAdapter.toJson(writer, value_.volumeControl)

        writer.name("waitMessage")
        nullableStringAdapter.toJson(writer, value_.defaultWaitMessage)

        writer.name("closableChat")
        booleanAdapter.toJson(writer, value_.closableChat)

        writer.name("singleSessionChat")
        booleanAdapter.toJson(writer, value_.singleSessionChat)

        writer.name("noHistory")
        booleanAdapter.toJson(writer, value_.noHistory)

        writer.name("showBrandingIdentifier")
        nullableBooleanAdapter.toJson(writer, value_.showBrandingIdentifier)

        writer.name("showTypingIndicatorCustomerWeb")
        nullableBooleanAdapter.toJson(writer, value_.showTypingIndicatorCustomerWeb)

        writer.name("showTypingIndicatorWeb")
        nullableBooleanAdapter.toJson(writer, value_.showTypingIndicatorWeb)

        writer.name("sharedPubNubKeySet")
        pubNubKeySetAdapter.toJson(writer, value_.sharedPubNubKeySet)

        writer.name("orgPubNubKeysets")
        nullableListOfPubNubKeySetAdapter.toJson(writer, value_.orgPubNubKeysets)

        writer.name("assistantRules")
        nullableListOfKusAssistantRuleAdapter.toJson(writer, value_.assistantRules)

        writer.name("disableAttachments")
        nullableBooleanAdapter.toJson(writer, value_.disableAttachments)

        writer.name("outboundChatEnabled")
        nullableBooleanAdapter.toJson(writer, value_.outboundChatEnabled)

        writer.name("sentry")
        nullableKusSentryConfigAdapter.toJson(writer, value_.sentry)

        writer.name("rawJson")
        // rawJson is written back through the untyped adapter, so the structure that was read is
        // reproduced as maps, lists and primitive values.
        nullableAnyAdapter.toJson(writer, value_.rawJson)

        writer.endObject()
    }
}
