/*
 * Starts the Datadog SDK only when Datadog.isInitialized reports false, then tags the session with
 * user data. setUserDataAgain reads the organizer from AppPreferenceStore and sets its slug and
 * id, along with platform, device and environment attributes. It can be called again on its own to
 * refresh them. The Firebase messaging token is added later, once its lookup succeeds.
 */
package app.core

import android.app.Application
import app.config.ApiKeys
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent
import com.google.firebase.messaging.FirebaseMessaging
import us.cylevik.client.util.AppLog
import us.cylevik.client.util.AppInfo
import us.cylevik.client.util.EnvironmentProvider
import us.cylevik.common.datadog.DatadogEncryption

object DatadogSdkUtil {
    fun initialize(context: Application) {
        if (Datadog.isInitialized()) return

        val config = Configuration.Builder(true, true, true, false)
            .useSite(DatadogSite.US5)
            .setEncryption(DatadogEncryption)
            .build()

        val credentials = Credentials(
            ApiKeys.PublishableKeys.publishableKey(),
            EnvironmentProvider.getEnvironment().name,
            "",
            null,
            "Android-CareGiver-release"
        )

        Datadog.initialize(
            context,
            credentials,
            config,
            TrackingConsent.GRANTED
        )
        setUserDataAgain(context)
    }

    fun setUserDataAgain(context: Application) {
        // A failure reading the organizer is logged and treated as no organizer, so user info is
        // still set, with a null slug and organizer_id.
        val org = try {
            AppPreferenceStore.getOrganizer(context)
        } catch (e: Exception) {
            AppLog.logError("DatadogSdkUtil.setUserDataAgain() - Failed get org prefs.")
            AppLog.logErrorThrowable(e)
            null
        }

        val environment = EnvironmentProvider.getEnvironment().name
        Datadog.setUserInfo(
            org?.slug,
            null,
            null,
            mapOf(
                "platform" to "android",
                "organizer_id" to org?.id,
                "device_info" to AppInfo.getDeviceInfo(context),
                "environment" to environment
            )
        )

        // The token arrives asynchronously, so it is merged in through addUserExtraInfo rather
        // than passed in the setUserInfo call above.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { deviceToken ->
            Datadog.addUserExtraInfo(
                mapOf("fcm_token" to deviceToken)
            )
        }
    }
}
