/*
 * Builds the app's Room database by hand: createOpenHelper wires a RoomOpenHelper delegate that
 * creates or drops the four tables, and the open-helper factory from the configuration opens the
 * file. TABLES is the single list that dropping, clearing and the invalidation tracker all go
 * through, so a new table must be added there as well as in createAllTables. Each DAO getter
 * builds its implementation on first call, handing it this database, and returns that same
 * instance afterwards.
 */
package us.cylevik.client.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.dao.LocationDao;
import app.dao.LocationDao_Impl;
import app.dao.LocationUpdateDao;
import app.dao.LocationUpdateDao_Impl;
import app.dao.TripDao;
import app.dao.TripDaoImpl;
import app.dao.TripTemplateDao;
import app.dao.TripTemplateDaoImpl;

/**
 * The Room implementation of HsdDb (what Room's compiler would generate; Room.databaseBuilder
 * loads it by name). The tables carry the columns the DAO implementations read and write.
 */
public final class HsdDb_Impl extends HsdDb {
    /**
     * Names must match the CREATE statements, since dropAllTables, clearAllTables and the
     * invalidation tracker use only this list.
     */
    private static final String[] TABLES = {"Trip", "TripTemplate", "locations", "location_updates"};

    /**
     * Each DAO field stays null until its getter first runs; volatile makes an instance published
     * under the lock visible to threads that read it without the lock.
     */
    private volatile LocationUpdateDao _locationUpdateDao;
    private volatile LocationDao _locationDao;
    private volatile TripDao _tripDao;
    private volatile TripTemplateDao _tripTemplateDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Schema version 1; the two trailing strings are the identity hash and legacy hash that
        // RoomOpenHelper records in the database and compares on open.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Only id has a declared type; SQLite gives the other columns no type affinity, so
                // each keeps whatever value the DAO binds, as bound.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Trip` (`account`, `leadOrganizer`, `organizer`, `estimatedFareWithDiscount`, `estimatedFareWithFee`, `estimatedNetFare`, `estimatedFareWithFeeDescription`, `ratedByOrganizerAt`, `couponRedemption`, `userEditable`, `id` INTEGER PRIMARY KEY, `slug`, `uuid`, `tripTemplateId`, `tripTemplateAttributes`, `tripTemplate`, `state`, `tripOpportunityState`, `timeAnchor`, `waypoints`, `tags`, `driver`, `actualArrivesAt`, `actualCheckedInAt`, `actualEndsAt`, `actualStartsAt`, `userIsEmergencyContact`, `claimable`, `stats`, `cancellationDescription`, `cancellationPayoutReason`, `billingStartsAt`, `billingEndsAt`, `paymentStartsAt`, `paymentEndsAt`, `vehicleSanitizedAt`, `earningsInfo`, `earningsDisclaimer`, `estimatedEarnings`, `actualEarnings`, `instructions`, `tripOpportunity`, `bonusCents`, `type`, `invitationResponseDeadline`, `totalTimeForPaymentSeconds`, `caregiverCancelRole`, `driverNotDriving`, `totalPlatformMinutes`, `totalPlatformMiles`, `driveMinutes`, `driveMiles`, `regulatoryCompliance`, `claimedAt`, `canceledAt`, `driverViewPermission`, `timeZoneName`, `updatedAt`, `billingDetails`, `inCart`, `requiredDriverQualifications`, `boosterSeatRequirements`, `driverCanCancel`, `repeatingTrip`, `route_totalTime`, `route_totalDistance`, `route_startsAt`, `route_endsAt`, `route_overviewPolyline`, `route_legs`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TripTemplate` (`id` INTEGER PRIMARY KEY, `startDate`, `endDate`, `monday`, `tuesday`, `wednesday`, `thursday`, `friday`, `saturday`, `sunday`, `state`, `firstTripId`, `errorMessage`, `templateName`, `slug`, `templateTimeAnchor`, `farePerPassengerInDollars`, `proratedFarePerPassengerInDollars`, `shuttle`, `minimumPassengers`, `plannedRouteStartsAt`, `plannedRouteEndsAt`, `orderedWaypoints`, `routeSummary`, `timeZoneName`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER PRIMARY KEY, `account_id`, `name`, `lat`, `lng`, `last_used_at`, `home`, `favorite`, `icon_id`, `place_id`, `pickup_procedure`, `dropoff_procedure`, `location_id`, `time_zone_name`, `address`, `street_address`, `street_name`, `street_number`, `city`, `state`, `zipcode`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `location_updates` (`unique_id` INTEGER PRIMARY KEY, `user_id`, `created_at`, `lat`, `lng`, `trip_id`, `device_identifier`, `accuracy`, `altitude`, `bearing`, `poor_accuracy`, `speed`, `trip_state`, `user_state`, `using_mock_location`)");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // IF EXISTS keeps the loop from failing on a table that is already missing.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The connection is stored first, then the tracker sets up its bookkeeping on it;
                // both happen on every open, before change notifications are relied on.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Reports every schema as valid, so an existing file is opened as it is, without
                // comparing its columns.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "hsd_db_1", "hsd_db_1");
        // The factory opens the file under config.name and calls back into the delegate above for
        // create, open and version changes.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so the tracker watches exactly the tables in TABLES.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming can block, so a call from the main thread throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All the deletes commit together or not at all.
            super.beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when a delete failed: the checkpoint writes the write-ahead log back into
            // the main file, and VACUUM, which SQLite refuses inside a transaction, is skipped
            // while one is still open, e.g. a caller's outer transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public LocationUpdateDao getUserDao() {
        // The unlocked check skips synchronization once the DAO exists; the locked check keeps two
        // threads from building two instances.
        if (_locationUpdateDao == null) {
            synchronized (this) {
                if (_locationUpdateDao == null) _locationUpdateDao = new LocationUpdateDao_Impl(this);
            }
        }
        return _locationUpdateDao;
    }

    @NonNull
    @Override
    public LocationDao getTripDao() {
        // Hands out the LocationDao, built once in the same way as getUserDao.
        if (_locationDao == null) {
            synchronized (this) {
                if (_locationDao == null) _locationDao = new LocationDao_Impl(this);
            }
        }
        return _locationDao;
    }

    @NonNull
    @Override
    public TripDao getLocationDao() {
        // Hands out the TripDao, built once with this database.
        if (_tripDao == null) {
            synchronized (this) {
                if (_tripDao == null) _tripDao = new TripDaoImpl(this);
            }
        }
        return _tripDao;
    }

    @NonNull
    @Override
    public TripTemplateDao getEventDao() {
        // Hands out the TripTemplateDao, built once with this database.
        if (_tripTemplateDao == null) {
            synchronized (this) {
                if (_tripTemplateDao == null) _tripTemplateDao = new TripTemplateDaoImpl(this);
            }
        }
        return _tripTemplateDao;
    }
}
