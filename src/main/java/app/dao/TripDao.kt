/*
 * Reads and writes cached trips in the trips table; inserts replace any row with a matching key.
 * Queries filter by scheduledDate and trip_state and return one of three things: a one-off list, a
 * Flow that Room re-emits when the table changes, or a PagingSource for paged loading.
 */
package app.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState

@Dao
interface TripDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertTrip(trip: Trip)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertTrips(trip: List<Trip>)

  /**
   * The date bound is inclusive, so a trip scheduled exactly at onOrAfterDateMillis is returned.
   * An empty states list matches no rows.
   */
  @Query("SELECT trip_id FROM trips WHERE scheduledDate >= (:onOrAfterDateMillis) AND trip_state IN (:states)")
  fun getIdsSince(onOrAfterDateMillis: Long, states: List<TripState>): List<Int>

  @Query("SELECT trip_id FROM trips WHERE scheduledDate >= (:onOrAfterDateMillis) AND trip_state IN (:states)")
  fun observeIdsSince(onOrAfterDateMillis: Long, states: List<TripState>): Flow<List<Int>>

  @Query("SELECT * FROM trips WHERE trip_state IN (:states) AND scheduledDate >= (:onOrAfterDateMillis) ORDER BY scheduledDate")
  fun pagingSourceSince(onOrAfterDateMillis: Long, states: List<TripState>): PagingSource<Int, Trip>

  /**
   * There is no ORDER BY, so SQLite decides which rows fall within limit.
   */
  @Query("SELECT * FROM trips LIMIT :limit")
  fun getTrips(limit: Int): List<Trip>

  @Query("SELECT * FROM trips LIMIT :limit")
  fun observeTrips(limit: Int) : Flow<List<Trip>>

  @Query("SELECT * FROM trips")
  fun pagingSource(): PagingSource<Int, Trip>

  /**
   * Deletes by _id, while the id queries above return trip_id.
   */
  @Query("DELETE FROM trips WHERE _id = :id")
  fun deleteTrip(id: Int)

  @Query("DELETE FROM trips WHERE trip_state IN (:states)")
  fun deleteByStates(states: List<TripState>)

  @Query("DELETE FROM trips")
  fun deleteAll()

  @Query("UPDATE trips SET last_update=:timestamp WHERE _id=:id")
  fun updateTimestamp(id: Int, timestamp: Long)
}
