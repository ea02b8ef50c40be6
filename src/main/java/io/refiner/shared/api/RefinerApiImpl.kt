/*
 * Sends the SDK's calls to a JSON HTTP API and returns each reply as a BaseResponse. Each public
 * method POSTs its request object to a path under mobile-sdk/v1/ that includes the project id.
 * Every call goes through apiRequest, which sets the JSON content type, the optional body, the
 * optional bearer token and the base URL chosen by environment. One HttpClient per instance holds
 * the shared JSON rules, logging and timeouts.
 */
package io.refiner.shared.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.json.json
import io.refiner.shared.model.BaseResponse
import io.refiner.shared.model.request.FormActionRequest
import io.refiner.shared.model.request.IdentifyUserRequest
import io.refiner.shared.model.request.ShowFormRequest
import io.refiner.shared.model.request.SubmitFormRequest
import io.refiner.shared.model.request.TrackEventRequest
import io.refiner.shared.model.request.TrackScreenRequest
import kotlinx.serialization.json.Json
import co.touchlab.stately.ensureNeverFrozen

class RefinerApiImpl(
	private val log: co.touchlab.kermit.Logger,
	engine: HttpClientEngine,
	private val environment: Environment
) : RefinerApi {
	private val client: HttpClient = HttpClient(engine) {
		install(ContentNegotiation) {
			// ignoreUnknownKeys lets replies carry fields the models lack; explicitNulls = false
			// leaves null properties out of request bodies, and encodeDefaults = true still sends
			// properties left at their default value.
			json(Json {
				prettyPrint = true
				isLenient = true
				ignoreUnknownKeys = true
				explicitNulls = false;
				encodeDefaults = true
			})
		}
		// Routes the client's log lines to the injected logger at verbose level; LogLevel.ALL
		// includes headers and bodies.
		install(Logging) {
			logger = object : Logger {
				override fun log(message: String) {
					log.v(messageString = message)
				}
			}
			level = LogLevel.ALL
		}
		// Each limit is 30000 ms, that is 30 seconds: for the whole request, for connecting, and
		// for socket inactivity.
		install(HttpTimeout) {
			requestTimeoutMillis = 30000L
			connectTimeoutMillis = 30000L
			socketTimeoutMillis = 30000L
		}
	}

	/**
	 * Makes any later attempt to freeze this instance fail on Kotlin/Native, so its mutable client
	 * stays usable.
	 */
	init {
		ensureNeverFrozen()
	}

	/**
	 * A null body sends no body and a null token sends no Authorization header. Setting
	 * encodedPath after takeFrom replaces any path the base URL had, so for project id p1 the
	 * dismiss call keeps the base URL's scheme and host with path mobile-sdk/v1/p1/dismiss-form.
	 */
	private fun HttpRequestBuilder.apiRequest(
		path: String,
		body: Any? = null,
		token: String?,
	) {
		contentType(ContentType.Application.Json)
		body?.let {
			if (it is OutgoingContent) {
				setBody(it)
			} else {
				setBody(it)
			}
		}
		token?.let {
			header(HttpHeaders.Authorization, "Bearer $token")
		}
		val baseUrl = getUrl(environment)
		url {
			takeFrom(baseUrl)
			encodedPath = path
		}
	}

	override suspend fun dismissForm(
		formActionRequest: FormActionRequest,
		projectId: String,
		token: String?,
	): BaseResponse {
		// body() decodes the reply JSON into BaseResponse; a reply that cannot be decoded throws
		// instead of returning.
		return client.post {
			apiRequest(
				"mobile-sdk/v1/$projectId/dismiss-form", formActionRequest, token
			)
		}.body()
	}

	override suspend fun identifyUser(
		identifyUserRequest: IdentifyUserRequest,
		projectId: String,
		token: String?,
	): BaseResponse {
		return client.post {
			apiRequest(
				"mobile-sdk/v1/$projectId/identify-user", identifyUserRequest, token
			)
		}.body()
	}

	override suspend fun markFormAsShown(
		formActionRequest: FormActionRequest,
		projectId: String,
		token: String?,
	): BaseResponse {
		return client.post {
			apiRequest(
				"mobile-sdk/v1/$projectId/mark-form-as-shown", formActionRequest, token
			)
		}.body()
	}

	override suspend fun partialSubmitForm(
		submitFormRequest: SubmitFormRequest,
		projectId: String,
		token: String?,
	): BaseResponse {
		return client.post {
			apiRequest(
				"mobile-sdk/v1/$projectId/submit-form", submitFormRequest, token
			)
		}.body()
	}

	override suspend fun showForm(
		showFormRequest: ShowFormRequest,
		projectId: String,
		token: String?,
	): BaseResponse {
		return client.post {
			apiRequest(
				"mobile-sdk/v1/$projectId/show-form", showFormRequest, token
			)
		}.body()
	}

	override suspend fun submitForm(
		submitFormRequest: SubmitFormRequest,
		projectId: String,
		token: String?,
	): BaseResponse {
		return client.post {
			apiRequest(
				"mobile-sdk/v1/$projectId/submit-form", submitFormRequest, token
			)
		}.body()
	}

	override suspend fun trackEvent(
		trackEventRequest: TrackEventRequest,
		projectId: String,
		token: String?,
	): BaseResponse {
		return client.post {
			apiRequest(
				"mobile-sdk/v1/$projectId/track-event", trackEventRequest, token
			)
		}.body()
	}

	override suspend fun trackScreen(
		trackScreenRequest: TrackScreenRequest,
		projectId: String,
		token: String?,
	): BaseResponse {
		// Only the track-screen path segment and the request type differ from the other calls.
		return client.post {
			apiRequest(
				"mobile-sdk/v1/$projectId/track-screen", trackScreenRequest, token
			)
		}.body()
	}
}
