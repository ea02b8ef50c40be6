package com.dranebex.core.models

import android.os.Parcelable
import com.dranebex.core.models.chat.KusChatMessageDirection
import kotlinx.parcelize.Parcelize

/** A message a new conversation starts with: shown as the agent's greeting or sent as the customer's. */
@Parcelize
data class KusInitialMessage(val body: String, val direction: KusChatMessageDirection) : Parcelable
