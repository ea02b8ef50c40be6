// Stand-in for a Datadog Android SDK internal (not served): the SDK core the features hang on.
package com.datadog.android.v2.api

interface SdkCore
