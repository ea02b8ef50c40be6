/*
 * Declares a Retrofit service for the server's organizer, trip, passenger, card, location,
 * verification and caregiver endpoints. Retrofit builds the implementation, and each suspend
 * method becomes one HTTP call. The relative paths resolve against the base URL of the Retrofit
 * instance, and bodies are serialized by its converter. Methods that return a plain type give back
 * the decoded body and throw on a non-2xx status. Methods that return Response hand back the
 * status, headers and body without throwing. The interface holds no state, so each call stands
 * alone.
 */
package app.api

import retrofit2.Response

import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.PATCH
import retrofit2.http.DELETE
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Body
import retrofit2.http.Field

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.OrganizerRequest
import us.cylevik.client.data.RiderContact
import us.cylevik.client.data.Session
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.data.SimpleTripCreationRequest
import us.cylevik.client.data.TripState
import us.cylevik.client.events.data.LocationEvent
import us.cylevik.client.request.CancellationCostRequest
import us.cylevik.client.request.CareGiverConfirmRequest
import us.cylevik.client.request.EmergencyContactRequest
import us.cylevik.client.request.LocationRequest
import us.cylevik.client.request.OrganizerRatingRequest
import us.cylevik.client.request.OutgoingCardCreationRequest
import us.cylevik.client.request.PassengerCreationRequest
import us.cylevik.client.request.TripUpdateRequest
import us.cylevik.client.request.UpdateOrganizerRequest
import us.cylevik.client.request.UpdatePassengerRequest
import us.cylevik.client.request.UpdatePushEnabledRequestParent
import us.cylevik.client.request.UserUpdateRequest
import us.cylevik.client.request.VerifySmsCodeRequest
import us.cylevik.client.request.WaypointsUpdateRequest
import us.cylevik.client.request.caregiverCancel.CareGiverCancelRequest
import us.cylevik.client.request.noShow.CommunicationAttemptUuidRequest
import us.cylevik.client.response.AccountResponse
import us.cylevik.client.response.CancellationCostResponse
import us.cylevik.client.response.CardResponse
import us.cylevik.client.response.CardsResponse
import us.cylevik.client.response.CaregiverInvitations
import us.cylevik.client.response.CouponResponse
import us.cylevik.client.response.EmergencyContactResponse
import us.cylevik.client.response.LocationResponse
import us.cylevik.client.response.LocationUpdateResponse
import us.cylevik.client.response.LocationsResponse
import us.cylevik.client.response.MaskedNumbersResponse
import us.cylevik.client.response.PassengerListResponse
import us.cylevik.client.response.PassengerResponse
import us.cylevik.client.response.RatingResponse
import us.cylevik.client.response.ReferralCodeResponse
import us.cylevik.client.response.RiderContactResponse
import us.cylevik.client.response.TermsResponse
import us.cylevik.client.response.TripResponse
import us.cylevik.client.response.TripStatusResponse
import us.cylevik.client.response.TripTemplateResponse
import us.cylevik.client.response.TripsResponse
import us.cylevik.client.response.UserCreationResponse
import us.cylevik.client.response.UserResponse
import us.cylevik.client.response.UserStatusResponse
import us.cylevik.client.response.VerifyPhoneNumberResponse
import us.cylevik.client.response.ZipCodeAvailabilityResponse
import us.cylevik.client.response.cgFlow.ConfirmBirthdayResponse
import us.cylevik.client.response.dranebex.DranebexTokenResponse
import us.cylevik.client.response.settings.SettingsResponseOrganizer
import us.cylevik.client.util.SortOrder
import features.TripCostType

/*
  This file specifies the API endpoints of the server for the services defined in the interface,
  these services are implemented by Retrofit.

  JSON objects used by these services are in the client library.

 */


interface ServerApi {
    /**
     * The SessionRequest body is serialized by the converter, and the decoded Session is returned
     * directly. A failed sign-in reaches the caller as an exception, not as a value.
     */
    @POST("organizers/sign_in")
    suspend fun signInOrganizer(@Body body: SessionRequest): Session

    /**
     * The Response wrapper lets the caller check the status code itself, because a non-2xx reply
     * does not throw here. With a Void body, only the status and headers carry information.
     */
    @DELETE("organizers/sign_out")
    suspend fun signOutOrganizer(): Response<Void?>

