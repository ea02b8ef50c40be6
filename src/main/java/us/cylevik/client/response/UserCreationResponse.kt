/*
 * Holds the result of creating a user: an optional list of accounts plus optional driver,
 * organizer and passenger details, each null unless set.
 */
package us.cylevik.client.response

import us.cylevik.client.data.Account
import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Driver
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.Passenger

class UserCreationResponse: ClientObject() {

    val accounts: List<Account>? = null

    //account details
    val driver: Driver? = null
    val organizer: Organizer? = null
    val passenger: Passenger? = null

}
