/*
 * Backs the front-seat screen's help button: openStateLawsHelp sets the inherited webView value to
 * a page model with a fixed help URL and a title resolved through the injected ResourceProvider.
 */
package com.teltanix.hsd_android_v2.galreNo.preferences

import android.app.Application
import com.teltanix.hsd_android_v2.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.providers.ResourceProvider
import us.cylevik.common.web.WebViewActivity
import viewmodel.BaseViewModel

@HiltViewModel
class RiderFrontSeatViewModel @Inject constructor(application: Application, private val res: ResourceProvider) : BaseViewModel(application) {

    fun openStateLawsHelp() {
        webView.setValue(WebViewActivity.UiModel(
                url = "https://help.example/en_us/state-laws-for-child-safety-seats-ry4YnSv7S",
                title = res.getString(R.string.state_laws),
                showInActionBar = true))
    }
}