    @GET("user")
    suspend fun getUser(): UserResponse?

    @GET("settings/organizer")
    suspend fun getOrganizerSettings(): SettingsResponseOrganizer?

    @PUT("organizers/{id}")
    suspend fun updateOrganizer(
        @Path("id") organizerId: Int,
        @Body body: UpdateOrganizerRequest
    ): UserResponse

    /**
     * This uses the same verb and URL as updateOrganizer. Only the body class differs, so the
     * server sees just the fields that UpdatePushEnabledRequestParent serializes.
     */
    @PUT("organizers/{id}")
    suspend fun updateOrganizerPushEnabled(
        @Path("id") organizerId: Int,
        @Body body: UpdatePushEnabledRequestParent
    ): UserResponse

    // TRIPS

    @PUT("trips/{id}")
    suspend fun updateTrip(@Path("id") id: Int, @Body body: SimpleTripCreationRequest): TripResponse

    /**
     * updateTrip, this method and updateTripDetails all PUT to the same trip URL. The body class
     * alone decides which trip fields are sent for change.
     */
    @PUT("trips/{id}")
    suspend fun updateTripWaypoints(@Path("id") id: Int, @Body body: WaypointsUpdateRequest): TripResponse

    @PUT("trips/{id}")
    suspend fun updateTripDetails(@Path("id") id: Int, @Body body: TripUpdateRequest): TripResponse

    @POST("trips/repeating")
    suspend fun createRepeatingTrip(@Body body: SimpleTripCreationRequest): TripResponse

    /**
     * The id fills the {id} segment, and the trip as the server returns it after the cancel is
     * decoded.
     */
    @POST("trips/{id}/repeating/cancel")
    suspend fun cancelRepeatingTrip(@Path("id") inactiveTripId: Int): TripResponse

    /**
     * This mirrors finishTripSetup under the repeating path. The id is the path segment and the
     * body is empty.
     */
    @POST("trips/{id}/repeating/finish_setup")
    suspend fun finishRepeatingTripSetup(@Path("id") inactiveTripId: Int): TripResponse

    /**
     * The Response wrapper lets a status poll read the code and body without an exception on a
     * non-2xx reply.
     */
    @GET("trips/{id}/status")
    suspend fun getTripStatus(@Path("id") id: Int): Response<TripStatusResponse>

    @POST("trips/{id}/cancel")
    suspend fun cancelTrip(@Path("id") id: Int): TripResponse

    @GET("trips/{id}")
    suspend fun getTrip(@Path("id") id: Int): TripResponse

    /**
     * This has the same template as getTrip, but the segment is a string. Retrofit URL-encodes the
     * uuid before putting it in the path.
     */
    @GET("trips/{uuid}")
    suspend fun getTripByUuid(@Path("uuid") uuid: String): TripResponse

    /**
     * Retrofit repeats an array query once per element, so two states give states[]=A&states[]=B
     * in their string forms. An empty array adds no states parameter. The page number and size are
     * passed through unchecked.
     */
    @GET("trips")
    suspend fun getTrips(
        @Query("order")  sortOrder: SortOrder,
        @Query("states[]") tripState: Array<TripState>,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int
    ): TripsResponse

    /**
     * The estimate takes the same request class used to create and update trips, and the answer is
     * decoded as a TripResponse.
     */
    @POST("trips/eta")
    suspend fun estimateTripEta(@Body body: SimpleTripCreationRequest): TripResponse

    @POST("trips/{id}/finish_setup")
    suspend fun finishTripSetup(@Path("id") inactiveTripId: Int): TripResponse

    /**
     * The trip is addressed by a slug string here, not by the numeric id.
     */
    @PUT("trips/{slug}/organizer_trip_rating")
    suspend fun rateOrganizerTrip(@Path("slug") slug: String, @Body contact: OrganizerRatingRequest): RatingResponse

    @GET( "trip_templates/{id}")
    suspend fun getTripTemplate(@Path("id") id: Int): TripTemplateResponse

    // USERS

    @GET("users/status")
    suspend fun getUserStatus(): UserStatusResponse

    /**
     * The OrganizerRequest body is posted, and the reply is decoded as a UserCreationResponse
     * rather than a UserResponse.
     */
    @POST("organizers")
    suspend fun createOrganizer(@Body body: OrganizerRequest): UserCreationResponse

