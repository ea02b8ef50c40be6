/*
 * Describes one passenger by a nullable id, photo URL, name, initials and booster seat flag.
 */
package us.cylevik.client.response

class SimplePassengerResponse(val id: Int?,
                              val profilePhotoUrl: String?,
                              val boosterSeat: Boolean?,
                              val name: String?,
                              val initials: String?)
