/*
 * Turns knowledge-base JSON:API documents into KusKbCategory and KusKbArticle objects for Moshi.
 * Moshi picks each @FromJson method by its return type and supplies the other adapters that method
 * asks for. Each method first reads the envelope (KusObjectBaseModel or KusArrayBaseModel). It
 * then converts the resources of the matching type from their attributes map, copying the resource
 * id onto the result, since the attributes hold no id.
 */
package com.dranebex.core.adapters.moshi.kb

import com.dranebex.core.models.KusArrayBaseModel
import com.dranebex.core.models.KusModel
import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

/** JSON:API documents of the knowledge base: a category with its subcategories and articles, articles. */
internal class KusKbEnvelopeJsonAdapter {

    /**
     * Yields null for any other resource type, so callers can drop non-articles with mapNotNull.
     */
    private fun KusModel.toArticle(adapter: JsonAdapter<KusKbArticle>) =
        if (type == KusModelType.KB_ARTICLE) adapter.fromJsonValue(attributes)?.also { it.id = id.orEmpty() } else null

    private fun KusModel.toCategory(adapter: JsonAdapter<KusKbCategory>) =
        if (type == KusModelType.KB_CATEGORY) adapter.fromJsonValue(attributes)?.also { it.id = id.orEmpty() } else null

    @FromJson
    fun fromJsonCategory(
        reader: JsonReader,
        categoryAdapter: JsonAdapter<KusKbCategory>,
        articleAdapter: JsonAdapter<KusKbArticle>,
        objectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>
    ): KusKbCategory? {
        val document = objectBaseModelAdapter.fromJson(reader) ?: return null
        // A document with no primary resource, or whose primary resource is not a category, yields
        // null rather than an empty category.
        val category = document.data?.toCategory(categoryAdapter) ?: return null
        val included = document.included.orEmpty()
        // Every kb_category in included becomes a subcategory and every kb_article becomes an
        // article, both in included order; other types are skipped.
        category.subcategories = included.mapNotNull { it.toCategory(categoryAdapter) }.toMutableList()
        category.articles = included.mapNotNull { it.toArticle(articleAdapter) }.toMutableList()
        return category
    }

    /** An article document, or (inside other documents) an article's bare attributes. */
    @FromJson
    fun fromJsonArticle(
        reader: JsonReader,
        articleAdapter: JsonAdapter<KusKbArticle>,
        objectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>
    ): KusKbArticle? {
        val value = reader.readJsonValue()
        // Without a top-level data key the value is taken as the article's own attributes; with
        // one, it is read as an envelope.
        if ((value as? Map<*, *>)?.containsKey("data") != true) return articleAdapter.fromJsonValue(value)
        return objectBaseModelAdapter.fromJsonValue(value)?.data?.toArticle(articleAdapter)
    }

    /**
     * Reads a list envelope and keeps only the kb_article resources from data; a document without
     * data yields null, not an empty list.
     */
    @FromJson
    fun fromJsonArticles(
        reader: JsonReader,
        articleAdapter: JsonAdapter<KusKbArticle>,
        arrayBaseModelAdapter: JsonAdapter<KusArrayBaseModel>
    ): List<KusKbArticle>? = arrayBaseModelAdapter.fromJson(reader)?.data?.mapNotNull { it.toArticle(articleAdapter) }
}
