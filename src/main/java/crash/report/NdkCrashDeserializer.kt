/*
 * Turns a serialized string into an NdkCrashLog through NdkCrashLog.fromJson. It returns null
 * instead of throwing when parsing fails with n_2 or IllegalStateException. Each such failure is
 * logged at error level to the maintainer and telemetry targets, with the whole input string in
 * the message. Any other exception type is not caught and reaches the caller.
 */
package crash.report

import com.google.gson.n_2
import app.valrato.LogEvents
import java.util.Locale
import p3.Deserializer

/**
 * NdkCrashDeserializer is a deserializer that implements [Deserializer]
 * to deserialize the serialized String to [NdkCrashLog]
 *
 * @param internalLogger the logger to log errors.
 */
internal class NdkCrashDeserializer(
    private val internalLogger: LogEvents
) : Deserializer<String, NdkCrashLog> {

    override fun deserialize(model: String): NdkCrashLog? {
        // Null is the default, so either caught failure falls through to return null.
        var result: NdkCrashLog? = null
        try {
            result = NdkCrashLog.fromJson(model)
        } catch (e: n_2) {
            internalLogger.log(
                LogEvents.Level.ERROR,
                listOf(
                    LogEvents.Target.MAINTAINER,
                    LogEvents.Target.TELEMETRY
                ),
                String.format(
                    Locale.US,
                    "Error while trying to deserialize the serialized NDK Crash info: %s",
                    model
                ),
                e
            )
        } catch (e: IllegalStateException) {
            // Same text and targets as the branch above; only the attached exception tells the two
            // failure kinds apart in the log.
            internalLogger.log(
                LogEvents.Level.ERROR,
                listOf(
                    LogEvents.Target.MAINTAINER,
                    LogEvents.Target.TELEMETRY
                ),
                String.format(
                    Locale.US,
                    "Error while trying to deserialize the serialized NDK Crash info: %s",
                    model
                ),
                e
            )
        }
        return result
    }

    companion object
}
