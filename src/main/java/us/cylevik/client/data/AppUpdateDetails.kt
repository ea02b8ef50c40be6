/*
 * Update information; requiresUpdate() treats a null flag as not required.
 */
package us.cylevik.client.data

@Suppress("unused")
class AppUpdateDetails : ClientResource() {

    var requiresUpdate: Boolean? = null
    var appUrl: String? = null
    var displayText: String? = null
        private set

    fun requiresUpdate() = requiresUpdate == true
}
