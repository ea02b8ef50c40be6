/*
 * Wraps a Metadata store and reports each change to the observers inherited from BaseObservable as
 * StateEvent objects. Each public mutator first writes to metadata and then calls a private
 * notifier; for additions the notifier reads the value back from metadata, so events carry what
 * the store now holds. When there are no observers, no event objects are built. f sends the
 * store's current contents through the same add path.
 */
package com.bugsnag.android

internal class MetadataState(val metadata: Metadata = Metadata()) : BaseObservable() {


    /**
     * A null key means the whole section was cleared and yields ClearMetadataSection; a non-null
     * key yields RemoveMetadata for that key only. c, d and i (for null values) all end here.
     */
    private fun h(section: String, key: String?) {
        if (key == null) {
            if (observers.isNotEmpty()) {
                val event = StateEvent.ClearMetadataSection(section)
                for (observer in observers) {
                    observer.onStateChange(event)
                }
            }
        } else {
            if (observers.isNotEmpty()) {
                val event = StateEvent.RemoveMetadata(section, key)
                for (observer in observers) {
                    observer.onStateChange(event)
                }
            }
        }
    }

    /**
     * A null value is treated as a removal, so a(section, key, null) emits RemoveMetadata rather
     * than AddMetadata.
     */
    private fun i(section: String, key: String, value: Any?) {
        if (value == null) {
            h(section, key)
        } else {
            if (observers.isNotEmpty()) {
                val event = StateEvent.AddMetadata(section, key, metadata.getMetadata(section, key))
                for (observer in observers) {
                    observer.onStateChange(event)
                }
            }
        }
    }

    /**
     * Each map entry, null or not, yields its own AddMetadata event with the value read back from
     * metadata; a two-entry map with one observer gives two onStateChange calls.
     */
    private fun j(section: String, map: Map<String, Any?>) {
        for ((key, value) in map) {
            if (observers.isEmpty()) {
                continue
            } else {
                val event = StateEvent.AddMetadata(section, key, metadata.getMetadata(section, key))
                for (observer in observers) {
                    observer.onStateChange(event)
                }
            }
        }
    }

    /**
     * The store must be written before notifying, because i reads the value back through
     * getMetadata and would otherwise report the old value.
     */
    fun a(section: String, key: String, value: Any?) {
        metadata.addMetadata(section, key, value)
        i(section, key, value)
    }

    fun b(section: String, value: Map<String, Any?>) {
        metadata.addMetadata(section, value)
        j(section, value)
    }

    fun c(section: String) {
        metadata.clearMetadata(section)
        h(section, null)
    }

    fun d(section: String, key: String) {
        metadata.clearMetadata(section, key)
        h(section, key)
    }

    /**
     * Walks every section key of metadata.k(); a section whose map is null is skipped, and each
     * entry goes through i, so a null value emits RemoveMetadata.
     */
    fun f() {
        val keys = metadata.k().keys

        for (section in keys) {
            val sectionMap = metadata.getMetadata(section)

            if (sectionMap != null) {
                for ((key, value) in sectionMap) {
                    i(section, key, value)
                }
            }
        }
    }

    /**
     * Returns a new instance wrapping the given metadata and leaves this one unchanged.
     */
    fun e(metadata: Metadata)= MetadataState(metadata)

    /**
     * Equality and hashCode use only metadata, so observers play no part in comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetadataState) return false

        if (metadata != other.metadata) return false

        return true
    }

    override fun hashCode(): Int {
        return metadata.hashCode()
    }

    override fun toString(): String {
        return "MetadataState(metadata=$metadata)"
    }
}
