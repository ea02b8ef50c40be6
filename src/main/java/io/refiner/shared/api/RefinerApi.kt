/*
 * Declares the suspending calls to the survey backend: identifying a user, showing a form, marking
 * it shown or dismissed, submitting it, and tracking events and screens. Each call takes a typed
 * request body, the project id and a nullable token. Every call returns the same BaseResponse
 * shape, so callers read component, styles, message and token from one type whatever the endpoint.
 */
package io.refiner.shared.api

import io.refiner.shared.model.BaseResponse
import io.refiner.shared.model.request.FormActionRequest
import io.refiner.shared.model.request.IdentifyUserRequest
import io.refiner.shared.model.request.ShowFormRequest
import io.refiner.shared.model.request.SubmitFormRequest
import io.refiner.shared.model.request.TrackEventRequest
import io.refiner.shared.model.request.TrackScreenRequest

/**
 * Every member is a suspend function, so calls must run inside a coroutine or another suspend
 * function.
 */
interface RefinerApi {

    suspend fun identifyUser(
        identifyUserRequest: IdentifyUserRequest,
        projectId: String,
        token: String?
    ): BaseResponse

    suspend fun showForm(
        showFormRequest: ShowFormRequest,
        projectId: String,
        token: String?
    ): BaseResponse


    /**
     * markFormAsShown and dismissForm share FormActionRequest, so the same request object can be
     * passed to either call.
     */
    suspend fun markFormAsShown(
        formActionRequest: FormActionRequest,
        projectId: String,
        token: String?
    ): BaseResponse

    suspend fun dismissForm(
        formActionRequest: FormActionRequest,
        projectId: String,
        token: String?
    ): BaseResponse

    suspend fun submitForm(
        submitFormRequest: SubmitFormRequest,
        projectId: String,
        token: String?
    ): BaseResponse

    suspend fun trackEvent(
        trackEventRequest: TrackEventRequest,
        projectId: String,
        token: String?
    ): BaseResponse

    suspend fun trackScreen(
        trackScreenRequest: TrackScreenRequest,
        projectId: String,
        token: String?
    ): BaseResponse

    /**
     * Takes the same request type as a full submit and posts to the same endpoint, so partial and
     * final submissions differ only by the request's isPartialSubmit.
     */
    suspend fun partialSubmitForm(
        submitFormRequest: SubmitFormRequest,
        projectId: String,
        token: String?
    ): BaseResponse
}
