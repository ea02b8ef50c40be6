package app.core

import android.app.Application
import app.config.ApiKeys
import com.google.firebase.messaging.FirebaseMessaging
import us.cylevik.client.util.AppLog
import us.cylevik.client.util.AppInfo
import us.cylevik.client.util.EnvironmentProvider
import us.cylevik.common.datadog.DatadogEncryption

object DatadogSdkUtil {
    fun initialize(context: Application) {
        // Skips setup when the SDK reports it is already initialized, so repeat calls are
        // harmless.
        if (g3.b_2.d()) return

        val config = h3.b_2.a_2(true, true, true, false)
            .c(g3.c_2.US5)
            .b(DatadogEncryption)
            .a()

        val credentials = h3.c_2(
            ApiKeys.PublishableKeys.instance.publishableKey,
            EnvironmentProvider.getEnvironment().name,
            "",
            null,
            "Android-CareGiver-release"
        )

        g3.b_2.c(
            context,
            credentials,
            config,
            l4.a_2.GRANTED
        )
        // User attributes are set right after setup so early events carry them.
        setUserDataAgain(context)
    }

    fun setUserDataAgain(context: Application) {
        // A failure reading the organizer is logged and the attributes are sent without it.
        val org = try {
            AppPreferenceStore.getOrganizer(context)
        } catch (e: Exception) {
            AppLog.instance.logWithCaller("DatadogSdkUtil.setUserDataAgain() - Failed get org prefs.")
            AppLog.logErrorThrowable(e)
            null
        }

        val environment = EnvironmentProvider.getEnvironment().name
        g3.b_2.f(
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

        // The FCM token arrives asynchronously and is added only if fetching it succeeds.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { deviceToken ->
            g3.b_2.a(
                mapOf("fcm_token" to deviceToken)
            )
        }
    }
}
