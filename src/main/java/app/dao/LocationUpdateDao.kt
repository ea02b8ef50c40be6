package app.dao

import androidx.room.Dao
import androidx.room.Delete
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
     * Removes every queued update of the given trip (the worker passes a trip id).
     */
    @Query("DELETE FROM location_updates WHERE trip_id = :id")
    fun deleteUpdates(id: Int)

    /** Removes the updates that were just sent. */
    @Delete
    fun deleteSent(sentUpdates: List<LocationUpdate>)
}
