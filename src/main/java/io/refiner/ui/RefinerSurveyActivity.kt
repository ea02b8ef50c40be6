/*
 * Hosts a survey dialog fragment, reusing the one the fragment manager restored after recreation
 * instead of adding a second. The survey's uuid is read from the componentData extra so that, when
 * the activity is destroyed, the global close callback receives it.
 */
package io.refiner.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.refiner.Refiner
import io.refiner.shared.ext.AnySerializer
import io.refiner.shared.ext.toJsonElement
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class RefinerSurveyActivity: AppCompatActivity() {
    private var formId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(io.refiner.R.layout.activity_survey_refiner)

        val restoredFragment = supportFragmentManager.fragments
            .filterIsInstance<RefinerSurveyFragment>().firstOrNull()
        val dialogFragment = restoredFragment ?: RefinerSurveyFragment()

        val extras = intent?.extras
        val componentData = extras?.getString("componentData")
        if (componentData != null) {
            val jsonElement = Json.decodeFromString(AnySerializer, componentData).toJsonElement()
            formId = jsonElement.jsonObject["uuid"]?.jsonPrimitive?.content
        }

        // Only a new fragment gets the extras; a restored one keeps its saved arguments.
        if (restoredFragment == null) dialogFragment.arguments = extras

        // Reassigned on every creation so the callback finishes this activity instance, including
        // for a restored fragment.
        dialogFragment.activityFinishCallback = {
            finish()
        }

        if (restoredFragment == null) dialogFragment.show(supportFragmentManager, dialogFragment.tag)
    }

    override fun onDestroy() {
        formId?.let { Refiner.onCloseCallback?.invoke(it) }

        super.onDestroy()
    }
}
