/*
 * Caches trip templates: a lookup by id that returns null when absent, a replacing insert, and a
 * clear of the whole table.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import us.cylevik.client.data.TripTemplate

@Dao
interface TripTemplateDao {
    @Query("SELECT * FROM trip_templates WHERE id IN (:id)")
    fun getTemplate(id: Int): TripTemplate?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTemplate(template: TripTemplate)

    @Query("DELETE FROM trip_templates")
    fun clear()
}
