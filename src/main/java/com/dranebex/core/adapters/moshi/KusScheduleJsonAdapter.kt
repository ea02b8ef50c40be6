/*
 * Builds a KusSchedule from a response envelope whose data model must be typed SCHEDULE. After a
 * required-property check, the attributes become the schedule, which then takes the model id and
 * raw tree. Holiday entries from the envelope's included list are decoded with their own adapter
 * and attached as the schedule's holidays. Wrong or missing types are logged and yield null.
 */
package com.dranebex.core.adapters.moshi

import com.dranebex.core.models.KusModel
import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.KusSchedule
import com.dranebex.core.models.checkRequiredValuePresence
import com.dranebex.core.utils.log.KusLog
import com.dranebex.core.utils.log.KusRemoteLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import java.io.IOException

class KusScheduleJsonAdapter {

    @FromJson
    @Throws(IOException::class)
    fun fromJson(
        jsonReader: JsonReader,
        scheduleAdapter: JsonAdapter<KusSchedule>,
        holidayAdapter: JsonAdapter<KusSchedule.KusHoliday>,
        objectBaseModelAdapter: JsonAdapter<KusObjectBaseModel?>
    ): KusSchedule? {

        var schedule: KusSchedule? = null
        val valueFromJsonReader = jsonReader.readJsonValue()
        val jsonModel = objectBaseModelAdapter.fromJsonValue(valueFromJsonReader)
        val model: KusModel? = jsonModel?.data
        if (model?.type == KusModelType.SCHEDULE) {
            // Called before attributes are decoded, with the whole model and the property list
            // declared by KusSchedule.
            checkRequiredValuePresence(model, KusSchedule.requiredProperties)
            schedule = scheduleAdapter.fromJsonValue(model.attributes)
            schedule?.id = model.id
            schedule?.rawJson = valueFromJsonReader

            jsonModel?.included?.let {
                val holidays = mutableListOf<KusSchedule.KusHoliday>()
                for (includedModel: KusModel in it) {
                    // Entries of any other type are skipped; for example, included [holiday A,
                    // other B, holiday C] gives holidays [A, C].
                    if (includedModel.type == KusModelType.HOLIDAY) {
                        val holiday = holidayAdapter.fromJsonValue(includedModel.attributes)
                        holiday?.also { data -> holidays.add(data) }
                    }
                    // Reassigned on each iteration with the same list, so the end result holds
                    // every holiday; an empty included list leaves holidays untouched.
                    schedule?.holidays = holidays  // Assigning holiday to schedule
                }
            }
        } else {
            val errorMessage =
                "Expected Document type is: schedules. Returned Document type is: ${model?.type}\""
            KusRemoteLog.logError(
                KusScheduleJsonAdapter::class.toString(),
                errorMessage
            )
            KusLog.kusLogError(
                "Error in conversion of Model object. Expected Document type is: schedules. Returned Document type is: ${model?.type}"
            )
        }

        return schedule
    }

}
