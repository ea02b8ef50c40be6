/*
 * Wraps each backend call of RefinerApi in a cold Flow that emits a loading state first and then
 * one result state. Each public method delegates to a private suspend function that reads identity
 * values (user id, project id, signature, locale, token) from key-value Settings, copies them into
 * the request, calls the API and stores any token the response returns. Settings is the only
 * shared state, so a token or signature written by one call is what the next call sends. Failures
 * are caught and returned as a DataState carrying an error string rather than thrown to the
 * collector.
 */
package io.refiner.shared.businessmodel

import io.refiner.shared.LibKoinComponent
import io.refiner.shared.api.RefinerApi
import io.refiner.shared.ext.addUpdateJsoObject
import io.refiner.shared.ext.toJsonElement
import io.refiner.shared.ext.toJsonString
import io.refiner.shared.injectLogger
import io.refiner.shared.model.BaseResponse
import io.refiner.shared.model.DataState
import io.refiner.shared.model.request.FormActionRequest
import io.refiner.shared.model.request.IdentifyUserRequest
import io.refiner.shared.model.request.ShowFormRequest
import io.refiner.shared.model.request.SubmitFormRequest
import io.refiner.shared.model.request.TrackEventRequest
import io.refiner.shared.model.request.TrackScreenRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.koin.core.component.inject
import co.touchlab.kermit.Severity
import co.touchlab.stately.ensureNeverFrozen
import com.russhwolf.settings.Settings

/**
 * Keeps no mutable fields of its own; every identity value is read from Settings at the moment it
 * is used, so concurrent or later calls always see the latest stored value.
 */
class RefinerModel : LibKoinComponent {
  companion object {
    /**
     * These messages are returned as the error of a DataState when the USER_ID or PROJECT_ID key
     * is absent; in that case no request is sent.
     */
    private const val USER_ID_REQUIRED = "UserId is required!"
    private const val PROJECT_ID_REQUIRED = "ProjectId is required!"
  }

  /**
   * Every log call below is wrapped in a minSeverity check so the message, including any JSON
   * serialization, is only built when that level is enabled.
   */
  private val log by injectLogger(this)

  // Lazy init settings
  private val settings: Settings by inject()

  /**
   * Resolved lazily through Koin on first access, which is the first network call rather than
   * construction.
   */
  private val refinerApi: RefinerApi by inject()

  /**
   * Marks the instance so that freezing it on Kotlin/Native raises an error rather than making its
   * state immutable.
   */
  init {
    ensureNeverFrozen()
  }

