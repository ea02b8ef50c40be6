/*
 * Keeps unsent location updates in a Room table and hands them back in batches. insertUpdates
 * writes a list with INSERT OR REPLACE, loadUpdates reads up to a limit, deleteSent removes the
 * given updates by unique_id, deleteUpdates drops every row of one trip and clear empties the
 * table. Each write runs in its own transaction on the shared RoomDatabase, and every call asserts
 * it is not inside a suspending transaction. The column order in COLUMNS ties the insert bindings
 * to the cursor indices used when reading, so the two must stay in step.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import us.cylevik.client.events.data.LocationUpdate;

/**
 * Room implementation of LocationUpdateDao (written the way Room generates it): the
 * `location_updates` queue of coordinates not yet sent, keyed by LocationUpdate.uniqueId.
 */
public final class LocationUpdateDao_Impl implements LocationUpdateDao {
    /**
     * This order fixes the 1-based bind positions of the insert and the 0-based cursor indices in
     * loadUpdates; adding or moving a column means changing the values array and the reads as
     * well.
     */
    private static final String COLUMNS = "`unique_id`,`user_id`,`created_at`,`lat`,`lng`,`trip_id`,`device_identifier`,`accuracy`,`altitude`,`bearing`,`poor_accuracy`,`speed`,`trip_state`,`user_state`,`using_mock_location`";

    private final RoomDatabase __db;
    /**
     * Turns createdAt into the long stored in created_at and back.
     */
    private final JsonConverter converters = new JsonConverter();
    private final EntityInsertionAdapter<LocationUpdate> __insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<LocationUpdate> __deletionAdapter;
    private final SharedSQLiteStatement __preparedStmtOfClear;
    private final SharedSQLiteStatement __preparedStmtOfDeleteUpdates;

    public LocationUpdateDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<LocationUpdate>(__db) {
            @Override
            public String createQuery() {
                // REPLACE means an update whose unique_id is already stored overwrites that row
                // instead of failing the whole batch.
                return "INSERT OR REPLACE INTO `location_updates` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocationUpdate v) {
                // Element i is bound at placeholder i + 1, so this array must follow COLUMNS; the
                // lat at index 3, for example, fills the fourth placeholder.
                Object[] values = {v.getUniqueId(), v.getUserId(), converters.fromDateTime(v.getCreatedAt()), v.getLat(), v.getLng(),
                        v.getTripId(), v.getDeviceIdentifier(), v.getAccuracy(), v.getAltitude(), v.getBearing(), v.getPoorAccuracy(),
                        v.getSpeed(), v.getTripState(), v.getUserState(), v.getUsingMockLocation()};
                for (int i = 0; i < values.length; i++) {
                    bindValue(stmt, i + 1, values[i]);
                }
            }
        };
        this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<LocationUpdate>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `location_updates` WHERE `unique_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocationUpdate v) {
                // Only the key is bound, so a row is matched by unique_id alone, whatever its
                // other fields hold.
                stmt.bindLong(1, v.getUniqueId());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM location_updates";
            }
        };
        this.__preparedStmtOfDeleteUpdates = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM location_updates WHERE trip_id = ?";
            }
        };
    }

    /** Binds a boxed column value the way Room binds each field type (booleans as 0/1). */
    static void bindValue(SupportSQLiteStatement stmt, int index, Object value) {
        // A null field becomes SQL NULL, which loadUpdates reads back as null through its isNull
        // checks.
        if (value == null) {
            stmt.bindNull(index);
        } else if (value instanceof Boolean) {
            stmt.bindLong(index, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            stmt.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            stmt.bindLong(index, ((Number) value).longValue());
        } else {
            // Strings and any other type are stored as their toString text.
            stmt.bindString(index, value.toString());
        }
    }

    /**
     * Acquires the shared statement, binds the single optional argument, executes it in a
     * transaction and releases it in finally; a null arg binds nothing, which clear needs because
     * its query has no placeholder.
     */
    private void run(SharedSQLiteStatement statement, Integer arg) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        if (arg != null) _stmt.bindLong(1, arg);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Reached only when the delete did not throw; otherwise endTransaction rolls the
            // delete back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing after the transaction ends lets the next call reuse the same compiled
            // statement.
            statement.release(_stmt);
        }
    }

    @Override
    public void clear() {
        run(__preparedStmtOfClear, null);
    }

    @Override
    public void deleteUpdates(final int id) {
        run(__preparedStmtOfDeleteUpdates, id);
    }

    @Override
    public void deleteSent(final List<LocationUpdate> sentUpdates) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the delete once per update inside one transaction, so either all given rows go
            // or none do; an empty list deletes nothing.
            __deletionAdapter.handleMultiple(sentUpdates);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<LocationUpdate> loadUpdates(final int limit) {
        // No ORDER BY is given, so the rows come back in whatever order SQLite returns them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM location_updates LIMIT ?", 1);
        // In SQLite a negative LIMIT means no limit, so -1 would load every row.
        _statement.bindLong(1, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor c = DBUtil.query(__db, _statement, false, null);
        try {
            final List<LocationUpdate> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // The constructor takes user_id, created_at, lat, lng, trip_id and
                // device_identifier (indices 1 to 6); the remaining columns are set afterwards.
                final LocationUpdate u = new LocationUpdate(c.getInt(1), converters.toDateTime(c.getLong(2)), c.getDouble(3),
                        c.getDouble(4), c.getInt(5), c.getString(6));
                u.setUniqueId(c.getInt(0));
                // Each nullable column is checked first because a NULL read with getFloat or
                // getInt would come back as 0, turning a missing accuracy into a real-looking 0.
                u.setAccuracy(c.isNull(7) ? null : c.getFloat(7));
                u.setAltitude(c.isNull(8) ? null : c.getDouble(8));
                u.setBearing(c.isNull(9) ? null : c.getFloat(9));
                // Booleans were stored as 0 or 1 by bindValue, so any non-zero value reads as
                // true.
                u.setPoorAccuracy(c.isNull(10) ? null : c.getInt(10) != 0);
                u.setSpeed(c.isNull(11) ? null : c.getFloat(11));
                // getString already yields null for a NULL column, so the text columns need no
                // isNull check.
                u.setTripState(c.getString(12));
                u.setUserState(c.getString(13));
                u.setUsingMockLocation(c.isNull(14) ? null : c.getInt(14) != 0);
                result.add(u);
            }
            return result;
        } finally {
            // Closing the cursor and releasing the query in finally returns both even when
            // building a row throws.
            c.close();
            _statement.release();
        }
    }

    @Override
    public void insertUpdates(final List<LocationUpdate> cachedUpdates) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failure part-way leaves none of
            // it stored.
            __insertionAdapter.insert(cachedUpdates);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
