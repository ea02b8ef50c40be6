/*
 * Wraps the template DAO so each lookup runs on Dispatchers.IO, letting callers suspend from the
 * main thread instead of blocking it.
 */
package app.completedtrip

import app.dao.TripTemplateDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import us.cylevik.client.data.TripTemplate

class DbDataSource(private val templateDao: TripTemplateDao) {

    // Can return null
    suspend fun getTripTemplate(templateId: Int): TripTemplate? {
        return withContext(Dispatchers.IO) {
            templateDao.getTemplate(templateId)
        }
    }
}
