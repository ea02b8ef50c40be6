/*
 * Keeps one Room database per process, built lazily on the first getOrCreateDatabase call under a
 * lock. deleteAll empties the tables behind each DAO of the existing instance on the IO dispatcher
 * and does nothing when none was built yet. clearInstance drops the reference so the next call
 * builds a new one.
 */
package us.cylevik.client.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.LocationDao
import app.dao.LocationUpdateDao
import app.dao.TripDao
import app.dao.TripTemplateDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Cylevik database class
 */
abstract class HsdDb : RoomDatabase() {
    abstract val userDao : LocationUpdateDao
    abstract val tripDao : LocationDao
    abstract val locationDao: TripDao
    abstract val eventDao: TripTemplateDao

    companion object {

        // Single instance pattern
        @Volatile
        private var instance: HsdDb? = null

        // This has to be called only once
        private fun buildDatabase(context: Context): HsdDb {
            // Uses the application context so the database holds no shorter-lived context;
            // fallbackToDestructiveMigration drops and recreates tables when the schema version
            // changes without a migration.
            return Room.databaseBuilder(context.applicationContext, HsdDb::class.java, "hsd.db").fallbackToDestructiveMigration().build()
        }

        // Clears all tables of the current instance, if there is one
        suspend fun deleteAll() : HsdDb? {

            val db = instance
            // Returns null without touching storage when no instance exists.
            if (db == null) return db

            withContext(Dispatchers.IO) {
                db.locationDao.deleteAll()
                db.userDao.clear()
                db.eventDao.clear()
                db.tripDao.clear()
            }

            return db
        }

        @Synchronized
        fun getOrCreateDatabase(context: Context) : HsdDb {

            // @Synchronized makes this check-then-build atomic, so two threads cannot each build a
            // database.
            if (instance == null) {
                instance = buildDatabase(context)
            }

            return instance!!
        }

        fun clearInstance() {
            instance = null
        }
    }

}
