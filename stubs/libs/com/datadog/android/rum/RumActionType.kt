// Stand-in for the Datadog Android SDK v1 (not served): the kinds of user action.
package com.datadog.android.rum

enum class RumActionType { TAP, SCROLL, SWIPE, CLICK, BACK, CUSTOM }
