/*
 * Holds the event writer that callers get from getWriter. The writer starts as a no-op and is
 * swapped for one that writes to storage when enableWriter runs. That writer is a DataEventWriter
 * combining a serializer, a storage handler built from the feature scope's storage options, the
 * app logger and the NDK crash file in the storage directory. disableWriter swaps the no-op back
 * in.
 */
package core.feature

import a4.AppLogger
import i3.FeatureScope
import java.util.concurrent.atomic.AtomicBoolean
import n5.EventWriter
import n5.NoOpEventWriter
import p4.DataEventWriter
import q4.EventSerializer
import s3.StorageHandler
import crash.report.NdkCrashFeature

internal class WriterFeature(private val coreFeature: FeatureScope) {

    private var writer: EventWriter<Any> = NoOpEventWriter()
    private val enabled = AtomicBoolean(false)

    private fun createWriter(): EventWriter<Any> {

        return DataEventWriter(
            EventSerializer(),
            StorageHandler.create(AppLogger.get(), coreFeature.storageOptions()),
            AppLogger.get(),
            NdkCrashFeature.fileFor(coreFeature.storageDir())
        )
    }

    /**
     * Each call builds a new writer. A reference fetched earlier from getWriter keeps pointing at
     * the old writer after either swap.
     */
    fun enableWriter() {
        writer = createWriter()
        enabled.set(true)
    }

    fun disableWriter() {
        writer = NoOpEventWriter()
        enabled.set(false)
    }

    fun getWriter(): EventWriter<Any> {
        return writer
    }

    companion object
}
