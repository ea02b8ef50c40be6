/*
 * Retrofit declaration of the customer-facing chat endpoints. Each suspend function sends one HTTP
 * request and returns the body decoded by the configured converters, or throws HttpException for a
 * non-2xx answer. The paths start with a slash, so Retrofit resolves them against the root of the
 * base URL, dropping any path the base URL has. Some calls answer with a raw KusObjectBaseModel
 * envelope or a ResponseBody instead of a typed model, which leaves the caller to read them.
 */
package com.dranebex.core.network.api

import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusIdentityPostBody
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.models.chat.KusAssistantInitNetworkPostBody
import com.dranebex.core.models.chat.KusAssistantMessageNetworkPostBody
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatAttachmentNetworkPostBody
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageNetworkPostBody
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationCreateNetworkPostBody
import com.dranebex.core.models.chat.KusConversationDescribeNetworkPostBody
import com.dranebex.core.models.chat.KusConversationEndNetworkPostBody
import com.dranebex.core.models.chat.KusCurrentCustomer
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.chat.KusDeliveredNetworkPostBody
import com.dranebex.core.models.chat.KusMessagePage
import com.dranebex.core.models.chat.KusReadNetworkPostBody
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusSatisfactionNetworkPostBody
import com.dranebex.core.models.chat.KusUser
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The customer's chat calls; every request carries the tracking token. */
internal interface KusClientChatApi {
    /**
     * Sends the customer's JWT and returns the customer the backend matched to it.
     */
    @POST("/c/v1/identity")
    suspend fun identity(@Body body: KusIdentityPostBody): KusIdentifiedCustomer

    @GET("/c/v1/customers/current")
    suspend fun getCurrentCustomer(): KusCurrentCustomer

    /**
     * Answers with the raw envelope; the caller reads the updated customer from it.
     */
    @PATCH("/c/v1/customers/current")
    suspend fun describeCustomer(@Body body: KusCustomerDescribeAttributes): KusObjectBaseModel

    @GET("/c/v1/users/{userId}")
    suspend fun getUser(@Path("userId") userId: String): KusUser

    @POST("/c/v1/conversations")
    suspend fun createConversation(@Body body: KusConversationCreateNetworkPostBody): KusConversation

    @GET("/c/v1/conversations")
    suspend fun fetchConversations(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("brand") brandId: String?
    ): List<KusConversation>

    @GET("/c/v1/conversations/{conversationId}")
    suspend fun getConversationById(@Path("conversationId") conversationId: String): KusConversation

    @PATCH("/c/v1/conversations/{conversationId}/custom")
    suspend fun describeConversation(
        @Path("conversationId") conversationId: String,
        @Body body: KusConversationDescribeNetworkPostBody
    ): KusObjectBaseModel

    @PUT("/c/v1/conversations/{conversationId}")
    suspend fun endConversation(
        @Path("conversationId") conversationId: String,
        @Body body: KusConversationEndNetworkPostBody
    ): KusConversation

    /**
     * All message ids travel in one ids query value, so the caller builds that joined string.
     */
    @PUT("/c/v1/conversations/{conversationId}/messages/read")
    suspend fun markRead(
        @Path("conversationId") conversationId: String,
        @Query("ids") messageIds: String,
        @Body body: KusReadNetworkPostBody
    ): KusObjectBaseModel

    /**
     * Defaults to a body with delivered true. A Kotlin default works here because the call site
     * fills in the value before Retrofit's proxy sees the call.
     */
    @PUT("/c/v1/conversations/{conversationId}/messages/delivered")
    suspend fun markAsDelivered(
        @Path("conversationId") conversationId: String,
        @Query("ids") messageIds: String,
        @Body body: KusDeliveredNetworkPostBody = KusDeliveredNetworkPostBody(true)
    ): KusObjectBaseModel

    @POST("/c/v1/chat/messages")
    suspend fun postChatMessage(@Body body: KusChatMessageNetworkPostBody): KusChatMessage

    /**
     * Same endpoint as getChatMessagesBeforeTimestamp, but paged by page number instead of a
     * before cursor.
     */
    @GET("/c/v1/conversations/{conversationId}/messages")
    suspend fun getHistoricChatMessages(
        @Path("conversationId") conversationId: String,
        @Query("page") page: Int,
        @Query("pageSize") size: Int
    ): KusMessagePage

    /**
     * Cursor paging by the before value; a null timestamp omits the parameter.
     */
    @GET("/c/v1/conversations/{conversationId}/messages")
    suspend fun getChatMessagesBeforeTimestamp(
        @Path("conversationId") conversationId: String,
        @Query("before") timestamp: String?,
        @Query("pageSize") size: Int
    ): KusMessagePage

    /** Answers the attachment document with the presigned upload form in its "meta". */
    @POST("/c/v1/chat/attachments")
    suspend fun createAttachment(@Body body: KusChatAttachmentNetworkPostBody): okhttp3.ResponseBody

    @GET("/c/v1/chat/messages/{messageId}/attachments/{attachmentId}")
    suspend fun getAttachmentDetails(
        @Path("messageId") messageId: String,
        @Path("attachmentId") attachmentId: String
    ): KusChatAttachment

    /**
     * Returns the updated satisfaction record decoded from the answer.
     */
    @PUT("/c/v1/satisfaction/{satisfactionId}/response")
    suspend fun submitSatisfactionForm(
        @Path("satisfactionId") satisfactionId: String,
        @Body body: KusSatisfactionNetworkPostBody
    ): KusSatisfaction

    /**
     * This is a POST, not a GET: the body names the assistant and the optional dialog to start,
     * and the answer is the assistant with its opening messages.
     */
    @POST("/c/v1/assistants/init")
    suspend fun getAssistant(@Body body: KusAssistantInitNetworkPostBody): KusAssistant

    /**
     * Assistant messages go to their own endpoint, separate from postChatMessage.
     */
    @POST("/c/v1/chat/assistant/messages")
    suspend fun postAssistantMessage(@Body body: KusAssistantMessageNetworkPostBody): KusChatMessage
}
