// Stand-in for the Datadog Android SDK v1 (not served): the RUM action event model, only its ActionType.
package com.datadog.android.rum.model

class ActionEvent {
    enum class ActionType { CUSTOM, CLICK, TAP, SCROLL, SWIPE, APPLICATION_START, BACK }
}
