/*
 * View contract for showing an organizer assigned to an account, or clearing it.
 */
package app.organizer.assign

import views.BaseView
import us.cylevik.client.data.Account
import us.cylevik.client.data.Organizer

interface OrganizerAssignmentView : BaseView {
    fun showAssignment(organizer: Organizer, account: Account)
    fun clearAssignment()
}
