/*
 * Wraps a list of DriverTripFeedback entries under a single tripFeedback field.
 */
package us.cylevik.client.request

import us.cylevik.client.data.ClientResource

class DriverTripFeedbackRequest(val tripFeedback: List<DriverTripFeedback>) : ClientResource()
