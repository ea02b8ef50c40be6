/*
 * Carries optional app update details, which stay null unless set.
 */
package us.cylevik.client.response

import us.cylevik.client.data.AppUpdateDetails
import us.cylevik.client.data.ClientObject

class UserStatusResponse : ClientObject() {
    val appUpdateDetails: AppUpdateDetails? = null
}
