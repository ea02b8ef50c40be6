/*
 * Holds one user's optional driver, organizer and passenger details with an optional session;
 * unlike the creation result it carries no accounts list.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Driver
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.Session

class UserResponse: ClientObject() {

    //account details
    val driver: Driver? = null
    val organizer: Organizer? = null
    val passenger: Passenger? = null
    val session: Session? = null

}