    /**
     * This shares the UserUpdateRequest body with resetPassword, but the two replies decode into
     * different response types.
     */
    @PUT("user")
    suspend fun updateUser(@Body body: UserUpdateRequest): ReferralCodeResponse

    /**
     * The POST reuses the update request class, so which fields matter for a reset depends on what
     * the caller fills in.
     */
    @POST("users/reset_password")
    suspend fun resetPassword(@Body body: UserUpdateRequest): UserResponse

    @GET("account")
    suspend fun getAccount(): AccountResponse

    /**
     * The coupon id is a string path segment, URL-encoded by Retrofit.
     */
    @GET("coupons/{id}" )
    suspend fun getCoupon(@Path("id") couponId: String): CouponResponse?

    @GET("users/get_dranebex_token")
    suspend fun getDranebexToken(): DranebexTokenResponse?

    // PASSENGERS
    @POST("passengers")
    suspend fun createPassenger(@Body contact: PassengerCreationRequest): PassengerResponse

    /**
     * This POSTs to the same passengers URL as createPassenger, but sends an
     * UpdatePassengerRequest body instead.
     */
    @POST("passengers")
    suspend fun submitPassenger(@Body passenger: UpdatePassengerRequest): PassengerResponse

    /**
     * This is a full PUT by numeric id. By contrast, updatePassenger PATCHes by uuid with a
     * different body class.
     */
    @PUT("passengers/{id}")
    suspend fun updatePassengerDetails(@Path("id") id: Int, @Body contact: PassengerCreationRequest): PassengerResponse

    @PATCH("passengers/{uuid}")
    suspend fun updatePassenger(@Path("uuid") uuid: String, @Body contact: UpdatePassengerRequest): PassengerResponse

    @GET("passengers")
    suspend fun getPassengers(): PassengerListResponse?

    // EMERGENCY CONTACTS
    @POST("emergency_contacts")
    suspend fun createEmergencyContact(@Body contact: EmergencyContactRequest): EmergencyContactResponse

    @PUT("emergency_contacts/{id}")
    suspend fun updateEmergencyContact(@Path("id") id: Int, @Body contact: EmergencyContactRequest): EmergencyContactResponse

    /**
     * The passenger id goes in the query string, so every call is scoped to one passenger.
     */
    @GET("emergency_contacts")
    suspend fun getEmergencyContacts(@Query("passenger_id") passengerId: Int): EmergencyContactResponse

    // CARDS
    @GET("organizers/{id}/outgoing_cards")
    suspend fun getOutgoingCards(@Path("id") organizerId: Int): CardsResponse

    /**
     * Cards are nested under the organizer, so the organizer id is always needed in the path.
     */
    @POST("organizers/{id}/outgoing_cards")
    suspend fun createOutgoingCard(@Path("id") organizerId: Int, @Body card: OutgoingCardCreationRequest): CardResponse

    /**
     * Two path segments are filled: the organizer id and the card id. The body is the same class
     * used for creation.
     */
    @PUT("organizers/{id}/outgoing_cards/{card_id}")
    suspend fun updateOutgoingCard(@Path("id") organizerId: Int, @Path("card_id") cardId: Int, @Body card: OutgoingCardCreationRequest): CardResponse

    // TERMS
    @GET("terms")
    suspend fun getTerms(): TermsResponse

    /**
     * The type segment is the string form of the TripCostType value. For example, trip 42 with a
     * value named X posts to trips/42/X.
     */
    @POST("trips/{id}/{type}")
    suspend fun requestCancellationCost(
        @Path("id") tripId: Int,
        @Path("type") tripCostType: TripCostType,
        @Body costRequest: CancellationCostRequest
    ): CancellationCostResponse

    @FormUrlEncoded
    @POST("terms/accept")
    suspend fun acceptTerms(@Field("version") version: String): TermsResponse

    // LOCATIONS
    @GET("locations/favorites")
    suspend fun getFavoriteLocations(): LocationsResponse

    /**
     * The LocationRequest body is posted, and the stored location is returned.
     */
    @POST("locations")
    suspend fun createLocation(@Body body: LocationRequest): LocationResponse

