/*
 * Lists caregiver invitations, each a GalreNo; @Keep stops the code shrinker from removing the
 * class.
 */
package us.cylevik.client.response

import androidx.annotation.Keep

import us.cylevik.client.data.ClientObject

@Keep
class CaregiverInvitations(
    val caregiverInvitations: List<GalreNo>?
): ClientObject()
