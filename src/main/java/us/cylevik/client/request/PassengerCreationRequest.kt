/*
 * Wraps one Passenger in a private passenger field.
 */
package us.cylevik.client.request

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Passenger

class PassengerCreationRequest(private val passenger: Passenger) : ClientObject()
