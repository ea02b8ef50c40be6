/*
 * Converts KusKbArticle to and from a JSON object with fourteen fixed keys, and the article id is
 * read from and written to the key "article". fromJson reads the keys in any order into locals and
 * throws when a required field is null or absent. It also records in mask0 which defaulted
 * constructor parameters were seen. It then calls the constructor directly or, when some of them
 * were absent, a reflected default-argument constructor cached in constructorRef. toJson writes
 * every key back in the order of options.
 */
package com.dranebex.core.models.kb

import com.dranebex.core.adapters.moshi.KusOptionalDate
import com.dranebex.core.models.kb.KusKbArticle.KBArticleScope
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class KusKbArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KusKbArticle>() {
  /**
   * The key order here fixes the indexes that selectName returns below, so reordering it would
   * route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("article", "title",
      "metaDescription", "htmlBody", "lang", "published", "scope", "updatedAt", "version", "kbUrl",
      "knowledgeBaseId", "slug", "hash", "rawJson")

  /**
   * Shared by article, htmlBody, kbUrl and knowledgeBaseId; the last argument only labels error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "articleId")

  /**
   * Its type is non-null, yet it returns null for a JSON null, which is why each use below checks
   * the result and throws.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "metaDescription")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "published")

  private val kBArticleScopeAdapter: JsonAdapter<KBArticleScope> =
      moshi.adapter(KBArticleScope::class.java, emptySet(), "scope")

  /**
   * Built with the KusOptionalDate qualifier, so Moshi uses the adapter registered for that
   * annotation rather than a plain Long adapter.
   */
  private val nullableLongAtKusOptionalDateAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, setOf(KusOptionalDate()), "updatedAt")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "version")

  /**
   * The default-argument constructor is looked up on first need and then reused; concurrent first
   * calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<KusKbArticle>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("KusKbArticle").append(')')
  }

  override fun fromJson(reader: JsonReader): KusKbArticle {
      var articleId: String? = null
      var title: String? = null
      var metaDescription: Any? = null
      var htmlBody: String? = null
      var lang: String? = null
      var published: Boolean? = false
      var scope: KBArticleScope? = null
      var updatedAt: Long? = null
      var version: Long? = null
      var kbUrl: String? = null
      var knowledgeBaseId: String? = null
      var slug: String? = null
      var hash: String? = null
      var rawJson: Any? = null
      // A set bit i means constructor parameter i takes its default. All bits start set, and a bit
      // is cleared only when its key appears: 0x8 for metaDescription, 0x40 for published, 0x80
      // for scope and 0x4000 for rawJson.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
          0 -> articleId = nullableStringAdapter.fromJson(reader)
          1 -> {
              title = stringAdapter.fromJson(reader)
              // A JSON null that is present fails here with unexpectedNull, while an absent key
              // fails later with missingProperty.
              if (title == null) {
                  throw Util.unexpectedNull("title", "title", reader)
              }
          }
          2 -> {
              metaDescription = nullableAnyAdapter.fromJson(reader)
              // Cleared even when the value is null, so an explicit null reaches the constructor
              // instead of the default.
              mask0 = mask0 and (0x00000008).inv()
          }
          3 -> htmlBody = nullableStringAdapter.fromJson(reader)
          4 -> {
              lang = stringAdapter.fromJson(reader)
              if (lang == null) {
                  throw Util.unexpectedNull("lang", "lang", reader)
              }
          }
          5 -> {
              published = booleanAdapter.fromJson(reader)
              if (published == null) {
                  throw Util.unexpectedNull("published", "published", reader)
              }
              mask0 = mask0 and (0x00000040).inv()
          }
          6 -> {
              scope = kBArticleScopeAdapter.fromJson(reader)
              if (scope == null) {
                  throw Util.unexpectedNull("scope", "scope", reader)
              }
              mask0 = mask0 and (0x00000080).inv()
          }
          7 -> updatedAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
          8 -> {
              version = longAdapter.fromJson(reader)
              if (version == null) {
                  throw Util.unexpectedNull("version", "version", reader)
              }
          }
          9 -> kbUrl = nullableStringAdapter.fromJson(reader)
          10 -> knowledgeBaseId = nullableStringAdapter.fromJson(reader)
          11 -> {
              slug = stringAdapter.fromJson(reader)
              if (slug == null) {
                  throw Util.unexpectedNull("slug", "slug", reader)
              }
          }
          12 -> {
              hash = stringAdapter.fromJson(reader)
              if (hash == null) {
                  throw Util.unexpectedNull("hash", "hash", reader)
              }
          }
          13 -> {
              rawJson = nullableAnyAdapter.fromJson(reader)
              mask0 = mask0 and (0x00004000).inv()
          }
          }
      }
      reader.endObject()
      // True only when all four defaulted keys were present, so every argument is known and the
      // plain constructor is called, with its first parameter left to its default.
      if (mask0 == (0x000040c8).inv()) {
        @Suppress("UNCHECKED_CAST")
        return KusKbArticle(
          articleId = articleId,
          title = title ?: throw Util.missingProperty("title", "title", reader),
          metaDescription = metaDescription,
          htmlBody = htmlBody,
          lang = lang ?: throw Util.missingProperty("lang", "lang", reader),
          published = published!!,
          scope = scope as KBArticleScope,
          updatedAt = updatedAt,
          version = version ?: throw Util.missingProperty("version", "version", reader),
          kbUrl = kbUrl,
          knowledgeBaseId = knowledgeBaseId,
          slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
          hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
          rawJson = rawJson
        )
      }
      // Otherwise at least one tracked bit stays set. For example, a JSON object with no rawJson
      // key leaves mask0 equal to (0x00c8).inv(), so the constructor substitutes its default for
      // rawJson.
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        // The parameter list mirrors the primary constructor, followed by the int mask and the
        // marker type that Kotlin adds to default-argument constructors. Any change to the class's
        // parameters must be matched here and in newInstance.
        localConstructorRef = KusKbArticle::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Any::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, KBArticleScope::class.java,
            Long::class.javaObjectType, Long::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, String::class.java, Any::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      // The leading null fills the first parameter, whose mask bit 0 is never cleared, so its
      // default applies; the trailing null is the marker argument.
      return localConstructorRef!!.newInstance(
          null,
          articleId,
          title ?: throw Util.missingProperty("title", "title", reader),
          metaDescription,
          htmlBody,
          lang ?: throw Util.missingProperty("lang", "lang", reader),
          published,
          scope,
          updatedAt,
          version ?: throw Util.missingProperty("version", "version", reader),
          kbUrl,
          knowledgeBaseId,
          slug ?: throw Util.missingProperty("slug", "slug", reader),
          hash ?: throw Util.missingProperty("hash", "hash", reader),
          rawJson,
          mask0,
          null
      )
  }

  override fun toJson(writer: JsonWriter, value_: KusKbArticle?) {
      // Null articles are rejected here; callers that need null output wrap this adapter with
      // nullSafe().
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Writes the same fourteen keys as options, in the same order, using the same per-field
      // adapters as fromJson.
      writer.beginObject()
      writer.name("article")
      nullableStringAdapter.toJson(writer, value_.articleId)
      writer.name("title")
      stringAdapter.toJson(writer, value_.title)
      writer.name("metaDescription")
      nullableAnyAdapter.toJson(writer, value_.metaDescription)
      writer.name("htmlBody")
      nullableStringAdapter.toJson(writer, value_.htmlBody)
      writer.name("lang")
      stringAdapter.toJson(writer, value_.lang)
      writer.name("published")
      booleanAdapter.toJson(writer, value_.published)
      writer.name("scope")
      kBArticleScopeAdapter.toJson(writer, value_.scope)
      writer.name("updatedAt")
      nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.updatedAt)
      writer.name("version")
      longAdapter.toJson(writer, value_.version)
      writer.name("kbUrl")
      nullableStringAdapter.toJson(writer, value_.kbUrl)
      writer.name("knowledgeBaseId")
      nullableStringAdapter.toJson(writer, value_.knowledgeBaseId)
      writer.name("slug")
      stringAdapter.toJson(writer, value_.slug)
      writer.name("hash")
      stringAdapter.toJson(writer, value_.hash)
      writer.name("rawJson")
      nullableAnyAdapter.toJson(writer, value_.rawJson)
      writer.endObject()
  }
}
