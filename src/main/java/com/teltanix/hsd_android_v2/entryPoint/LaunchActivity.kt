/*
 * Decides where an app launch goes and routes deep links for logged-in users. onCreate blocks
 * rooted devices, drops redundant launches, and picks Intro, Splash or Main from the stored auth
 * token and account-sync state. It starts that screen at once unless a logged-in user opened an
 * organizer-scheme URI. onStart then starts a Branch session, and handleBranchResult saves UTM
 * attribution, tracks the link and, for logged-in users, opens MainActivity with the deep-link
 * path or finishes. hasNavigated is shared by onCreate, onNewIntent and the callback so the
 * callback knows whether a screen was already started.
 */
package com.teltanix.hsd_android_v2.entryPoint

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.core.BranchDeepLinkHelper
import app.core.DataSyncManager
import app.location2.PrefsStore
import app.location2.RootChecker
import app.location2.StringUtils
import app.map.IntentChecker
import us.cylevik.client.util.AppLog
import us.cylevik.client.util.StringCipher
import us.cylevik.common.activity.BaseHsdActivity
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.intro.IntroActivity
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import ride.analytics.RideAnalytics

class LaunchActivity : BaseHsdActivity() {

    /**
     * Set true once onCreate has started the next screen, and reset by onNewIntent so a fresh
     * intent is routed by the Branch callback instead.
     */
    private var hasNavigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before any layout or routing when RootChecker reports the device as rooted.
        if (RootChecker.exitIfRooted(this)) return

        setContentView(R.layout.activity_launch)

        // A launch that is not the task root and that IntentChecker flags is closed without
        // starting another screen on top of the existing task.
        if (!isTaskRoot && IntentChecker.isRedundantLaunch(intent)) {
            finish()
            return
        }

        // Here login means only that an auth token is present; the Branch callback checks
        // StringCipher.isLoggedIn instead.
        val isLoggedIn = StringCipher.getAuthToken(this) != null
        val nextIntent = createNextIntent(isLoggedIn)
        // Passes the launch URI on so the next screen sees the same data.
        nextIntent.data = intent.data
        // Assigning flags replaces any existing flags, leaving only NO_ANIMATION.
        nextIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION

        // Don't navigate immediately when the user is logged in and the launch is a deep link:
        // the Branch callback routes to MainActivity with the deep link instead.
        // When logged out (isLoggedIn == false) it still navigates to IntroActivity.
        val isDeepLinkIntent = isDeepLinkUri(intent.data)
        if (!isDeepLinkIntent || !isLoggedIn) {
            startActivity(nextIntent)
            hasNavigated = true
        }
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // onStart and handleBranchResult read intent, so without setIntent they would still see
        // the first launch's URI.
        setIntent(newIntent)
        hasNavigated = false
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, before initSession, so each start asks Branch for a new session on
        // the current intent.
        intent.putExtra("branch_force_new_session", true)

        val branchInstance = Branch.getInstance()

