/*
 * A mutable list of passengers that also fulfils the client object list interface.
 */
package us.cylevik.client.data

import java.util.ArrayList

class PassengerList : ArrayList<Passenger>(), IClientObjectList<Passenger>
