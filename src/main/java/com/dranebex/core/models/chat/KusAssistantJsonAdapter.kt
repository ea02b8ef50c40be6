/*
 * Converts KusAssistant to and from JSON with Moshi. fromJson collects six JSON keys into locals
 * and records, in a bit mask, which defaulted constructor parameters were supplied. When all of
 * them were present, it calls the primary constructor directly. Otherwise it calls the class's
 * synthetic default-arguments constructor by reflection, which is looked up once and cached in
 * constructorRef. toJson writes the six keys in a fixed order.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KusAssistantJsonAdapter(moshi: Moshi) : JsonAdapter<KusAssistant>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rawJson", "name",
      "publicName", "avatarUrl", "messages")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "rawJson")

  private val listOfKusChatMessageAdapter: JsonAdapter<List<KusChatMessage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KusChatMessage::class.java),
      emptySet(), "messages")

  @Volatile
  private var constructorRef: Constructor<KusAssistant>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("KusAssistant").append(')') }


  override fun fromJson(reader: JsonReader): KusAssistant {
    var id: String? = null
    var rawJson: String? = null
    var name: String? = null
    var publicName: String? = null
    var avatarUrl: String? = null
    var input: List<KusChatMessage>? = null
    // Bit i stands for constructor parameter i and starts set, meaning "use the default". Parsing
    // id, rawJson or messages clears bits 0, 1 and 7.
    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          rawJson = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> publicName = nullableStringAdapter.fromJson(reader)
        4 -> avatarUrl = nullableStringAdapter.fromJson(reader)
        5 -> {
          input = listOfKusChatMessageAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("messages", "messages", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff7c is all ones minus bits 0, 1 and 7, so it means id, rawJson and messages were all
    // read. Example: a body with only id and messages gives 0xffffff7e, so the reflective path
    // runs and rawJson takes its default.
    if (mask0 == 0xffffff7c.toInt()) {
      return KusAssistant(
          id = id ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
          rawJson = rawJson,
          name = name,
          publicName = publicName,
          avatarUrl = avatarUrl,
          messages = input ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.dranebex.core.models.chat.KusChatMessage>")
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<KusAssistant> = this.constructorRef ?:
          KusAssistant::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The two nulls fill parameters 5 and 6, which have no JSON key. Their mask bits stay set,
      // so their defaults apply. The final null fills the marker slot.
      return localConstructor.newInstance(id, rawJson, name, publicName, avatarUrl, null, null,
          input, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: KusAssistant?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("rawJson")
    nullableStringAdapter.toJson(writer, value_.rawJson)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("publicName")
    nullableStringAdapter.toJson(writer, value_.publicName)
    writer.name("avatarUrl")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("messages")
    listOfKusChatMessageAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }
}
