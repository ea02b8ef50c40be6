/*
 * Reads and writes KusConversation as a JSON object of fourteen keys, where the key pubnub maps to
 * channelInfo, deleted to isDeleted and brand to brandId. Each field goes through a nested adapter
 * that is obtained from Moshi once, when the adapter is built; preview and the three date fields
 * use adapters picked by qualifier annotations. fromJson collects values into locals and tracks in
 * mask0 which defaulted fields were seen. It then builds the object with either the direct
 * constructor or a cached reflective constructor that fills in defaults. channelInfo is the only
 * required field, and toJson writes the keys in a fixed order.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.adapters.moshi.KusConvoPreview
import com.dranebex.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * // Generated code from Moshi Kotlin codegen.
 * ```
 */
@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "RedundantVisibilityModifier",
  "UNCHECKED_CAST"
)
internal class KusConversationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KusConversation>() {
  /**
   * selectName returns a key's position in this list, and that position is matched by the when in
   * fromJson, so reordering the list breaks decoding.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("preview", "trackingId",
      "responders", "lastMessageAt", "createdAt", "lockedAt", "lockedByCustomer", "lockReason",
      "satisfaction", "pubnub", "rawJson", "isInAssistantMode", "deleted", "brand")

  /**
   * The KusConvoPreview qualifier makes Moshi look up the adapter registered for that annotation
   * instead of the plain KusConversationPreview adapter.
   */
  private val nullableKusConversationPreviewAtKusConvoPreviewAdapter:
      JsonAdapter<KusConversationPreview?> =
      moshi.adapter(KusConversationPreview::class.java, setOf(KusConvoPreview()), "preview")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "trackingId")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "responders")

  /**
   * Shared by lastMessageAt, createdAt and lockedAt; the KusOptionalDate qualifier selects how
   * their JSON becomes nullable Long values.
   */
  private val nullableLongAtKusOptionalDateAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, setOf(KusOptionalDate()), "lastMessageAt")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "lockedByCustomer")

  private val nullableKusConversationCsatAdapter: JsonAdapter<KusConversationCsat?> =
      moshi.adapter(KusConversationCsat::class.java, emptySet(), "satisfaction")

  /**
   * Declared non-null, so fromJson turns a JSON null under pubnub into an error instead of storing
   * it.
   */
  private val kusChannelInfoAdapter: JsonAdapter<KusChannelInfo> =
      moshi.adapter(KusChannelInfo::class.java, emptySet(), "channelInfo")

  /**
   * Used only for isInAssistantMode; unlike the nullable Boolean adapter, a null value from it is
   * treated as an error.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isInAssistantMode")

  /**
   * Filled on the first reflective decode and reused after that; a race between threads only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<KusConversation>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("KusConversation").append(')') }

  public override fun fromJson(reader: JsonReader): KusConversation {
    var preview: KusConversationPreview? = null
    var trackingId: String? = null
    var responders: List<String>? = null
    var lastMessageAt: Long? = null
    var createdAt: Long? = null
    var lockedAt: Long? = null
    var lockedByCustomer: Boolean? = null
    var lockReason: String? = null
    var satisfaction: KusConversationCsat? = null
    var channelInfo: KusChannelInfo? = null
    var rawJson: String? = null
    var isInAssistantMode: Boolean? = false
    var deleted: Boolean? = null
    var brandId: String? = null
    // Starts with every bit set, and each branch that clears a bit marks that constructor
    // parameter as supplied. The keys trackingId, lockedAt, satisfaction, pubnub and brand clear
    // no bit.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          preview = nullableKusConversationPreviewAtKusConvoPreviewAdapter.fromJson(reader)
          // Bit positions follow the parameter order of the reflective constructor below, where
          // preview sits at index 1, so preview clears bit 1.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        1 -> trackingId = nullableStringAdapter.fromJson(reader)
        2 -> {
          responders = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        3 -> {
          lastMessageAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        4 -> {
          createdAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        5 -> lockedAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
        6 -> {
          lockedByCustomer = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        7 -> {
          lockReason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        8 -> satisfaction = nullableKusConversationCsatAdapter.fromJson(reader)
        // A null here fails at once; the error names both the property channelInfo and the JSON
        // key pubnub.
        9 -> channelInfo = kusChannelInfoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("channelInfo", "pubnub", reader)
        10 -> {
          rawJson = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        11 -> {
          // Starts as false, and an explicit null fails instead of falling back to that value.
          isInAssistantMode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInAssistantMode", "isInAssistantMode", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        12 -> {
          deleted = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        13 -> brandId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // 0xffff1e45 is -1 with bits 1, 3, 4, 5, 7, 8, 13, 14 and 15 cleared. So this branch runs only
    // when preview, responders, lastMessageAt, createdAt, lockedByCustomer, lockReason, rawJson,
    // isInAssistantMode and deleted all appeared. Omitting rawJson, for example, leaves bit 13 set
    // and sends decoding to the reflective path.
    if (mask0 == 0xffff1e45.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return KusConversation(
            preview = preview,
            trackingId = trackingId,
            responders = responders,
            lastMessageAt = lastMessageAt,
            createdAt = createdAt,
            lockedAt = lockedAt,
            lockedByCustomer = lockedByCustomer,
            lockReason = lockReason,
            satisfaction = satisfaction,
            channelInfo = channelInfo ?: throw Util.missingProperty("channelInfo", "pubnub", reader),
            rawJson = rawJson,
            isInAssistantMode = isInAssistantMode!!,
            isDeleted = deleted,
          brandId = brandId
        )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<KusConversation> = this.constructorRef ?:
          KusConversation::class.java.getDeclaredConstructor(String::class.java,
          KusConversationPreview::class.java, String::class.java, List::class.java,
          Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, KusConversationCsat::class.java,
          Int::class.javaPrimitiveType, Set::class.java, KusChannelInfo::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter list, and the slots JSON never fills get null or
      // 0. mask0 decides which parameters the constructor replaces with defaults. channelInfo is
      // checked here as in the direct branch, so a missing pubnub key fails either way.
      return localConstructor.newInstance(
          null,
          preview,
          trackingId,
          responders,
          lastMessageAt,
          createdAt,
          lockedAt,
          lockedByCustomer,
          lockReason,
          satisfaction,
          0,
          null,
          channelInfo ?: throw Util.missingProperty("channelInfo", "pubnub", reader),
          rawJson,
          isInAssistantMode,
          deleted,
          brandId,
          null,
          mask0,
          null
      )
    }
  }

  /**
   * Calls name for all fourteen keys in the order of options, whatever their values. The JSON
   * names pubnub, deleted and brand are used in place of the property names.
   */
  public override fun toJson(writer: JsonWriter, value_: KusConversation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preview")
    nullableKusConversationPreviewAtKusConvoPreviewAdapter.toJson(writer, value_.preview)
    writer.name("trackingId")
    nullableStringAdapter.toJson(writer, value_.trackingId)
    writer.name("responders")
    nullableListOfStringAdapter.toJson(writer, value_.responders)
    writer.name("lastMessageAt")
    nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.lastMessageAt)
    writer.name("createdAt")
    nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.createdAt)
    writer.name("lockedAt")
    nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.lockedAt)
    writer.name("lockedByCustomer")
    nullableBooleanAdapter.toJson(writer, value_.lockedByCustomer)
    writer.name("lockReason")
    nullableStringAdapter.toJson(writer, value_.lockReason)
    writer.name("satisfaction")
    nullableKusConversationCsatAdapter.toJson(writer, value_.satisfaction)
    writer.name("pubnub")
    kusChannelInfoAdapter.toJson(writer, value_.channelInfo)
    writer.name("rawJson")
    nullableStringAdapter.toJson(writer, value_.rawJson)
    writer.name("isInAssistantMode")
    booleanAdapter.toJson(writer, value_.isInAssistantMode)
    writer.name("deleted")
    nullableBooleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value_.brandId)
    writer.endObject()
  }
}
