/*
 * Test screen that supplies every DeepLinkValue entry as the list of deep links to show, and hands
 * any opened link to DeeplinkTester.
 */
package com.teltanix.hsd_android_v2.test.deeplinks

import android.os.Bundle
import deeplinktest.DeeplinkTester
import deeplinktypes.DeepLinkValue
import us.cylevik.common.testScreen.branchLinks.BaseDeeplinkTestActivity

class TestDeepLinksActivity: BaseDeeplinkTestActivity() {

    /**
     * Built once per activity instance, in the order values() returns the entries.
     */
    private val deeplinks = DeepLinkValue.values().toList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("Deeplinks")
    }

    override fun onDeeplinkOpened(
        title: String,
        link: String,
        deepLinkId: Int
    ) {
        // Passes this activity as the last argument, along with the title, link and id it receives
        // unchanged.
        DeeplinkTester.launchDeepLinkFromTestScreen(
            title,
            link,
            deepLinkId,
            this
        )
    }

    override fun getDeeplinks() = deeplinks
}
