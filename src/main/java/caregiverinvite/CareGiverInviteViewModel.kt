/*
 * Gives each caregiver-invite step a way to open the FAQ page. It posts a UiModel to webView with
 * the FAQ title, marked to be shown in the action bar.
 */
package caregiverinvite

import android.app.Application
import com.teltanix.hsd_android_v2.R
import us.cylevik.common.web.WebViewActivity
import viewmodel.BaseViewModel

/** Base of the caregiver-invitation steps' view models: the caregiver FAQ page they offer. */
open class CareGiverInviteViewModel(application: Application) : BaseViewModel(application) {
    fun showFaq() {
        webView.value = WebViewActivity.UiModel(url = "https://caregiver-help.example", title = getString(R.string.faq), showInActionBar = true)
    }
}
