/*
 * Gives the help screen a request to open a fixed help web page and the organizer's display name
 * read from stored preferences.
 */
package help

import android.app.Application
import com.teltanix.hsd_android_v2.R
import ed.ContextHelper
import viewmodel.BaseViewModel
import app.core.AppPreferenceStore
import us.cylevik.common.web.WebViewActivity

open class HelpViewModel(application: Application) : BaseViewModel(application) {

    fun openHelpPage() {
        val uiModel = WebViewActivity.UiModel(
            "https://help-center.example/en_us/how-is-my-information-used-H1NHfBzMo",
            getString(R.string.rider_info_cap),
            presentOnTop = true,
            clearHistoryOnSameUrl = true
        )
        // Posting to navigation only hands the page model to whatever observes it; nothing opens
        // here directly.
        navigation().postValue(uiModel)
    }

    fun getOrganizerName(): String {
        val organizer = AppPreferenceStore.getOrganizer(ContextHelper.getApplicationContext(this))
        // With no stored organizer the literal "Organizer" is returned; otherwise first and last
        // name are joined by one space.
        return if (organizer == null) "Organizer"
        else organizer.firstName + " " + organizer.lastName
    }
}
