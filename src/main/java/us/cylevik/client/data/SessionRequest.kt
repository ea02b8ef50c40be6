/*
 * Builds a login request that carries an email and password under either the driver or the
 * organizer role.
 */
package us.cylevik.client.data

class SessionRequest : ClientObject() {
    private var driver: UserInfo? = null
    private var organizer: UserInfo? = null

    private class UserInfo(private val email: String, private val password: String)

    companion object {
        /**
         * Each factory fills only its own role; the other role field stays null.
         */
        fun getDriverSessionRequest(email: String, password: String): SessionRequest {
            val sessionRequest = SessionRequest()
            sessionRequest.driver = UserInfo(email, password)
            return sessionRequest
        }

        fun getOrganizerSessionRequest(email: String, password: String): SessionRequest {
            val sessionRequest = SessionRequest()
            sessionRequest.organizer = UserInfo(email, password)
            return sessionRequest
        }
    }
}
