package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import us.cylevik.client.events.data.LocationUpdate

@Dao
interface LocationUpdateDao {
    @Query("DELETE FROM location_updates")
    fun clear()

    @Query("SELECT * FROM location_updates LIMIT :limit")
    fun loadUpdates(limit: Int): List<LocationUpdate>

    /**
     * A row whose key already exists is overwritten rather than failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUpdates(cachedUpdates: List<LocationUpdate>)

    /**
     * Removes every update whose battery timestamp is at or below the given value, so callers pass
     * the newest value already sent.
     */
    @Query("DELETE FROM location_updates WHERE battery_timestamp_in_millis <= :id")
    fun deleteUpdates(id: Int)
}
