/*
 * Plain provider methods: the database and resources come from the context, and each DAO is read
 * from the database passed in.
 */
package modules

import android.content.Context
import android.content.res.Resources
import app.dao.TripDao
import app.dao.TripTemplateDao
import us.cylevik.client.db.HsdDb

/** The app-wide bindings of the component: the database, its DAOs and the resources. */
class AppModule {
    fun provideDatabase(context: Context): HsdDb = HsdDb.getOrCreateDatabase(context)

    fun provideTripDao(db: HsdDb): TripDao = db.locationDao

    fun provideTripTemplateDao(db: HsdDb): TripTemplateDao = db.eventDao

    fun provideResources(context: Context): Resources = context.resources
}
