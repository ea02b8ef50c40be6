// Stand-in for the Iterable Android SDK (com.iterable:iterableapi, not served): IterableConfig and
// its Builder, with only the members the app calls.
package com.iterable.iterableapi

class IterableConfig private constructor(val pushIntegrationName: String?) {
    class Builder {
        private var pushIntegrationName: String? = null

        fun setPushIntegrationName(pushIntegrationName: String?): Builder =
            apply { this.pushIntegrationName = pushIntegrationName }

        fun build(): IterableConfig = IterableConfig(pushIntegrationName)
    }
}
