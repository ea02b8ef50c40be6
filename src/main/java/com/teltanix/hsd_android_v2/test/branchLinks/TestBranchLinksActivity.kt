/*
 * Offers every DeeplinkType value to the base test screen and passes each opened link, with its
 * title and relative part index, to DeeplinkTester.
 */
package com.teltanix.hsd_android_v2.test.branchLinks

import deeplink.DeeplinkType
import deeplinktest.DeeplinkTester
import us.cylevik.common.testScreen.branchLinks.BaseDeeplinkTestActivity

class TestBranchLinksActivity : BaseDeeplinkTestActivity() {
    private val linkTypes = DeeplinkType.values().toList()

    override fun getDeeplinks(): List<DeeplinkType> = linkTypes

    override fun onDeeplinkOpened(title: String, link: String, relativePartIndex: Int) {
        DeeplinkTester.open(title, link, relativePartIndex, this)
    }
}