    /**
     * Same body class as createLocation, addressed by numeric id.
     */
    @PUT("locations/{id}")
    suspend fun updateLocation(@Path("id") id: Int, @Body body: LocationRequest): LocationResponse

    /**
     * The POST has no body, so the server picks the number to verify. verifySmsCode then sends the
     * received code in its request.
     */
    @POST("verifications/start")
    suspend fun startPhoneVerification(): VerifyPhoneNumberResponse

    /**
     * The reply uses the same response class as startPhoneVerification.
     */
    @POST("verifications/verify")
    suspend fun verifySmsCode(@Body body: VerifySmsCodeRequest): VerifyPhoneNumberResponse

    // EVENTS
    @POST ("events")
    /**
     * The Response wrapper keeps a non-2xx reply to a location event from throwing, and leaves the
     * body readable on success.
     */
    suspend fun postLocationEvent (@Body body: LocationEvent): Response<LocationUpdateResponse>

    // CAREGIVER FLOW
    @GET ("caregiver_invitations")
    /**
     * Takes no parameters, and the invitations come back as one decoded object.
     */
    suspend fun getCaregiverInvitations(): CaregiverInvitations

    @PUT ("caregiver_invitations/{uuid}/confirm")
    /**
     * The invitation uuid is URL-encoded into the path. The Response wrapper leaves status
     * handling to the caller.
     */
    suspend fun confirmGalreNo(@Path("uuid") uuid: String, @Body contact: CareGiverConfirmRequest): Response<ConfirmBirthdayResponse>

    @POST ("trips/{uuid}/caregiver_cancel")
    /**
     * The trip is addressed by uuid, not numeric id. Only the status matters, since the body is
     * Void.
     */
    suspend fun cancelTripByCaregiver(@Path("uuid") tripUuid: String, @Body contact: CareGiverCancelRequest): Response<Void?>

    @POST ("passengers/{passengerUuid}/passengers_contacts")
    /**
     * The contact is created under a passenger, identified by the passenger uuid.
     */
    suspend fun createPassengerContact(@Path("passengerUuid") passengerUuid: String, @Body contact: RiderContact): RiderContactResponse

    @PUT ("passengers/{passengerUuid}/passengers_contacts/{contactUuid}")
    /**
     * Both the passenger uuid and the contact uuid are path segments, so both must be known before
     * calling.
     */
    suspend fun updatePassengerContact(@Path("passengerUuid") passengerUuid: String,
                                       @Path("contactUuid") contactUuid: String,
                                       @Body contact: RiderContact): RiderContactResponse

    @DELETE ("passengers/{passengerUuid}/passengers_contacts/{contactUuid}")
    /**
     * No body is sent. The outcome is read only from the wrapped status.
     */
    suspend fun deletePassengerContact(@Path("passengerUuid") passengerUuid: String,
                                       @Path("contactUuid") contactUuid: String): Response<Void?>

    @PUT ("caregiver_invitations/{uuid}/decline")
    /**
     * No body is sent. The reply is wrapped, so a non-2xx status does not throw.
     */
    suspend fun declineGalreNo(@Path("uuid") uuid: String): Response<ClientObject>

    @GET ("zipcodes/{zipCode}/availability")
    /**
     * The zip code stays a string path segment, so leading zeros are kept.
     */
    suspend fun getZipCodeAvailability(@Path("zipCode") zipCode: String): ZipCodeAvailabilityResponse


    //caregiver
    @GET("trips/same_day")
    suspend fun getSameDayTrips(@Query("trip_uuid") tripUUid: String, @Query("passenger_ids[]")  passengerId: Array<Int>): TripsResponse

    /**
     * rider_uuid defaults to null, and Retrofit leaves out a null query parameter, so a call
     * without a rider sends only trip_uuid.
     */
    @GET("masked_communications/all_contacts")
    suspend fun retrieveMaskedNumbers(@Query("trip_uuid") tripUUid: String, @Query("rider_uuid") riderUUid: String? = null): MaskedNumbersResponse

    @POST ("masked_communications")
    /**
     * The body carries the communication attempt uuid, and the reply is decoded as a plain
     * ClientObject.
     */
    suspend fun createMaskedCommunication(@Body contact: CommunicationAttemptUuidRequest): ClientObject
}
