/*
 * Stores Location objects in the locations table through Room. The constructor prepares an INSERT
 * OR REPLACE adapter and a shared DELETE statement. clear and insertLocation each wrap their
 * statement in a transaction, and loadLocations runs one SELECT and rebuilds each Location column
 * by column. The insert's bind values and the reader's cursor indexes both follow the order in
 * COLUMNS.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import us.cylevik.client.data.Location;

/**
 * Room implementation of LocationDao (written the way Room generates it): the `locations` table,
 * one column per Location field; dates as epoch millis, procedures as JSON.
 */
public final class LocationDao_Impl implements LocationDao {
    /**
     * Twenty-one columns, matched by the twenty-one placeholders of the insert and by cursor
     * indexes 0 to 20 in loadLocations; adding a column means changing all three.
     */
    private static final String COLUMNS = "`id`,`account_id`,`name`,`lat`,`lng`,`last_used_at`,`home`,`favorite`,`icon_id`,`place_id`,`pickup_procedure`,`dropoff_procedure`,`location_id`,`time_zone_name`,`address`,`street_address`,`street_name`,`street_number`,`city`,`state`,`zipcode`";

    private final RoomDatabase __db;
    private final JsonConverter converters = new JsonConverter();
    private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation;
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public LocationDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes any row that clashes on a unique or primary key and
                // then inserts, so a stored key is overwritten rather than failing.
                return "INSERT OR REPLACE INTO `locations` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Location value) {
                // The array order must match COLUMNS: index 5 converts lastUsedAt, and indexes 10
                // and 11 convert the two procedures; the rest go in as read from the getters.
                Object[] values = {value.getId(), value.getAccountId(), value.getName(), value.getLat(), value.getLng(),
                        converters.fromDateTime(value.getLastUsedAt()), value.getHome(), value.getFavorite(), value.getIconId(),
                        value.getPlaceId(), converters.fromPickupProcedure(value.getPickupProcedure()),
                        converters.fromDropoffProcedure(value.getDropoffProcedure()), value.getLocationId(), value.getTimeZoneName(),
                        value.getAddress(), value.getStreetAddress(), value.getStreetName(), value.getStreetNumber(),
                        value.getCity(), value.getState(), value.getZipcode()};
                for (int i = 0; i < values.length; i++) {
                    // SQLite parameters are numbered from 1, so values[0], the id, binds to the
                    // first placeholder.
                    LocationUpdateDao_Impl.bindValue(stmt, i + 1, values[i]);
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM locations";
            }
        };
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Marks the delete to be committed; if executeUpdateDelete throws, this is skipped and
            // endTransaction rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public List<Location> loadLocations(final int limit) {
        // Ascending by last_used_at, so the least recent rows come first, and in SQLite rows with
        // no last_used_at precede them all; the one parameter is the limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM locations ORDER BY last_used_at LIMIT ?", 1);
        // SQLite treats a negative LIMIT as no limit, so -1 returns every row, while 0 returns an
        // empty list.
        _statement.bindLong(1, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor c = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Location> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                final Location l = new Location();
                // Nullable numeric columns are checked with isNull first, so a NULL stays null
                // instead of being read as a number.
                l.setId(c.isNull(0) ? null : c.getInt(0));
                l.setAccountId(c.isNull(1) ? null : c.getInt(1));
                l.setName(c.getString(2));
                l.setLat(c.isNull(3) ? null : c.getDouble(3));
                l.setLng(c.isNull(4) ? null : c.getDouble(4));
                l.setLastUsedAt(converters.toDateTime(c.isNull(5) ? null : c.getLong(5)));
                // Booleans are stored as integers: any nonzero value reads as true, 0 as false,
                // and NULL as null.
                l.setHome(c.isNull(6) ? null : c.getInt(6) != 0);
                l.setFavorite(c.isNull(7) ? null : c.getInt(7) != 0);
                l.setIconId(c.isNull(8) ? null : c.getInt(8));
                l.setPlaceId(c.getString(9));
                l.setPickupProcedure(converters.toPickupProcedure(c.getString(10)));
                l.setDropoffProcedure(converters.toDropoffProcedure(c.getString(11)));
                l.setLocationId(c.isNull(12) ? null : c.getInt(12));
                l.setTimeZoneName(c.getString(13));
                l.setAddress(c.getString(14));
                l.setStreetAddress(c.getString(15));
                l.setStreetName(c.getString(16));
                l.setStreetNumber(c.getString(17));
                l.setCity(c.getString(18));
                l.setState(c.getString(19));
                l.setZipcode(c.getString(20));
                result.add(l);
            }
            return result;
        } finally {
            // Closes the cursor before releasing the pooled query, on success and on error alike.
            c.close();
            _statement.release();
        }
    }

    @Override
    public void insertLocation(final Location location) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocation.insert(location);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
