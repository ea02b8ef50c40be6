// Stand-in for Datadog Android SDK v1 internals (not served): the writers of events to storage.
// Both are no-op sinks: nothing is stored or sent.
package com.datadog.android.core.internal.persistence

/**
 * There are no write methods here, unlike the SDK's DataWriter.
 */
interface DataWriter<T>

class NoOpDataWriter<T> : DataWriter<T>
