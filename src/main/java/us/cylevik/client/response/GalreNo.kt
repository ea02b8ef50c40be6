/*
 * Data class for one invitation, so equality and copy are based on uuid, type, account and
 * passenger.
 */
package us.cylevik.client.response

import androidx.annotation.Keep

@Keep
data class GalreNo(
    val uuid: String?,
    val invitationType: InvitationType?,
    val account: InvitationAccount?,
    val passenger: InvitationPassenger?
)