  // region Network
  private suspend fun dismissFormViaNetwork(formActionRequest: FormActionRequest): DataState<BaseResponse> {
    // Everything, including reading settings and building the request, sits inside the try, so any
    // Exception becomes the dismissForm error state instead of propagating into the Flow.
    try {
      // The user id is checked before the project id, so when both are missing the caller sees
      // USER_ID_REQUIRED.
      val userId = this.userId ?: return DataState(error = USER_ID_REQUIRED)

      // Add the userId to the request
      val req = formActionRequest.copy(
        contactRemoteId = userId,
        contactRemoteIdSignature = signature,
      )

      // Checked only after the request copy is built; the copy itself cannot fail, so the order
      // only affects which error wins.
      val projectId = this.projectId ?: return DataState(error = PROJECT_ID_REQUIRED)

      // Send the DismissForm request
      val response = refinerApi.dismissForm(req, projectId, token)

      // Persist the new token
      response.token?.let {
        // A response without a token leaves the previously stored token in place rather than
        // clearing it.
        setToken(it)
      }

      // The three Info lines bracket the request summary with separator lines; the summary uses
      // the formUuid of the caller's request, not the copied one.
      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }
      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "DismissForm request sent for formId: ${formActionRequest.formUuid}")
      }
      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }

      return DataState(data = response)
    } catch (exception: Exception) {
      if (log.config.minSeverity <= Severity.Error) {
        log.processLog(Severity.Error, log.tag, exception, "Unable to send dismissForm!")
      }
      return DataState(error = "Unable to dismissForm!")
    }
  }

  private suspend fun identifyUserViaNetwork(identifyUserRequest: IdentifyUserRequest): DataState<BaseResponse> {
    try {
      // Unlike the other calls, identifyUser needs no stored user id: the request's own
      // contactRemoteId is sent as given, and no stored signature or locale is added.
      val projectId = this.projectId ?: return DataState(error = PROJECT_ID_REQUIRED)

      val response = refinerApi.identifyUser(identifyUserRequest, projectId, token)

      // Persist the new token
      response.token?.let {
        setToken(it)
      }

      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }
      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "IdentifyUser request sent")
      }
      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "userId: ${identifyUserRequest.contactRemoteId}")
      }
      identifyUserRequest.contactAttributes?.let {
        if (log.config.minSeverity <= Severity.Info) {
          log.processLog(Severity.Info, log.tag, null, "userTraits: ${it.toJsonString()}")
        }
      }
      identifyUserRequest.locale?.let {
        if (log.config.minSeverity <= Severity.Info) {
          log.processLog(Severity.Info, log.tag, null, "locale: $it")
        }
      }
      // The request's signature is logged only as a mask, then written to settings after the call
      // succeeds; a null value removes the stored SIGNATURE, so later requests go out without one.
      // If the API call throws, the stored signature is left untouched.
      val contactRemoteIdSignature = identifyUserRequest.contactRemoteIdSignature
      if (contactRemoteIdSignature != null) {
        if (log.config.minSeverity <= Severity.Info) {
          log.processLog(Severity.Info, log.tag, null, "signature: ***")
        }
      }

      // Update signature
      // note: might be NULL, but it's OK because it's not required and will
      // override existing value
      setSignature(contactRemoteIdSignature)

      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }

      return DataState(data = response)
    } catch (exception: Exception) {
      if (log.config.minSeverity <= Severity.Error) {
        log.processLog(Severity.Error, log.tag, exception, "Unable to identify user!")
      }
      return DataState(error = "Unable to identify user")
    }
  }

  /**
   * Follows the same steps as dismissForm: require a stored user id, attach it with the stored
   * signature, require a project id, send, then store any returned token.
   */
  private suspend fun markFormAsShownViaNetwork(formActionRequest: FormActionRequest): DataState<BaseResponse> {
    try {
      val userId = this.userId ?: return DataState(error = USER_ID_REQUIRED)

      // Add the userId to the request
      val req = formActionRequest.copy(
        contactRemoteId = userId,
        contactRemoteIdSignature = signature,
      )

      val projectId = this.projectId ?: return DataState(error = PROJECT_ID_REQUIRED)

      // Send the MarkFormAsShown request
      val response = refinerApi.markFormAsShown(req, projectId, token)

      // Persist the new token
      response.token?.let {
        setToken(it)
      }

      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }
      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "MarkFormAsShown request sent for formId: ${formActionRequest.formUuid}")
      }
      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }

      return DataState(data = response)
    } catch (exception: Exception) {
      if (log.config.minSeverity <= Severity.Error) {
        log.processLog(Severity.Error, log.tag, exception, "Unable to send markFormAsShown!")
      }
      return DataState(error = "Unable to send markFormAsShown!")
    }
  }

  /**
   * Besides the identity fields, this call merges stored contextual data into the contact
   * attributes before sending.
   */
  private suspend fun partialSubmitFormViaNetwork(submitFormRequest: SubmitFormRequest): DataState<BaseResponse> {
    try {
      val userId = this.userId ?: return DataState(error = USER_ID_REQUIRED)

      // Load contextual data and add this to the attributes
      val jsonElement = contextualData?.let {
        val attributes = submitFormRequest.contactAttributes?.toJsonElement()?.let { element -> element.jsonObject }
        if (attributes != null) {
          // The stored contextual data is parsed from a string and cast to JsonObject; a value that does
          // not parse to that type throws and the call returns the partialSubmitForm error state.
          val contextual = Json.parseToJsonElement(it) as JsonObject
          attributes.addUpdateJsoObject(contextual)
        } else {
          null
        }
      } ?: submitFormRequest.contactAttributes

      // Only contactAttributes, contactRemoteId and contactRemoteIdSignature are replaced;
      // accountAttributes and the form fields pass through from the caller's request.
      val request = submitFormRequest.copy(
        contactAttributes = jsonElement,
        contactRemoteId = userId,
        contactRemoteIdSignature = signature,
      )

      // The contextual merge above runs before this check, so a bad contextual string is reported
      // as a partialSubmitForm failure even when the project id is also missing.
      val projectId = this.projectId ?: return DataState(error = PROJECT_ID_REQUIRED)

      // Send the PartialSubmitForm request
      val response = refinerApi.partialSubmitForm(request, projectId, token)

      // Persist the new token
      response.token?.let {
        setToken(it)
      }

      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }
      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "PartialSubmitForm request sent for formId: ${submitFormRequest.formUuid}")
      }

      // Logs the merged attributes that were actually sent, not the caller's original
      // contactAttributes.
      if (jsonElement != null) {
        if (log.config.minSeverity <= Severity.Info) {
          log.processLog(Severity.Info, log.tag, null, jsonElement.toJsonString().toString())
        }
      }

      submitFormRequest.accountAttributes?.let {
        if (log.config.minSeverity <= Severity.Info) {
          log.processLog(Severity.Info, log.tag, null, it.toJsonString().toString())
        }
      }

      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }

      return DataState(data = response)
    } catch (exception: Exception) {
      if (log.config.minSeverity <= Severity.Error) {
        log.processLog(Severity.Error, log.tag, exception, "Unable to send partialSubmitForm!")
      }
      return DataState(error = "Unable to send partialSubmitForm!")
    }
  }

  /**
   * Also attaches the stored locale, overriding any locale on the caller's request, including with
   * null when none is stored.
   */
  private suspend fun showFormViaNetwork(showFormRequest: ShowFormRequest): DataState<BaseResponse> {
    try {
      val userId = this.userId ?: return DataState(error = USER_ID_REQUIRED)

      // Add the userId to the request
      val req = showFormRequest.copy(
        contactRemoteId = userId,
        locale = locale,
        contactRemoteIdSignature = signature,
      )

      val projectId = this.projectId ?: return DataState(error = PROJECT_ID_REQUIRED)

      // Send the ShowForm request
      val response = refinerApi.showForm(req, projectId, token)

      // Persist the new token
      response.token?.let {
        setToken(it)
      }

      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }
      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "ShowForm request sent for formId: ${showFormRequest.formUuid}")
      }
      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }

      return DataState(data = response)
    } catch (exception: Exception) {
      if (log.config.minSeverity <= Severity.Error) {
        log.processLog(Severity.Error, log.tag, exception, "Unable to send showForm!")
      }
      return DataState(error = "Unable to send showForm!")
    }
  }

  /**
   * Same merge and identity steps as partialSubmitForm; only the endpoint, the log text and the
   * error string differ.
   */
  @Suppress("ktlint:standard:max-line-length")
  private suspend fun submitFormViaNetwork(submitFormRequest: SubmitFormRequest): DataState<BaseResponse> {
    try {
      val userId = this.userId ?: return DataState(error = USER_ID_REQUIRED)

      // Load contextual data and add this to the attributes
      val jsonElement = contextualData?.let {
        val attributes = submitFormRequest.contactAttributes?.toJsonElement()?.let { element -> element.jsonObject }
        if (attributes != null) {
          // Same merge as partialSubmitForm: contextual data is added only when contact attributes
          // exist, and a stored string that cannot be cast to JsonObject ends in the submitForm error
          // state.
          val contextual = Json.parseToJsonElement(it) as JsonObject
          attributes.addUpdateJsoObject(contextual)
        } else {
          null
        }
      } ?: submitFormRequest.contactAttributes

      // Add the userId to the request
      val req = submitFormRequest.copy(
        contactAttributes = jsonElement,
        contactRemoteId = userId,
        contactRemoteIdSignature = signature,
      )

      // Reached only after the user id check and the contextual merge have both succeeded.
      val projectId = this.projectId ?: return DataState(error = PROJECT_ID_REQUIRED)

      // Send the SubmitForm request
      val response = refinerApi.submitForm(req, projectId, token)

      // Persist the new token
      response.token?.let {
        // Token replacement works as in the other calls, so a later request uses this token.
        setToken(it)
      }

      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }
      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "SubmitForm request sent for formId: ${submitFormRequest.formUuid}")
      }

      if (jsonElement != null) {
        if (log.config.minSeverity <= Severity.Info) {
          log.processLog(Severity.Info, log.tag, null, jsonElement.toJsonString().toString())
        }
      }

      submitFormRequest.accountAttributes?.let {
        if (log.config.minSeverity <= Severity.Info) {
          log.processLog(Severity.Info, log.tag, null, it.toJsonString().toString())
        }
      }

      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }

      return DataState(data = response)
    } catch (exception: Exception) {
      if (log.config.minSeverity <= Severity.Error) {
        log.processLog(Severity.Error, log.tag, exception, "Unable to send submitForm!")
      }
      return DataState(error = "Unable to submitForm!")
    }
  }

  /**
   * Like showForm, attaches user id, stored locale and stored signature before sending.
   */
  private suspend fun trackEventViaNetwork(trackEventRequest: TrackEventRequest): DataState<BaseResponse> {
    try {
      val userId = this.userId ?: return DataState(error = USER_ID_REQUIRED)

      // Add the userId to the request
      val req = trackEventRequest.copy(
        contactRemoteId = userId,
        locale = locale,
        contactRemoteIdSignature = signature,
      )

      val projectId = this.projectId ?: return DataState(error = PROJECT_ID_REQUIRED)

      // Send the TrackEvent request
      val response = refinerApi.trackEvent(req, projectId, token)

      // Persist the new token
      response.token?.let {
        setToken(it)
      }

      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }
      if (log.config.minSeverity <= Severity.Info) {
        // The request is identified in the log only by its event name; no attributes are printed.
        log.processLog(Severity.Info, log.tag, null, "TrackEvent request sent for eventName: ${trackEventRequest.eventName}")
      }
      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }

      return DataState(data = response)
    } catch (exception: Exception) {
      if (log.config.minSeverity <= Severity.Error) {
        log.processLog(Severity.Error, log.tag, exception, "Unable to trackEvent!")
      }
      return DataState(error = "Unable to trackEvent")
    }
  }

  /**
   * Same identity copy as trackEvent, sent to the screen-tracking endpoint.
   */
  private suspend fun trackScreenViaNetwork(trackScreenRequest: TrackScreenRequest): DataState<BaseResponse> {
    try {
      val userId = this.userId ?: return DataState(error = USER_ID_REQUIRED)

      // Add the userId to the request
      val req = trackScreenRequest.copy(
        contactRemoteId = userId,
        locale = locale,
        contactRemoteIdSignature = signature,
      )

      val projectId = this.projectId ?: return DataState(error = PROJECT_ID_REQUIRED)

      // Send the TrackScreen request
      val response = refinerApi.trackScreen(req, projectId, token)

      // Persist the new token
      response.token?.let {
        setToken(it)
      }

      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }
      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "TrackScreen request sent for eventName: ${trackScreenRequest.screenName}")
      }
      if (log.config.minSeverity <= Severity.Info) {
        log.processLog(Severity.Info, log.tag, null, "*************")
      }

      return DataState(data = response)
    } catch (exception: Exception) {
      if (log.config.minSeverity <= Severity.Error) {
        log.processLog(Severity.Error, log.tag, exception, "Unable to trackScreen!")
      }
      // Any failure, from settings, the API or the token write, ends here with a fixed message.
      return DataState(error = "Unable to trackScreen!")
    }
  }
  // endregion

  // region API
  fun dismissForm(formActionRequest: FormActionRequest): Flow<DataState<BaseResponse>> = flow {
    // The flow is cold: nothing is sent until it is collected, and each collection repeats the
    // request. A collector receives exactly two values, loading first, then a state holding either
    // data or an error.
    emit(DataState(isLoading = true))

    val response = dismissFormViaNetwork(formActionRequest)
    emit(response)
  }

  fun identifyUser(identifyUserRequest: IdentifyUserRequest): Flow<DataState<BaseResponse>> = flow {
    // Emitting loading before the suspend call lets a collector show progress while the request is
    // in flight.
    emit(DataState(isLoading = true))

    val response = identifyUserViaNetwork(identifyUserRequest)
    emit(response)
  }

  fun markFormAsShown(formActionRequest: FormActionRequest): Flow<DataState<BaseResponse>> = flow {
    // Same two-step emission as dismissForm; the second value comes from
    // markFormAsShownViaNetwork.
    emit(DataState(isLoading = true))

    val response = markFormAsShownViaNetwork(formActionRequest)
    emit(response)
  }

  fun partialSubmitForm(submitFormRequest: SubmitFormRequest): Flow<DataState<BaseResponse>> = flow {
    // The contextual merge runs inside the flow, so it reads the contextual data stored at
    // collection time, not at the time this method was called.
    emit(DataState(isLoading = true))

    val response = partialSubmitFormViaNetwork(submitFormRequest)
    emit(response)
  }

  fun showForm(showFormRequest: ShowFormRequest): Flow<DataState<BaseResponse>> = flow {
    // A collector can tell the final state from loading because the result states built below
    // never set isLoading.
    emit(DataState(isLoading = true))

    val response = showFormViaNetwork(showFormRequest)
    emit(response)
  }

  fun submitForm(submitFormRequest: SubmitFormRequest): Flow<DataState<BaseResponse>> = flow {
    // Same pattern; each collection triggers a fresh submission.
    emit(DataState(isLoading = true))

    val response = submitFormViaNetwork(submitFormRequest)
    emit(response)
  }

  fun trackEvent(trackEventRequest: TrackEventRequest): Flow<DataState<BaseResponse>> = flow {
    // Same pattern as the other API methods.
    emit(DataState(isLoading = true))

    val response = trackEventViaNetwork(trackEventRequest)
    emit(response)
  }

  fun trackScreen(trackScreenRequest: TrackScreenRequest): Flow<DataState<BaseResponse>> = flow {
    // Same pattern as the other API methods.
    emit(DataState(isLoading = true))

    val response = trackScreenViaNetwork(trackScreenRequest)
    emit(response)
  }
  // endregion

  // region Variables
  private val token: String?
    get() {
      // Stored under TOKEN; stays null until the first response that carries a token.
      return settings.getStringOrNull("TOKEN")
    }

  private fun setToken(token: String) {
    // Overwrites the previous token; there is no path in this class that clears it.
    settings.putString("TOKEN", token)
  }

  private val signature: String?
    get() {
      // Null either before any identifyUser call with a signature or after one that had none.
      return settings.getStringOrNull("SIGNATURE")
    }

  private fun setSignature(signature: String? = null) {
    // A null argument removes the key instead of storing a value, so the getter then returns null.
    if (signature != null) {
      settings.putString("SIGNATURE", signature)
    } else {
      settings.remove("SIGNATURE")
    }
  }

  private val userId: String?
    get() {
      // This class only reads USER_ID and never writes it; while it is absent, every call except
      // identifyUser returns USER_ID_REQUIRED.
      return settings.getStringOrNull("USER_ID")
    }

  private val projectId: String?
    get() {
      // Read by every network call; while absent, no request is sent and PROJECT_ID_REQUIRED is
      // returned.
      return settings.getStringOrNull("PROJECT_ID")
    }

  private val contextualData: String?
    get() {
      // Stored as a raw JSON string and parsed on each submit; it must parse to a JSON object for
      // the merge to succeed.
      return settings.getStringOrNull("CONTEXTUAL_DATA")
    }

  private val locale: String?
    get() {
      // Added only to showForm, trackEvent and trackScreen requests; identifyUser logs and sends
      // the request's own locale instead.
      return settings.getStringOrNull("LOCALE")
    }
  // endregion
}
