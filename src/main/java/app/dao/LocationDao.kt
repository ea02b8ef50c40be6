/*
 * Reads, replaces and clears rows in the locations table.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import us.cylevik.client.data.Location

@Dao
interface LocationDao {
    @Query("DELETE FROM locations")
    fun clear()

    /**
     * Ascending order, so the least recently used locations come first.
     */
    @Query("SELECT * FROM locations ORDER BY last_used_at LIMIT :limit")
    fun loadLocations(limit: Int): List<Location>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocation(location: Location)
}
