/*
 * Request body carrying one TripCancelType, which picks what a cancellation covers.
 */
package us.cylevik.client.request.caregiverCancel

class CareGiverCancelRequest(val type: TripCancelType)
