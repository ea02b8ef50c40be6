package com.dranebex.core.network.api

import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.models.kb.KusKnowledgeBaseConfig
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The public knowledge base: settings, categories, articles and search. */
internal interface KusPublicKbApi {
    @GET("/c/v1/kb/{knowledgeBaseId}/settings")
    suspend fun getKnowledgeBaseSettings(@Path("knowledgeBaseId") knowledgeBaseId: String): KusKnowledgeBaseConfig

    @GET("/c/v1/kb/{knowledgeBaseId}/categories/root")
    suspend fun getRootCategory(
        @Path("knowledgeBaseId") knowledgeBaseId: String,
        @Query("lang") locale: String
    ): KusKbCategory

    /** One page of a category: page is how many of its entries the app already holds. */
    @GET("/c/v1/kb/{knowledgeBaseId}/categories/{categoryId}")
    suspend fun getCategory(
        @Path("categoryId") categoryId: String,
        @Path("knowledgeBaseId") knowledgeBaseId: String,
        @Query("page") page: Int,
        @Query("lang") locale: String
    ): KusKbCategory

    @GET("/c/v1/kb/{knowledgeBaseId}/articles/{articleId}")
    suspend fun getArticle(
        @Path("articleId") articleId: String,
        @Path("knowledgeBaseId") knowledgeBaseId: String,
        @Query("lang") locale: String
    ): KusKbArticle

    @GET("/c/v1/kb/{knowledgeBaseId}/search")
    suspend fun searchArticles(
        @Path("knowledgeBaseId") knowledgeBaseId: String,
        @Query("term") term: String,
        @Query("lang") locale: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): List<KusKbArticle>
}
