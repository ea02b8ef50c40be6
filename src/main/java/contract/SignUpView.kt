package contract

import us.cylevik.client.data.Account
import us.cylevik.client.data.Organizer

/** The sign-up screen as its presenter sees it. */
interface SignUpView {
    /** The account was created: keep the organizer, its session and its account. */
    fun onOrganizerAccount(organizer: Organizer?, account: Account?)

    /** The terms were read to the end: the submit button takes their place. */
    fun showTermsView()
}