        // The backslash keeps the dollar sign literal, so the key is not treated as a string
        // template.
        branchInstance.setRequestMetadata("\$segment_anonymous_id", RideAnalytics.anonymousIdOf(this))
        //  Branch init to read session referring parameters.
        branchInstance.initSession(
            { referringParams, error -> handleBranchResult(referringParams ?: JSONObject(), error) },
            intent.data,
            this
        )
    }

    /**
     * A null params object from Branch arrives here as an empty JSONObject, so the callback never
     * needs a null check.
     */
    private fun handleBranchResult(referringParams: JSONObject, error: BranchError?) {
        if (error == null) {
            val linkScheme = BranchDeepLinkHelper.getLinkScheme(referringParams)
            val isClicked = BranchDeepLinkHelper.isClickedBranchLink(referringParams)
            val isFirstSession = BranchDeepLinkHelper.isFirstSession(referringParams)
            val utmParams = toUtmMap(referringParams)
            // Attribution is saved before the relevance check below, so it is stored even when the
            // method returns early.
            saveUtmParams(utmParams, applicationContext)

            val deepLinkPath = BranchDeepLinkHelper.getDeepLinkPath(referringParams)

            // Process only when: Branch-clicked, organizer scheme, or deep-link URI without Branch.
            val deepLinkData = intent.data
            val isDeepLinkFromIntent = isDeepLinkUri(deepLinkData)
            // For example, a plain icon launch with no Branch click, no organizer scheme and no
            // URI returns here, leaving the screen that onCreate started.
            if (!isClicked && !BranchDeepLinkHelper.isOrganizerLink(linkScheme) && !isDeepLinkFromIntent) {
                return
            }
            // The path comes first from Branch, then from the intent URI, then from the
            // $deeplink_path extra.
            val finalDeepLinkPath = deepLinkPath ?: getDeepLinkPath(intent)
            if (isFirstSession) {
                RideAnalytics.trackInstallAttributed(applicationContext, utmParams)
            }
            BranchDeepLinkHelper.storeLinkParams(referringParams, false, applicationContext)
            RideAnalytics.trackBranchLinkClicked(PrefsStore.getDeepLinkParams(applicationContext), applicationContext)
            if (StringCipher.isLoggedIn(this)) {
                // Logged in with a blank path finishes if onCreate already navigated, otherwise it
                // opens plain Main; any non-blank path opens Main with it.
                if (hasNavigated && StringUtils.isBlank(finalDeepLinkPath)) {
                    finish()
                } else if (!StringUtils.isBlank(finalDeepLinkPath)) {
                    launchMainWithDeepLink(finalDeepLinkPath)
                } else {
                    launchMain()
                }
            }

        } else {
            // On a Branch error a logged-in user who was not yet routed still gets MainActivity
            // with whatever path the intent carries, even a null path.
            AppLog.logVerbose(error.message)
            if (!hasNavigated && StringCipher.isLoggedIn(this)) {
                val deepLinkPathFromIntent = getDeepLinkPath(intent)
                launchMainWithDeepLink(deepLinkPathFromIntent)
            }
        }
    }

    /**
     * The hasDeeplink extra is always set and the path only when it is non-null, so the error
     * branch can signal a deep link that has no path.
     */
    private fun launchMainWithDeepLink(deepLinkPath: String?) {
        val mainIntent = Intent(applicationContext, MainActivity::class.java)
        mainIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        mainIntent.putExtra("com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity.extras.hasDeeplink", true)
        if (deepLinkPath != null) {
            mainIntent.putExtra("com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity.extras.deepLinkPath", deepLinkPath)
        }
        startActivity(mainIntent)
        finish()
    }

    /**
     * Unlike launchMainWithDeepLink, this sets no flags and no extras; both finish this activity.
     */
    private fun launchMain() {
        val mainIntent = Intent(applicationContext, MainActivity::class.java)
        startActivity(mainIntent)
        finish()
    }

    /**
     * True only for a URI that has a scheme which BranchDeepLinkHelper accepts as an organizer
     * link.
     */
    private fun isDeepLinkUri(data: Uri?): Boolean {
        if (data == null) return false
        val scheme = data.scheme ?: return false
        return BranchDeepLinkHelper.isOrganizerLink(scheme)
    }

    /**
     * A first session uses the params from this callback; later sessions use Branch's latest
     * referring params.
     */
    private fun toUtmMap(referringParams: JSONObject): Map<String, String> =
        if (BranchDeepLinkHelper.isFirstSession(referringParams)) {
            BranchDeepLinkHelper.toParamMap(referringParams)
        } else {
            BranchDeepLinkHelper.toParamMap(Branch.getInstance().latestReferringParams)
        }

    /**
     * Merges into any stored attribution: keys in both take the new value and other stored keys
     * stay, e.g. {source=a, medium=b} plus {source=c} gives {source=c, medium=b}.
     */
    private fun saveUtmParams(utmParams: Map<String, String>, context: Context) {

        val existing = PrefsStore.getInstallAttribution(context)
        if (existing != null) {
            existing.putAll(utmParams)
            PrefsStore.setInstallAttribution(existing, context)
        } else {
            PrefsStore.setInstallAttribution(utmParams, context)
        }

    }


    /**
     * The URI wins over the extra; a null intent gives null.
     */
    private fun getDeepLinkPath(intent: Intent?): String? {
        val data = intent?.data
        if (data != null) {
            return data.toString()
        }
        return intent?.extras?.getString("\$deeplink_path")
    }

    /**
     * Logged-in users go to Splash until the account sync finishes and to Main after it;
     * logged-out users go to Intro.
     */
    private fun createNextIntent(isLoggedIn: Boolean): Intent {
        return if (isLoggedIn) {
            if (!DataSyncManager.isAccountSynced) {
                // Not synced yet -> show splash until data is ready
                Intent(applicationContext, com.teltanix.hsd_android_v2.entryPoint.SplashActivity::class.java)
            } else {
                // Synced -> go straight to main
                Intent(applicationContext, com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity::class.java)
            }
        } else {
            Intent(this, IntroActivity::class.java)
        }
    }
}
