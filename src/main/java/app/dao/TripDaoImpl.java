/*
 * Stores Trip rows in a Room database and turns them back into Trip objects. A single insertion
 * adapter binds all seventy columns of a Trip with INSERT OR REPLACE. Four full-row readers
 * rebuild Trips column by column from a cursor: a one-shot list, a Flow and two paging sources.
 * Serialized objects, lists, dates and TripState go through one shared JsonConverter instance,
 * while five other enums go through local switch helpers that throw on unknown text. Writes and
 * deletes run synchronously in their own transactions, while the Flow and paging readers re-query
 * whenever the Trip table changes. The six route_ columns hold an embedded PlannedRoute, which
 * reads back as null exactly when all six are NULL.
 */
package app.dao;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import us.cylevik.client.data.PlannedRoute;
import us.cylevik.client.data.SerializedTripType;
import us.cylevik.client.data.TimeAnchor;
import us.cylevik.client.data.Trip;
import us.cylevik.client.data.TripOpportunityState;
import us.cylevik.client.data.TripState;
import us.cylevik.client.response.CancelRole;
import us.cylevik.client.response.DriverViewPermission;

/**
 * Each instance is bound to one RoomDatabase and builds its adapters and three fixed delete
 * statements once, in the constructor, so those writes reuse compiled SQL across calls. Read
 * queries are instead taken from Room's query pool on every call. Statements whose IN list depends
 * on the caller's list are assembled anew each time, because their placeholder count varies.
 */
public final class TripDaoImpl implements TripDao {
  /**
   * Every transaction, statement and query in this class runs against this database. The Flow and
   * paging readers also watch its Trip table, so a write to that table through this database makes
   * them run their query again.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Trip rows. Its bind method fills placeholders by position, so the order of its
   * bind calls must match the column list in its SQL exactly, one to one.
   */
  private final EntityInsertionAdapter<Trip> __insertionAdapterOfTrip;

  /**
   * Created here, not handed in by Room; getRequiredConverters accordingly lists nothing. Every
   * serialized object or list field, every date and the state column pass through this one
   * instance, both when binding and when reading rows back. Whatever text or number it produces on
   * write is what the readers hand back to it.
   */
  private final JsonConverter converters = new JsonConverter();

  /**
   * Deletes by id only, although the adapter type could also serve updates. Its only caller in
   * this class is insertTrip.
   */
  private final EntityDeletionOrUpdateAdapter<Trip> __deletionAdapterOfTrip;

  /**
   * Reusable DELETE by id, used by deleteTrip. Each acquire must be paired with a release, so the
   * compiled statement can be handed out again on the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdStatement;

  /**
   * Reusable delete of one template's trips from a start time onward, used by updateTimestamp.
   * That method binds the template id first and the time second.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFromTemplateStatement;

  /**
   * Reusable unconditional delete of every Trip row, used by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

  /**
   * Only stores the database and creates the adapter and statement objects. Their SQL strings are
   * handed out through createQuery when a statement is needed, so building the DAO runs no SQL
   * itself.
   */
  public TripDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass; its two overrides supply the SQL and the per-entity binding for every
    // insert made through insertTrips.
    this.__insertionAdapterOfTrip = new EntityInsertionAdapter<Trip>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes this an upsert: a new row that clashes with an existing row on a
        // uniqueness constraint replaces that row instead of failing. The seventy column names and
        // seventy placeholders line up one to one with bind positions 1 to 70. Adding a column
        // means adding a name, a question mark and a bind call at the matching index.
        return "INSERT OR REPLACE INTO `Trip` (`account`,`leadOrganizer`,`organizer`,`estimatedFareWithDiscount`,`estimatedFareWithFee`,`estimatedNetFare`,`estimatedFareWithFeeDescription`,`ratedByOrganizerAt`,`couponRedemption`,`userEditable`,`id`,`slug`,`uuid`,`tripTemplateId`,`tripTemplateAttributes`,`tripTemplate`,`state`,`tripOpportunityState`,`timeAnchor`,`waypoints`,`tags`,`driver`,`actualArrivesAt`,`actualCheckedInAt`,`actualEndsAt`,`actualStartsAt`,`userIsEmergencyContact`,`claimable`,`stats`,`cancellationDescription`,`cancellationPayoutReason`,`billingStartsAt`,`billingEndsAt`,`paymentStartsAt`,`paymentEndsAt`,`vehicleSanitizedAt`,`earningsInfo`,`earningsDisclaimer`,`estimatedEarnings`,`actualEarnings`,`instructions`,`tripOpportunity`,`bonusCents`,`type`,`invitationResponseDeadline`,`totalTimeForPaymentSeconds`,`caregiverCancelRole`,`driverNotDriving`,`totalPlatformMinutes`,`totalPlatformMiles`,`driveMinutes`,`driveMiles`,`regulatoryCompliance`,`claimedAt`,`canceledAt`,`driverViewPermission`,`timeZoneName`,`updatedAt`,`billingDetails`,`inCart`,`requiredDriverQualifications`,`boosterSeatRequirements`,`driverCanCancel`,`repeatingTrip`,`route_totalTime`,`route_totalDistance`,`route_startsAt`,`route_endsAt`,`route_overviewPolyline`,`route_legs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills every one of the 70 positions on each call, because one compiled statement serves
      // every entity in a batch, and a position left unbound would keep the value from the
      // previous Trip. Each absent value becomes bindNull rather than a default, so NULL in the
      // table always means the property or its converted form was null.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Trip entity) {
        // The converter itself may return null, so the null check is on its result, not on the
        // Trip field. A null account and an account the converter turns into null both end up as
        // NULL at position 1.
        final String _tmp = converters.fromAccount(entity.getAccount());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // Lead organizer and organizer share one converter pair, fromOrganizer here and
        // toOrganizer in the readers, so both columns hold text in the same format.
        final String _tmp_1 = converters.fromOrganizer(entity.getLeadOrganizer());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final String _tmp_2 = converters.fromOrganizer(entity.getOrganizer());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_2);
        }
        // Fare amounts are nullable Integers, checked before they are unboxed. Passing a null
        // Integer to bindLong would throw a NullPointerException during unboxing, so the null
        // branch must come first.
        if (entity.getEstimatedFareWithDiscount() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getEstimatedFareWithDiscount());
        }
        if (entity.getEstimatedFareWithFee() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getEstimatedFareWithFee());
        }
        if (entity.getEstimatedNetFare() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getEstimatedNetFare());
        }
        if (entity.getEstimatedFareWithFeeDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEstimatedFareWithFeeDescription());
        }
        // Dates become Long values through converters.fromDateTime and are stored as integers. The
        // same encoding is used for route_startsAt, which the id, paging and template-delete
        // queries compare against a caller's long, so callers must pass times in this encoding.
        final Long _tmp_3 = converters.fromDateTime(entity.getRatedByOrganizerAt());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        // The coupon redemption is serialized to text by the shared converter; a null result binds
        // NULL, the same pattern as the other converted fields.
        final String _tmp_4 = converters.fromCouponRedemption(entity.getCouponRedemption());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        // A nullable Boolean is kept three-valued: true becomes 1, false becomes 0 and null stays
        // NULL. For example, a Trip with userEditable false stores 0, while one with no value
        // stores NULL; the readers turn these back into false and null.
        final Integer _tmp_5;
        if (entity.getUserEditable() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getUserEditable() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_5);
        }
        // A null id is bound as NULL. Both the deletion adapter and deleteTrip later match rows on
        // this same column.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getId());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSlug());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUuid());
        }
        if (entity.getTripTemplateId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getTripTemplateId());
        }
        // Template attributes and the template object are each serialized whole into one text
        // column; they are rebuilt on read by the matching to-methods of the same converter.
        final String _tmp_6 = converters.fromTripTemplateAttributes(entity.getTripTemplateAttributes());
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_6);
        }
        final String _tmp_7 = converters.fromTripTemplate(entity.getTripTemplate());
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_7);
        }
        // TripState goes through the shared converter, while the other enums use this class's
        // helpers. The text stored here is what the queries compare against: the literal
        // 'complete' in the completed-trip queries, and the IN lists built from
        // converters.fromTripState.
        final String _tmp_8 = converters.fromTripState(entity.getState());
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_8);
        }
        // The enum columns are written through the local helpers, which store each constant's own
        // name. For example, TripOpportunityState.ETA_CONFLICTED is stored as ETA_CONFLICTED, and
        // stringToTripOpportunityState maps that exact text back.
        if (entity.getTripOpportunityState() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, tripOpportunityStateToString(entity.getTripOpportunityState()));
        }
        // The time anchor is stored as PICK_UP or DROP_OFF through timeAnchorToString; a null
        // anchor binds NULL.
        if (entity.getTimeAnchor() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, timeAnchorToString(entity.getTimeAnchor()));
        }
        // List fields such as waypoints and tags are each turned into one text value by the
        // converter, so SQL sees a single opaque string per row rather than separate elements.
        final String _tmp_9 = converters.fromWaypointList(entity.getWaypoints());
        if (_tmp_9 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_9);
        }
        final String _tmp_10 = converters.fromRideTagList(entity.getTags());
        if (_tmp_10 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_10);
        }
        // The driver object is serialized whole into one column; reading it back depends on
        // toDriver accepting whatever fromDriver produced.
        final String _tmp_11 = converters.fromDriver(entity.getDriver());
        if (_tmp_11 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_11);
        }
        // The four actual times follow the same pattern: fromDateTime result, or NULL when the
        // converter returns null.
        final Long _tmp_12 = converters.fromDateTime(entity.getActualArrivesAt());
        if (_tmp_12 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_12);
        }
        final Long _tmp_13 = converters.fromDateTime(entity.getActualCheckedInAt());
        if (_tmp_13 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_13);
        }
        final Long _tmp_14 = converters.fromDateTime(entity.getActualEndsAt());
        if (_tmp_14 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_14);
        }
        final Long _tmp_15 = converters.fromDateTime(entity.getActualStartsAt());
        if (_tmp_15 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_15);
        }
        // Same three-valued flag encoding as userEditable: 1, 0 or NULL.
        final Integer _tmp_16;
        if (entity.getUserIsEmergencyContact() == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = entity.getUserIsEmergencyContact() ? 1 : 0;
        }
        if (_tmp_16 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_16);
        }
        final Integer _tmp_17;
        if (entity.getClaimable() == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = entity.getClaimable() ? 1 : 0;
        }
        if (_tmp_17 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_17);
        }
        // Stats are serialized by the converter into one text column, with NULL when it yields
        // null.
        final String _tmp_18 = converters.fromTripStats(entity.getStats());
        if (_tmp_18 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_18);
        }
        // Plain strings are bound as they are; only null needs a separate branch.
        if (entity.getCancellationDescription() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getCancellationDescription());
        }
        if (entity.getCancellationPayoutReason() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getCancellationPayoutReason());
        }
        // The billing and payment window times and the sanitized time use the same Long encoding
        // as the other dates, positions 32 through 36.
        final Long _tmp_19 = converters.fromDateTime(entity.getBillingStartsAt());
        if (_tmp_19 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_19);
        }
        final Long _tmp_20 = converters.fromDateTime(entity.getBillingEndsAt());
        if (_tmp_20 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_20);
        }
        final Long _tmp_21 = converters.fromDateTime(entity.getPaymentStartsAt());
        if (_tmp_21 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_21);
        }
        final Long _tmp_22 = converters.fromDateTime(entity.getPaymentEndsAt());
        if (_tmp_22 == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, _tmp_22);
        }
        final Long _tmp_23 = converters.fromDateTime(entity.getVehicleSanitizedAt());
        if (_tmp_23 == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, _tmp_23);
        }
        // The earnings info list becomes one text value; the disclaimer right after it is stored
        // as plain text.
        final String _tmp_24 = converters.fromDriverEarningsInfoList(entity.getEarningsInfo());
        if (_tmp_24 == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, _tmp_24);
        }
        if (entity.getEarningsDisclaimer() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getEarningsDisclaimer());
        }
        // Estimated and actual earnings are bound with no null branch, unlike the fields around
        // them, so positions 39 and 40 always receive a number. The readers likewise read both
        // back as plain int.
        statement.bindLong(39, entity.getEstimatedEarnings());
        statement.bindLong(40, entity.getActualEarnings());
        if (entity.getInstructions() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getInstructions());
        }
        // The tripOpportunity flag uses the same 1, 0 or NULL encoding as the other Booleans.
        final Integer _tmp_25;
        if (entity.getTripOpportunity() == null) {
          _tmp_25 = null;
        } else {
          _tmp_25 = entity.getTripOpportunity() ? 1 : 0;
        }
        if (_tmp_25 == null) {
          statement.bindNull(42);
        } else {
          statement.bindLong(42, _tmp_25);
        }
        // Bonus cents is a nullable whole number, stored as an integer or NULL.
        if (entity.getBonusCents() == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, entity.getBonusCents());
        }
        // The trip type is stored as TRIP or PRIVATE_CARPOOL through tripTypeToString.
        if (entity.getType() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, tripTypeToString(entity.getType()));
        }
        final Long _tmp_26 = converters.fromDateTime(entity.getInvitationResponseDeadline());
        if (_tmp_26 == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, _tmp_26);
        }
        // Bound as a long and read back with getLong as a Long, so the full 64-bit range survives
        // a round trip.
        if (entity.getTotalTimeForPaymentSeconds() == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, entity.getTotalTimeForPaymentSeconds());
        }
        // The caregiver cancel role is stored as NONE, TRIP or SERIES.
        if (entity.getCaregiverCancelRole() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, cancelRoleToString(entity.getCaregiverCancelRole()));
        }
        // driverNotDriving is stored as 1, 0 or NULL, like the other flags.
        final Integer _tmp_27;
        if (entity.getDriverNotDriving() == null) {
          _tmp_27 = null;
        } else {
          _tmp_27 = entity.getDriverNotDriving() ? 1 : 0;
        }
        if (_tmp_27 == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, _tmp_27);
        }
        if (entity.getTotalPlatformMinutes() == null) {
          statement.bindNull(49);
        } else {
          statement.bindLong(49, entity.getTotalPlatformMinutes());
        }
        // Mile figures are bound as doubles and read back with getDouble, while the minute figures
        // are bound as longs and read back with getInt.
        if (entity.getTotalPlatformMiles() == null) {
          statement.bindNull(50);
        } else {
          statement.bindDouble(50, entity.getTotalPlatformMiles());
        }
        if (entity.getDriveMinutes() == null) {
          statement.bindNull(51);
        } else {
          statement.bindLong(51, entity.getDriveMinutes());
        }
        if (entity.getDriveMiles() == null) {
          statement.bindNull(52);
        } else {
          statement.bindDouble(52, entity.getDriveMiles());
        }
        // The regulatory compliance response is serialized whole by the converter.
        final String _tmp_28 = converters.fromRegulatoryComplianceResponse(entity.getRegulatoryCompliance());
        if (_tmp_28 == null) {
          statement.bindNull(53);
        } else {
          statement.bindString(53, _tmp_28);
        }
        final Long _tmp_29 = converters.fromDateTime(entity.getClaimedAt());
        if (_tmp_29 == null) {
          statement.bindNull(54);
        } else {
          statement.bindLong(54, _tmp_29);
        }
        final Long _tmp_30 = converters.fromDateTime(entity.getCanceledAt());
        if (_tmp_30 == null) {
          statement.bindNull(55);
        } else {
          statement.bindLong(55, _tmp_30);
        }
        // Driver view permission is stored as NO_ACCESS, PARTIAL_ACCESS or FULL_ACCESS.
        if (entity.getDriverViewPermission() == null) {
          statement.bindNull(56);
        } else {
          statement.bindString(56, driverViewPermissionToString(entity.getDriverViewPermission()));
        }
        if (entity.getTimeZoneName() == null) {
          statement.bindNull(57);
        } else {
          statement.bindString(57, entity.getTimeZoneName());
        }
        // updatedAt shares the date encoding, so it can be compared numerically in SQL just like
        // the route start.
        final Long _tmp_31 = converters.fromDateTime(entity.getUpdatedAt());
        if (_tmp_31 == null) {
          statement.bindNull(58);
        } else {
          statement.bindLong(58, _tmp_31);
        }
        // Billing details are serialized whole by the converter.
        final String _tmp_32 = converters.fromBillingDetails(entity.getBillingDetails());
        if (_tmp_32 == null) {
          statement.bindNull(59);
        } else {
          statement.bindString(59, _tmp_32);
        }
        // The inCart, driverCanCancel and repeatingTrip flags that follow all use the 1, 0 or NULL
        // encoding.
        final Integer _tmp_33;
        if (entity.getInCart() == null) {
          _tmp_33 = null;
        } else {
          _tmp_33 = entity.getInCart() ? 1 : 0;
        }
        if (_tmp_33 == null) {
          statement.bindNull(60);
        } else {
          statement.bindLong(60, _tmp_33);
        }
        // The required qualifications list and the booster seat requirements are each collapsed
        // into a single text column by the converter.
        final String _tmp_34 = converters.fromDriverQualificationList(entity.getRequiredDriverQualifications());
        if (_tmp_34 == null) {
          statement.bindNull(61);
        } else {
          statement.bindString(61, _tmp_34);
        }
        final String _tmp_35 = converters.fromBoosterSeatRequirements(entity.getBoosterSeatRequirements());
        if (_tmp_35 == null) {
          statement.bindNull(62);
        } else {
          statement.bindString(62, _tmp_35);
        }
        final Integer _tmp_36;
        if (entity.getDriverCanCancel() == null) {
          _tmp_36 = null;
        } else {
          _tmp_36 = entity.getDriverCanCancel() ? 1 : 0;
        }
        if (_tmp_36 == null) {
          statement.bindNull(63);
        } else {
          statement.bindLong(63, _tmp_36);
        }
        final Integer _tmp_37;
        if (entity.getRepeatingTrip() == null) {
          _tmp_37 = null;
        } else {
          _tmp_37 = entity.getRepeatingTrip() ? 1 : 0;
        }
        if (_tmp_37 == null) {
          statement.bindNull(64);
        } else {
          statement.bindLong(64, _tmp_37);
        }
        // The embedded PlannedRoute takes the last six positions, 65 to 70, which hold the route_
        // columns. Its fields are taken from the route object, not from the Trip.
        final PlannedRoute _tmpPlannedRoute = entity.getPlannedRoute();
        if (_tmpPlannedRoute != null) {
          // Total time and distance are bound with bindDouble, but the readers use getFloat, so
          // they come back as Float values.
          if (_tmpPlannedRoute.getTotalTime() == null) {
            statement.bindNull(65);
          } else {
            statement.bindDouble(65, _tmpPlannedRoute.getTotalTime());
          }
          if (_tmpPlannedRoute.getTotalDistance() == null) {
            statement.bindNull(66);
          } else {
            statement.bindDouble(66, _tmpPlannedRoute.getTotalDistance());
          }
          // The route start is the one column the queries filter and sort on. A Trip whose route
          // has no start stores NULL here, and that Trip is then left out of every route_startsAt
          // >= ? query and the template delete.
          final Long _tmp_38 = converters.fromDateTime(_tmpPlannedRoute.getStartsAt());
          if (_tmp_38 == null) {
            statement.bindNull(67);
          } else {
            statement.bindLong(67, _tmp_38);
          }
          final Long _tmp_39 = converters.fromDateTime(_tmpPlannedRoute.getEndsAt());
          if (_tmp_39 == null) {
            statement.bindNull(68);
          } else {
            statement.bindLong(68, _tmp_39);
          }
          if (_tmpPlannedRoute.getOverviewPolyline() == null) {
            statement.bindNull(69);
          } else {
            statement.bindString(69, _tmpPlannedRoute.getOverviewPolyline());
          }
          // Legs are serialized into one text value through fromLegList.
          final String _tmp_40 = converters.fromLegList(_tmpPlannedRoute.getLegs());
          if (_tmp_40 == null) {
            statement.bindNull(70);
          } else {
            statement.bindString(70, _tmp_40);
          }
        } else {
          // A Trip with no planned route still fills all six route positions with NULL. On read,
          // six NULLs turn back into a null route, so the missing route survives a round trip. A
          // route object whose six fields are all null also comes back as null rather than as an
          // empty route.
          statement.bindNull(65);
          statement.bindNull(66);
          statement.bindNull(67);
          statement.bindNull(68);
          statement.bindNull(69);
          statement.bindNull(70);
        }
      }
    };
    // Builds the delete-by-entity adapter. Only the id of the passed Trip is used; every other
    // field is ignored.
    this.__deletionAdapterOfTrip = new EntityDeletionOrUpdateAdapter<Trip>(__db) {
      @Override
      public String createQuery() {
        // The same condition as the shared delete used by deleteTrip, but bound from a Trip object
        // rather than from a bare int.
        return "DELETE FROM `Trip` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Trip entity) {
        // When the id is null, `id = NULL` is never true in SQL, so the delete removes no row and
        // raises no error.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // The three shared statements below have no entity to bind; their callers bind the arguments
    // after acquiring them.
    this.__preparedStmtOfDeleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Trip WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFromTemplateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. Rows of other templates are kept, and so are rows of this
        // template that start before the bound time. A row whose route_startsAt is NULL never
        // satisfies >=, so trips stored without a route start are never removed by this statement.
        final String _query = "DELETE FROM Trip WHERE tripTemplateId = ? AND route_startsAt >= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so one execution removes every row.
        final String _query = "DELETE FROM Trip ";
        return _query;
      }
    };
  }

  /**
   * Writes each CancelRole as its constant name, and passes null through as null. The default
   * branch throws IllegalArgumentException, which can only be reached by a constant that is
   * missing from this switch.
   */
  private String cancelRoleToString(final CancelRole _value) {
    if (_value == null) return null;
    switch (_value) {
      case NONE: return "NONE";
      case TRIP: return "TRIP";
      case SERIES: return "SERIES";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * The inverse of cancelRoleToString, using an exact, case-sensitive match on the stored text.
   * Text such as 'trip', or a name not listed here, throws IllegalArgumentException, which stops
   * the mapping of the whole result being built.
   */
  private CancelRole stringToCancelRole(final String _value) {
    if (_value == null) return null;
    switch (_value) {
      case "NONE": return CancelRole.NONE;
      case "TRIP": return CancelRole.TRIP;
      case "SERIES": return CancelRole.SERIES;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Same scheme for DriverViewPermission: each of its three constants is written as its own name.
   */
  private String driverViewPermissionToString(final DriverViewPermission _value) {
    if (_value == null) return null;
    switch (_value) {
      case NO_ACCESS: return "NO_ACCESS";
      case PARTIAL_ACCESS: return "PARTIAL_ACCESS";
      case FULL_ACCESS: return "FULL_ACCESS";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reads back what driverViewPermissionToString wrote. A null column value yields null, and
   * unknown text throws instead of falling back to a default.
   */
  private DriverViewPermission stringToDriverViewPermission(final String _value) {
    if (_value == null) return null;
    switch (_value) {
      case "NO_ACCESS": return DriverViewPermission.NO_ACCESS;
      case "PARTIAL_ACCESS": return DriverViewPermission.PARTIAL_ACCESS;
      case "FULL_ACCESS": return DriverViewPermission.FULL_ACCESS;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Writes TRIP or PRIVATE_CARPOOL, which are the two names stringToTripType accepts.
   */
  private String tripTypeToString(final SerializedTripType _value) {
    if (_value == null) return null;
    switch (_value) {
      case TRIP: return "TRIP";
      case PRIVATE_CARPOOL: return "PRIVATE_CARPOOL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Every full-row reader calls this on every row, so one row with unexpected type text makes the
   * whole list, Flow emission or page fail.
   */
  private SerializedTripType stringToTripType(final String _value) {
    if (_value == null) return null;
    switch (_value) {
      case "TRIP":
      return SerializedTripType.TRIP;
      case "PRIVATE_CARPOOL":
      return SerializedTripType.PRIVATE_CARPOOL;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Writes PICK_UP or DROP_OFF for the time anchor; any other constant throws.
   */
  private String timeAnchorToString(final TimeAnchor _value) {
    if (_value == null) return null;
    switch (_value) {
      case PICK_UP: return "PICK_UP";
      case DROP_OFF: return "DROP_OFF";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Maps the stored anchor text back. Matching is case-sensitive, so 'pick_up' throws.
   */
  private TimeAnchor stringToTimeAnchor(final String _value) {
    if (_value == null) return null;
    switch (_value) {
      case "PICK_UP":
      return TimeAnchor.PICK_UP;
      case "DROP_OFF":
      return TimeAnchor.DROP_OFF;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Covers all six TripOpportunityState constants listed here, each written under its own name.
   */
  private String tripOpportunityStateToString(final TripOpportunityState _value) {
    if (_value == null) return null;
    switch (_value) {
      case QUEUED: return "QUEUED";
      case SENT: return "SENT";
      case ACCEPTED: return "ACCEPTED";
      case DECLINED: return "DECLINED";
      case ETA_CONFLICTED: return "ETA_CONFLICTED";
      case CANCELED: return "CANCELED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * The inverse of tripOpportunityStateToString. The readers call it with the raw column text, so
   * a null value gives a null state and unknown text throws.
   */
  private TripOpportunityState stringToTripOpportunityState(final String _value) {
    if (_value == null) return null;
    switch (_value) {
      case "QUEUED": return TripOpportunityState.QUEUED;
      case "SENT": return TripOpportunityState.SENT;
      case "ACCEPTED": return TripOpportunityState.ACCEPTED;
      case "DECLINED": return TripOpportunityState.DECLINED;
      case "ETA_CONFLICTED": return TripOpportunityState.ETA_CONFLICTED;
      case "CANCELED": return TripOpportunityState.CANCELED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Removes the given trip, matched by its id.
  @Override
  public void insertTrip(final Trip trip) {
    // A blocking call. Room's check throws if it runs inside the context of a suspending Room
    // transaction, where these blocking transaction calls must not be used.
    __db.assertNotSuspendingTransaction();
    // Wraps the single statement in its own transaction, so it commits on its own.
    __db.beginTransaction();
    try {
      // Runs the adapter's DELETE ... WHERE id = ? for this one Trip. The Trip's other fields are
      // never read, and a Trip with a null id removes nothing.
      __deletionAdapterOfTrip.handle(trip);
      // Marks success only after handle returns. If handle throws, this step is skipped and
      // endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, and commits only if it was marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Upserts every Trip in the list inside one transaction, so either all rows are written or, if
   * any bind or insert throws, none are. An empty list still opens and commits an empty
   * transaction.
   */
  @Override
  public void insertTrips(final List<Trip> trip) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs its INSERT OR REPLACE once per element, in list order. If two
      // elements clash on a uniqueness constraint, the later one replaces the earlier one.
      __insertionAdapterOfTrip.insert(trip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a Flow of the ids of trips whose route starts at or after date and whose state is in
   * states, in ascending route-start order. The SQL is built on each call, because the IN list
   * needs one placeholder per state.
   */
  @Override
  public Flow<List<Integer>> observeIdsSince(final long date, final List<? extends TripState> states) {
    // The query text is assembled piece by piece around a placeholder list whose length is known
    // only now.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM Trip WHERE route_startsAt >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND state IN (");
    // For example, three states give IN (?,?,?). An empty list leaves the parentheses empty, and
    // then only the date is bound.
    final int _inputSize = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY route_startsAt ASC");
    final String _sql = _stringBuilder.toString();
    // The date takes position 1, so the argument count is one more than the number of states; with
    // three states, the query expects 4 arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Position 1 is the lower bound on route_startsAt; the states then fill positions 2 onward, in
    // iteration order.
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    for (TripState _item : states) {
      // Each state is turned into text by the same converter used to write the state column, so
      // the comparison is text against text. A state that converts to null is bound as NULL, which
      // never matches inside IN.
      final String _tmp = converters.fromTripState(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // No query runs at this point. createFlow runs the Callable when the Flow is collected, and
    // again each time the Trip table is invalidated; the false argument means each run happens
    // outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Trip"}, new Callable<List<Integer>>() {
          @Override
          public List<Integer> call() throws Exception {
            // Opens the cursor directly rather than as a copy, and with no cancellation signal.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              // Sized to the row count, so the list does not have to grow while it is filled.
              final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final Integer _item;
                // Ids come from column 0, the only column selected. A NULL id becomes a null entry
                // in the list rather than being skipped.
                if (_cursor.isNull(0)) {
                  _item = null;
                } else {
                  _item = _cursor.getInt(0);
                }
                _result.add(_item);
              }
              return _result;
            } finally {
              // Each run closes its own cursor, but the bound statement stays open for the next
              // run.
              _cursor.close();
            }
          }

          // The bound statement is shared by every run of this Flow, so it is released only when
          // the Callable is garbage-collected, not after each query.
          @Override
          protected void finalize() {
            _statement.release();
          }
        });
  }

  /**
   * Synchronous read of up to limit completed trips, latest route start first, fully mapped into
   * Trip objects on the calling thread.
   */
  @Override
  public List<Trip> getTrips(final int limit) {
    // Filters on the literal text 'complete' in the state column, so it finds only rows whose
    // stored state text is exactly that. DESC puts the latest route_startsAt first, and SQLite
    // sorts rows whose start is NULL after all others in this order.
    final String _sql = "SELECT * FROM Trip WHERE state == 'complete' ORDER BY route_startsAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a number. A limit of 0 returns an empty list, and in SQLite a negative
    // limit means no upper bound.
    _statement.bindLong(_argIndex, limit);
    // Checked before the query runs, for the same reason as in the write methods: this read blocks
    // the calling thread.
    __db.assertNotSuspendingTransaction();
    // Runs the query at once. The cursor is not copied, and the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop. A renamed or missing
      // column throws here instead of reading the wrong field on every row.
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfLeadOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "leadOrganizer");
      final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
      final int _cursorIndexOfEstimatedFareWithDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedFareWithDiscount");
      final int _cursorIndexOfEstimatedFareWithFee = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedFareWithFee");
      final int _cursorIndexOfEstimatedNetFare = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedNetFare");
      final int _cursorIndexOfEstimatedFareWithFeeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedFareWithFeeDescription");
      final int _cursorIndexOfRatedByOrganizerAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ratedByOrganizerAt");
      final int _cursorIndexOfCouponRedemption = CursorUtil.getColumnIndexOrThrow(_cursor, "couponRedemption");
      final int _cursorIndexOfUserEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "userEditable");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTripTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripTemplateId");
      final int _cursorIndexOfTripTemplateAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "tripTemplateAttributes");
      final int _cursorIndexOfTripTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripTemplate");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTripOpportunityState = CursorUtil.getColumnIndexOrThrow(_cursor, "tripOpportunityState");
      final int _cursorIndexOfTimeAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAnchor");
      final int _cursorIndexOfWaypoints = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoints");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "driver");
      final int _cursorIndexOfActualArrivesAt = CursorUtil.getColumnIndexOrThrow(_cursor, "actualArrivesAt");
      final int _cursorIndexOfActualCheckedInAt = CursorUtil.getColumnIndexOrThrow(_cursor, "actualCheckedInAt");
      final int _cursorIndexOfActualEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndsAt");
      final int _cursorIndexOfActualStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "actualStartsAt");
      final int _cursorIndexOfUserIsEmergencyContact = CursorUtil.getColumnIndexOrThrow(_cursor, "userIsEmergencyContact");
      final int _cursorIndexOfClaimable = CursorUtil.getColumnIndexOrThrow(_cursor, "claimable");
      final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
      final int _cursorIndexOfCancellationDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationDescription");
      final int _cursorIndexOfCancellationPayoutReason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationPayoutReason");
      final int _cursorIndexOfBillingStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "billingStartsAt");
      final int _cursorIndexOfBillingEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "billingEndsAt");
      final int _cursorIndexOfPaymentStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStartsAt");
      final int _cursorIndexOfPaymentEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentEndsAt");
      final int _cursorIndexOfVehicleSanitizedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleSanitizedAt");
      final int _cursorIndexOfEarningsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsInfo");
      final int _cursorIndexOfEarningsDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsDisclaimer");
      final int _cursorIndexOfEstimatedEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedEarnings");
      final int _cursorIndexOfActualEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEarnings");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
      final int _cursorIndexOfTripOpportunity = CursorUtil.getColumnIndexOrThrow(_cursor, "tripOpportunity");
      final int _cursorIndexOfBonusCents = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCents");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInvitationResponseDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "invitationResponseDeadline");
      final int _cursorIndexOfTotalTimeForPaymentSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeForPaymentSeconds");
      final int _cursorIndexOfCaregiverCancelRole = CursorUtil.getColumnIndexOrThrow(_cursor, "caregiverCancelRole");
      final int _cursorIndexOfDriverNotDriving = CursorUtil.getColumnIndexOrThrow(_cursor, "driverNotDriving");
      final int _cursorIndexOfTotalPlatformMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlatformMinutes");
      final int _cursorIndexOfTotalPlatformMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlatformMiles");
      final int _cursorIndexOfDriveMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "driveMinutes");
      final int _cursorIndexOfDriveMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "driveMiles");
      final int _cursorIndexOfRegulatoryCompliance = CursorUtil.getColumnIndexOrThrow(_cursor, "regulatoryCompliance");
      final int _cursorIndexOfClaimedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "claimedAt");
      final int _cursorIndexOfCanceledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "canceledAt");
      final int _cursorIndexOfDriverViewPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "driverViewPermission");
      final int _cursorIndexOfTimeZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneName");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfBillingDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDetails");
      final int _cursorIndexOfInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "inCart");
      final int _cursorIndexOfRequiredDriverQualifications = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredDriverQualifications");
      final int _cursorIndexOfBoosterSeatRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "boosterSeatRequirements");
      final int _cursorIndexOfDriverCanCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "driverCanCancel");
      final int _cursorIndexOfRepeatingTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatingTrip");
      final int _cursorIndexOfRouteTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "route_totalTime");
      final int _cursorIndexOfRouteTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "route_totalDistance");
      final int _cursorIndexOfRouteStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "route_startsAt");
      final int _cursorIndexOfRouteEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "route_endsAt");
      final int _cursorIndexOfRouteOverviewPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "route_overviewPolyline");
      final int _cursorIndexOfRouteLegs = CursorUtil.getColumnIndexOrThrow(_cursor, "route_legs");
      // Preallocated to the cursor's row count.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Trip _item;
        final PlannedRoute _tmpPlannedRoute;
        // The route is rebuilt first and attached to the Trip last. It is null only when all six
        // route columns are NULL, so a row with only route_legs set still yields a PlannedRoute
        // whose other fields are null.
        if (_cursor.isNull(_cursorIndexOfRouteTotalTime) && _cursor.isNull(_cursorIndexOfRouteTotalDistance) && _cursor.isNull(_cursorIndexOfRouteStartsAt) && _cursor.isNull(_cursorIndexOfRouteEndsAt) && _cursor.isNull(_cursorIndexOfRouteOverviewPolyline) && _cursor.isNull(_cursorIndexOfRouteLegs)) {
          _tmpPlannedRoute = null;
        } else {
          // Built with the no-argument constructor and then filled field by field through setters.
          _tmpPlannedRoute = new PlannedRoute();
          final Float _tmpTotalTime;
          if (_cursor.isNull(_cursorIndexOfRouteTotalTime)) {
            _tmpTotalTime = null;
          } else {
            // route_totalTime is read as a float, while the trip's own mile columns use getDouble.
            _tmpTotalTime = _cursor.getFloat(_cursorIndexOfRouteTotalTime);
          }
          _tmpPlannedRoute.setTotalTime(_tmpTotalTime);
          final Float _tmpTotalDistance;
          if (_cursor.isNull(_cursorIndexOfRouteTotalDistance)) {
            _tmpTotalDistance = null;
          } else {
            _tmpTotalDistance = _cursor.getFloat(_cursorIndexOfRouteTotalDistance);
          }
          _tmpPlannedRoute.setTotalDistance(_tmpTotalDistance);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfRouteStartsAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfRouteStartsAt);
          }
          // toDateTime receives null for a NULL column, and the stored Long otherwise, so the
          // converter decides what a missing time becomes.
          _tmpPlannedRoute.setStartsAt(converters.toDateTime(_tmp));
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfRouteEndsAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfRouteEndsAt);
          }
          _tmpPlannedRoute.setEndsAt(converters.toDateTime(_tmp_1));
          final String _tmpOverviewPolyline;
          if (_cursor.isNull(_cursorIndexOfRouteOverviewPolyline)) {
            _tmpOverviewPolyline = null;
          } else {
            _tmpOverviewPolyline = _cursor.getString(_cursorIndexOfRouteOverviewPolyline);
          }
          _tmpPlannedRoute.setOverviewPolyline(_tmpOverviewPolyline);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfRouteLegs)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfRouteLegs);
          }
          _tmpPlannedRoute.setLegs(converters.toLegList(_tmp_2));
        }
        // A fresh Trip is created for each row and filled through setters, so Trip must keep a
        // no-argument constructor and a setter for every mapped column.
        _item = new Trip();
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfAccount);
        }
        // Each text column is read only when it is not NULL, and the converter is always called,
        // even with null.
        _item.setAccount(converters.toAccount(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLeadOrganizer)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLeadOrganizer);
        }
        _item.setLeadOrganizer(converters.toOrganizer(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfOrganizer)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfOrganizer);
        }
        _item.setOrganizer(converters.toOrganizer(_tmp_5));
        final Integer _tmpEstimatedFareWithDiscount;
        if (_cursor.isNull(_cursorIndexOfEstimatedFareWithDiscount)) {
          _tmpEstimatedFareWithDiscount = null;
        } else {
          _tmpEstimatedFareWithDiscount = _cursor.getInt(_cursorIndexOfEstimatedFareWithDiscount);
        }
        _item.setEstimatedFareWithDiscount(_tmpEstimatedFareWithDiscount);
        final Integer _tmpEstimatedFareWithFee;
        if (_cursor.isNull(_cursorIndexOfEstimatedFareWithFee)) {
          _tmpEstimatedFareWithFee = null;
        } else {
          _tmpEstimatedFareWithFee = _cursor.getInt(_cursorIndexOfEstimatedFareWithFee);
        }
        _item.setEstimatedFareWithFee(_tmpEstimatedFareWithFee);
        final Integer _tmpEstimatedNetFare;
        if (_cursor.isNull(_cursorIndexOfEstimatedNetFare)) {
          _tmpEstimatedNetFare = null;
        } else {
          _tmpEstimatedNetFare = _cursor.getInt(_cursorIndexOfEstimatedNetFare);
        }
        _item.setEstimatedNetFare(_tmpEstimatedNetFare);
        final String _tmpEstimatedFareWithFeeDescription;
        if (_cursor.isNull(_cursorIndexOfEstimatedFareWithFeeDescription)) {
          _tmpEstimatedFareWithFeeDescription = null;
        } else {
          _tmpEstimatedFareWithFeeDescription = _cursor.getString(_cursorIndexOfEstimatedFareWithFeeDescription);
        }
        _item.setEstimatedFareWithFeeDescription(_tmpEstimatedFareWithFeeDescription);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRatedByOrganizerAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfRatedByOrganizerAt);
        }
        _item.setRatedByOrganizerAt(converters.toDateTime(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCouponRedemption)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCouponRedemption);
        }
        _item.setCouponRedemption(converters.toCouponRedemption(_tmp_7));
        final Boolean _tmpUserEditable;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUserEditable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfUserEditable);
        }
        // The integer flag becomes a Boolean by != 0. A stored 0 reads as false, 1 reads as true,
        // and any other number, such as 2, also reads as true; NULL stays null.
        if (_tmp_8 == null) {
          _tmpUserEditable = null;
        } else {
          _tmpUserEditable = _tmp_8 != 0;
        }
        _item.setUserEditable(_tmpUserEditable);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // The id is read with getInt into an Integer, although it was bound with bindLong.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _item.setSlug(_tmpSlug);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final Integer _tmpTripTemplateId;
        if (_cursor.isNull(_cursorIndexOfTripTemplateId)) {
          _tmpTripTemplateId = null;
        } else {
          _tmpTripTemplateId = _cursor.getInt(_cursorIndexOfTripTemplateId);
        }
        _item.setTripTemplateId(_tmpTripTemplateId);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfTripTemplateAttributes)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfTripTemplateAttributes);
        }
        _item.setTripTemplateAttributes(converters.toTripTemplateAttributes(_tmp_9));
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTripTemplate)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfTripTemplate);
        }
        _item.setTripTemplate(converters.toTripTemplate(_tmp_10));
        final TripState _tmpState;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfState);
        }
        // The state text goes to the shared converter even when the column is NULL, so the
        // converter alone decides what a missing state becomes.
        _tmpState = converters.toTripState(_tmp_11);
        _item.setState(_tmpState);
        final TripOpportunityState _tmpTripOpportunityState;
        final String _tmp_12;
        // These enum columns are read with no isNull check. The text goes straight to
        // stringToTripOpportunityState, which returns null for null and throws for any unknown
        // text.
        _tmp_12 = _cursor.getString(_cursorIndexOfTripOpportunityState);
        _tmpTripOpportunityState = stringToTripOpportunityState(_tmp_12);
        _item.setTripOpportunityState(_tmpTripOpportunityState);
        final TimeAnchor _tmpTimeAnchor;
        final String _tmp_13;
        // The time anchor is read the same way and decoded by stringToTimeAnchor.
        _tmp_13 = _cursor.getString(_cursorIndexOfTimeAnchor);
        _tmpTimeAnchor = stringToTimeAnchor(_tmp_13);
        _item.setTimeAnchor(_tmpTimeAnchor);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfWaypoints)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfWaypoints);
        }
        _item.setWaypoints(converters.toWaypointList(_tmp_14));
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setTags(converters.toRideTagList(_tmp_15));
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfDriver)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfDriver);
        }
        _item.setDriver(converters.toDriver(_tmp_16));
        final Long _tmp_17;
        if (_cursor.isNull(_cursorIndexOfActualArrivesAt)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getLong(_cursorIndexOfActualArrivesAt);
        }
        _item.setActualArrivesAt(converters.toDateTime(_tmp_17));
        final Long _tmp_18;
        if (_cursor.isNull(_cursorIndexOfActualCheckedInAt)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getLong(_cursorIndexOfActualCheckedInAt);
        }
        _item.setActualCheckedInAt(converters.toDateTime(_tmp_18));
        final Long _tmp_19;
        if (_cursor.isNull(_cursorIndexOfActualEndsAt)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getLong(_cursorIndexOfActualEndsAt);
        }
        _item.setActualEndsAt(converters.toDateTime(_tmp_19));
        final Long _tmp_20;
        if (_cursor.isNull(_cursorIndexOfActualStartsAt)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getLong(_cursorIndexOfActualStartsAt);
        }
        _item.setActualStartsAt(converters.toDateTime(_tmp_20));
        final Boolean _tmpUserIsEmergencyContact;
        final Integer _tmp_21;
        if (_cursor.isNull(_cursorIndexOfUserIsEmergencyContact)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getInt(_cursorIndexOfUserIsEmergencyContact);
        }
        if (_tmp_21 == null) {
          _tmpUserIsEmergencyContact = null;
        } else {
          _tmpUserIsEmergencyContact = _tmp_21 != 0;
        }
        _item.setUserIsEmergencyContact(_tmpUserIsEmergencyContact);
        final Boolean _tmpClaimable;
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfClaimable)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfClaimable);
        }
        if (_tmp_22 == null) {
          _tmpClaimable = null;
        } else {
          _tmpClaimable = _tmp_22 != 0;
        }
        _item.setClaimable(_tmpClaimable);
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfStats)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfStats);
        }
        _item.setStats(converters.toTripStats(_tmp_23));
        final String _tmpCancellationDescription;
        if (_cursor.isNull(_cursorIndexOfCancellationDescription)) {
          _tmpCancellationDescription = null;
        } else {
          _tmpCancellationDescription = _cursor.getString(_cursorIndexOfCancellationDescription);
        }
        _item.setCancellationDescription(_tmpCancellationDescription);
        final String _tmpCancellationPayoutReason;
        if (_cursor.isNull(_cursorIndexOfCancellationPayoutReason)) {
          _tmpCancellationPayoutReason = null;
        } else {
          _tmpCancellationPayoutReason = _cursor.getString(_cursorIndexOfCancellationPayoutReason);
        }
        _item.setCancellationPayoutReason(_tmpCancellationPayoutReason);
        final Long _tmp_24;
        if (_cursor.isNull(_cursorIndexOfBillingStartsAt)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getLong(_cursorIndexOfBillingStartsAt);
        }
        _item.setBillingStartsAt(converters.toDateTime(_tmp_24));
        final Long _tmp_25;
        if (_cursor.isNull(_cursorIndexOfBillingEndsAt)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getLong(_cursorIndexOfBillingEndsAt);
        }
        _item.setBillingEndsAt(converters.toDateTime(_tmp_25));
        final Long _tmp_26;
        if (_cursor.isNull(_cursorIndexOfPaymentStartsAt)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getLong(_cursorIndexOfPaymentStartsAt);
        }
        _item.setPaymentStartsAt(converters.toDateTime(_tmp_26));
        final Long _tmp_27;
        if (_cursor.isNull(_cursorIndexOfPaymentEndsAt)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getLong(_cursorIndexOfPaymentEndsAt);
        }
        _item.setPaymentEndsAt(converters.toDateTime(_tmp_27));
        final Long _tmp_28;
        if (_cursor.isNull(_cursorIndexOfVehicleSanitizedAt)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getLong(_cursorIndexOfVehicleSanitizedAt);
        }
        _item.setVehicleSanitizedAt(converters.toDateTime(_tmp_28));
        final String _tmp_29;
        if (_cursor.isNull(_cursorIndexOfEarningsInfo)) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _cursor.getString(_cursorIndexOfEarningsInfo);
        }
        _item.setEarningsInfo(converters.toDriverEarningsInfoList(_tmp_29));
        final String _tmpEarningsDisclaimer;
        if (_cursor.isNull(_cursorIndexOfEarningsDisclaimer)) {
          _tmpEarningsDisclaimer = null;
        } else {
          _tmpEarningsDisclaimer = _cursor.getString(_cursorIndexOfEarningsDisclaimer);
        }
        _item.setEarningsDisclaimer(_tmpEarningsDisclaimer);
        final int _tmpEstimatedEarnings;
        // Earnings are read as plain int, with no null check, which matches the unconditional bind
        // on write.
        _tmpEstimatedEarnings = _cursor.getInt(_cursorIndexOfEstimatedEarnings);
        _item.setEstimatedEarnings(_tmpEstimatedEarnings);
        final int _tmpActualEarnings;
        _tmpActualEarnings = _cursor.getInt(_cursorIndexOfActualEarnings);
        _item.setActualEarnings(_tmpActualEarnings);
        final String _tmpInstructions;
        if (_cursor.isNull(_cursorIndexOfInstructions)) {
          _tmpInstructions = null;
        } else {
          _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
        }
        _item.setInstructions(_tmpInstructions);
        final Boolean _tmpTripOpportunity;
        final Integer _tmp_30;
        if (_cursor.isNull(_cursorIndexOfTripOpportunity)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getInt(_cursorIndexOfTripOpportunity);
        }
        if (_tmp_30 == null) {
          _tmpTripOpportunity = null;
        } else {
          _tmpTripOpportunity = _tmp_30 != 0;
        }
        _item.setTripOpportunity(_tmpTripOpportunity);
        final Integer _tmpBonusCents;
        if (_cursor.isNull(_cursorIndexOfBonusCents)) {
          _tmpBonusCents = null;
        } else {
          _tmpBonusCents = _cursor.getInt(_cursorIndexOfBonusCents);
        }
        _item.setBonusCents(_tmpBonusCents);
        final SerializedTripType _tmpType;
        final String _tmp_31;
        // Decoded by stringToTripType; any text other than TRIP or PRIVATE_CARPOOL throws and ends
        // the whole read.
        _tmp_31 = _cursor.getString(_cursorIndexOfType);
        _tmpType = stringToTripType(_tmp_31);
        _item.setType(_tmpType);
        final Long _tmp_32;
        if (_cursor.isNull(_cursorIndexOfInvitationResponseDeadline)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getLong(_cursorIndexOfInvitationResponseDeadline);
        }
        _item.setInvitationResponseDeadline(converters.toDateTime(_tmp_32));
        final Long _tmpTotalTimeForPaymentSeconds;
        if (_cursor.isNull(_cursorIndexOfTotalTimeForPaymentSeconds)) {
          _tmpTotalTimeForPaymentSeconds = null;
        } else {
          // Read with getLong, so values larger than int fit.
          _tmpTotalTimeForPaymentSeconds = _cursor.getLong(_cursorIndexOfTotalTimeForPaymentSeconds);
        }
        _item.setTotalTimeForPaymentSeconds(_tmpTotalTimeForPaymentSeconds);
        final CancelRole _tmpCaregiverCancelRole;
        final String _tmp_33;
        // Decoded by stringToCancelRole: NONE, TRIP or SERIES, or null.
        _tmp_33 = _cursor.getString(_cursorIndexOfCaregiverCancelRole);
        _tmpCaregiverCancelRole = stringToCancelRole(_tmp_33);
        _item.setCaregiverCancelRole(_tmpCaregiverCancelRole);
        final Boolean _tmpDriverNotDriving;
        final Integer _tmp_34;
        if (_cursor.isNull(_cursorIndexOfDriverNotDriving)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getInt(_cursorIndexOfDriverNotDriving);
        }
        if (_tmp_34 == null) {
          _tmpDriverNotDriving = null;
        } else {
          _tmpDriverNotDriving = _tmp_34 != 0;
        }
        _item.setDriverNotDriving(_tmpDriverNotDriving);
        final Integer _tmpTotalPlatformMinutes;
        if (_cursor.isNull(_cursorIndexOfTotalPlatformMinutes)) {
          _tmpTotalPlatformMinutes = null;
        } else {
          _tmpTotalPlatformMinutes = _cursor.getInt(_cursorIndexOfTotalPlatformMinutes);
        }
        _item.setTotalPlatformMinutes(_tmpTotalPlatformMinutes);
        final Double _tmpTotalPlatformMiles;
        if (_cursor.isNull(_cursorIndexOfTotalPlatformMiles)) {
          _tmpTotalPlatformMiles = null;
        } else {
          // Miles are read as double, the same type they were bound with.
          _tmpTotalPlatformMiles = _cursor.getDouble(_cursorIndexOfTotalPlatformMiles);
        }
        _item.setTotalPlatformMiles(_tmpTotalPlatformMiles);
        final Integer _tmpDriveMinutes;
        if (_cursor.isNull(_cursorIndexOfDriveMinutes)) {
          _tmpDriveMinutes = null;
        } else {
          _tmpDriveMinutes = _cursor.getInt(_cursorIndexOfDriveMinutes);
        }
        _item.setDriveMinutes(_tmpDriveMinutes);
        final Double _tmpDriveMiles;
        if (_cursor.isNull(_cursorIndexOfDriveMiles)) {
          _tmpDriveMiles = null;
        } else {
          _tmpDriveMiles = _cursor.getDouble(_cursorIndexOfDriveMiles);
        }
        _item.setDriveMiles(_tmpDriveMiles);
        final String _tmp_35;
        if (_cursor.isNull(_cursorIndexOfRegulatoryCompliance)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getString(_cursorIndexOfRegulatoryCompliance);
        }
        _item.setRegulatoryCompliance(converters.toRegulatoryComplianceResponse(_tmp_35));
        final Long _tmp_36;
        if (_cursor.isNull(_cursorIndexOfClaimedAt)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getLong(_cursorIndexOfClaimedAt);
        }
        _item.setClaimedAt(converters.toDateTime(_tmp_36));
        final Long _tmp_37;
        if (_cursor.isNull(_cursorIndexOfCanceledAt)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getLong(_cursorIndexOfCanceledAt);
        }
        _item.setCanceledAt(converters.toDateTime(_tmp_37));
        final DriverViewPermission _tmpDriverViewPermission;
        final String _tmp_38;
        // Decoded by stringToDriverViewPermission; an unrecognised value fails the read instead of
        // granting any level of access.
        _tmp_38 = _cursor.getString(_cursorIndexOfDriverViewPermission);
        _tmpDriverViewPermission = stringToDriverViewPermission(_tmp_38);
        _item.setDriverViewPermission(_tmpDriverViewPermission);
        final String _tmpTimeZoneName;
        if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
          _tmpTimeZoneName = null;
        } else {
          _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName);
        }
        _item.setTimeZoneName(_tmpTimeZoneName);
        final Long _tmp_39;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(converters.toDateTime(_tmp_39));
        final String _tmp_40;
        if (_cursor.isNull(_cursorIndexOfBillingDetails)) {
          _tmp_40 = null;
        } else {
          _tmp_40 = _cursor.getString(_cursorIndexOfBillingDetails);
        }
        _item.setBillingDetails(converters.toBillingDetails(_tmp_40));
        final Boolean _tmpInCart;
        final Integer _tmp_41;
        if (_cursor.isNull(_cursorIndexOfInCart)) {
          _tmp_41 = null;
        } else {
          _tmp_41 = _cursor.getInt(_cursorIndexOfInCart);
        }
        if (_tmp_41 == null) {
          _tmpInCart = null;
        } else {
          _tmpInCart = _tmp_41 != 0;
        }
        _item.setInCart(_tmpInCart);
        final String _tmp_42;
        if (_cursor.isNull(_cursorIndexOfRequiredDriverQualifications)) {
          _tmp_42 = null;
        } else {
          _tmp_42 = _cursor.getString(_cursorIndexOfRequiredDriverQualifications);
        }
        _item.setRequiredDriverQualifications(converters.toDriverQualificationList(_tmp_42));
        final String _tmp_43;
        if (_cursor.isNull(_cursorIndexOfBoosterSeatRequirements)) {
          _tmp_43 = null;
        } else {
          _tmp_43 = _cursor.getString(_cursorIndexOfBoosterSeatRequirements);
        }
        _item.setBoosterSeatRequirements(converters.toBoosterSeatRequirements(_tmp_43));
        final Boolean _tmpDriverCanCancel;
        final Integer _tmp_44;
        if (_cursor.isNull(_cursorIndexOfDriverCanCancel)) {
          _tmp_44 = null;
        } else {
          _tmp_44 = _cursor.getInt(_cursorIndexOfDriverCanCancel);
        }
        if (_tmp_44 == null) {
          _tmpDriverCanCancel = null;
        } else {
          _tmpDriverCanCancel = _tmp_44 != 0;
        }
        _item.setDriverCanCancel(_tmpDriverCanCancel);
        final Boolean _tmpRepeatingTrip;
        final Integer _tmp_45;
        if (_cursor.isNull(_cursorIndexOfRepeatingTrip)) {
          _tmp_45 = null;
        } else {
          _tmp_45 = _cursor.getInt(_cursorIndexOfRepeatingTrip);
        }
        if (_tmp_45 == null) {
          _tmpRepeatingTrip = null;
        } else {
          _tmpRepeatingTrip = _tmp_45 != 0;
        }
        _item.setRepeatingTrip(_tmpRepeatingTrip);
        // Attaches the route built at the top of the loop, whether or not it is null.
        _item.setPlannedRoute(_tmpPlannedRoute);
        _result.add(_item);
      }
      // The list holds one Trip per row, in the query's order.
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement both happen in the finally block, so
      // a mapping exception, for example from unknown enum text, still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages through the same set of completed trips as getTrips, with no limit of its own.
   * LimitOffsetPagingSource adds LIMIT and OFFSET for each page and invalidates itself when the
   * Trip table changes.
   */
  @Override
  public PagingSource<Integer, Trip> pagingSource() {
    // Same filter and order as getTrips, but without LIMIT, because the paging source adds its own
    // per page.
    final String _sql = "SELECT * FROM Trip WHERE state == 'complete' ORDER BY route_startsAt DESC ";
    // There are no placeholders, so the statement is acquired with zero arguments and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement is handed to the paging source here; 'Trip' is the table it watches for
    // invalidation.
    return new LimitOffsetPagingSource<Trip>(_statement, __db, "Trip") {
      // Turns one page's cursor into Trips. It runs once per loaded page and, unlike getTrips,
      // neither closes the cursor nor releases the statement.
      @Override
      protected List<Trip> convertRows(final Cursor cursor) {
        // Column positions are looked up again for each page, because each page arrives as a new
        // cursor.
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
        final int _cursorIndexOfLeadOrganizer = CursorUtil.getColumnIndexOrThrow(cursor, "leadOrganizer");
        final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(cursor, "organizer");
        final int _cursorIndexOfEstimatedFareWithDiscount = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedFareWithDiscount");
        final int _cursorIndexOfEstimatedFareWithFee = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedFareWithFee");
        final int _cursorIndexOfEstimatedNetFare = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedNetFare");
        final int _cursorIndexOfEstimatedFareWithFeeDescription = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedFareWithFeeDescription");
        final int _cursorIndexOfRatedByOrganizerAt = CursorUtil.getColumnIndexOrThrow(cursor, "ratedByOrganizerAt");
        final int _cursorIndexOfCouponRedemption = CursorUtil.getColumnIndexOrThrow(cursor, "couponRedemption");
        final int _cursorIndexOfUserEditable = CursorUtil.getColumnIndexOrThrow(cursor, "userEditable");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(cursor, "slug");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
        final int _cursorIndexOfTripTemplateId = CursorUtil.getColumnIndexOrThrow(cursor, "tripTemplateId");
        final int _cursorIndexOfTripTemplateAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "tripTemplateAttributes");
        final int _cursorIndexOfTripTemplate = CursorUtil.getColumnIndexOrThrow(cursor, "tripTemplate");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
        final int _cursorIndexOfTripOpportunityState = CursorUtil.getColumnIndexOrThrow(cursor, "tripOpportunityState");
        final int _cursorIndexOfTimeAnchor = CursorUtil.getColumnIndexOrThrow(cursor, "timeAnchor");
        final int _cursorIndexOfWaypoints = CursorUtil.getColumnIndexOrThrow(cursor, "waypoints");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
        final int _cursorIndexOfDriver = CursorUtil.getColumnIndexOrThrow(cursor, "driver");
        final int _cursorIndexOfActualArrivesAt = CursorUtil.getColumnIndexOrThrow(cursor, "actualArrivesAt");
        final int _cursorIndexOfActualCheckedInAt = CursorUtil.getColumnIndexOrThrow(cursor, "actualCheckedInAt");
        final int _cursorIndexOfActualEndsAt = CursorUtil.getColumnIndexOrThrow(cursor, "actualEndsAt");
        final int _cursorIndexOfActualStartsAt = CursorUtil.getColumnIndexOrThrow(cursor, "actualStartsAt");
        final int _cursorIndexOfUserIsEmergencyContact = CursorUtil.getColumnIndexOrThrow(cursor, "userIsEmergencyContact");
        final int _cursorIndexOfClaimable = CursorUtil.getColumnIndexOrThrow(cursor, "claimable");
        final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(cursor, "stats");
        final int _cursorIndexOfCancellationDescription = CursorUtil.getColumnIndexOrThrow(cursor, "cancellationDescription");
        final int _cursorIndexOfCancellationPayoutReason = CursorUtil.getColumnIndexOrThrow(cursor, "cancellationPayoutReason");
        final int _cursorIndexOfBillingStartsAt = CursorUtil.getColumnIndexOrThrow(cursor, "billingStartsAt");
        final int _cursorIndexOfBillingEndsAt = CursorUtil.getColumnIndexOrThrow(cursor, "billingEndsAt");
        final int _cursorIndexOfPaymentStartsAt = CursorUtil.getColumnIndexOrThrow(cursor, "paymentStartsAt");
        final int _cursorIndexOfPaymentEndsAt = CursorUtil.getColumnIndexOrThrow(cursor, "paymentEndsAt");
        final int _cursorIndexOfVehicleSanitizedAt = CursorUtil.getColumnIndexOrThrow(cursor, "vehicleSanitizedAt");
        final int _cursorIndexOfEarningsInfo = CursorUtil.getColumnIndexOrThrow(cursor, "earningsInfo");
        final int _cursorIndexOfEarningsDisclaimer = CursorUtil.getColumnIndexOrThrow(cursor, "earningsDisclaimer");
        final int _cursorIndexOfEstimatedEarnings = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedEarnings");
        final int _cursorIndexOfActualEarnings = CursorUtil.getColumnIndexOrThrow(cursor, "actualEarnings");
        final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
        final int _cursorIndexOfTripOpportunity = CursorUtil.getColumnIndexOrThrow(cursor, "tripOpportunity");
        final int _cursorIndexOfBonusCents = CursorUtil.getColumnIndexOrThrow(cursor, "bonusCents");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfInvitationResponseDeadline = CursorUtil.getColumnIndexOrThrow(cursor, "invitationResponseDeadline");
        final int _cursorIndexOfTotalTimeForPaymentSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "totalTimeForPaymentSeconds");
        final int _cursorIndexOfCaregiverCancelRole = CursorUtil.getColumnIndexOrThrow(cursor, "caregiverCancelRole");
        final int _cursorIndexOfDriverNotDriving = CursorUtil.getColumnIndexOrThrow(cursor, "driverNotDriving");
        final int _cursorIndexOfTotalPlatformMinutes = CursorUtil.getColumnIndexOrThrow(cursor, "totalPlatformMinutes");
        final int _cursorIndexOfTotalPlatformMiles = CursorUtil.getColumnIndexOrThrow(cursor, "totalPlatformMiles");
        final int _cursorIndexOfDriveMinutes = CursorUtil.getColumnIndexOrThrow(cursor, "driveMinutes");
        final int _cursorIndexOfDriveMiles = CursorUtil.getColumnIndexOrThrow(cursor, "driveMiles");
        final int _cursorIndexOfRegulatoryCompliance = CursorUtil.getColumnIndexOrThrow(cursor, "regulatoryCompliance");
        final int _cursorIndexOfClaimedAt = CursorUtil.getColumnIndexOrThrow(cursor, "claimedAt");
        final int _cursorIndexOfCanceledAt = CursorUtil.getColumnIndexOrThrow(cursor, "canceledAt");
        final int _cursorIndexOfDriverViewPermission = CursorUtil.getColumnIndexOrThrow(cursor, "driverViewPermission");
        final int _cursorIndexOfTimeZoneName = CursorUtil.getColumnIndexOrThrow(cursor, "timeZoneName");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
        final int _cursorIndexOfBillingDetails = CursorUtil.getColumnIndexOrThrow(cursor, "billingDetails");
        final int _cursorIndexOfInCart = CursorUtil.getColumnIndexOrThrow(cursor, "inCart");
        final int _cursorIndexOfRequiredDriverQualifications = CursorUtil.getColumnIndexOrThrow(cursor, "requiredDriverQualifications");
        final int _cursorIndexOfBoosterSeatRequirements = CursorUtil.getColumnIndexOrThrow(cursor, "boosterSeatRequirements");
        final int _cursorIndexOfDriverCanCancel = CursorUtil.getColumnIndexOrThrow(cursor, "driverCanCancel");
        final int _cursorIndexOfRepeatingTrip = CursorUtil.getColumnIndexOrThrow(cursor, "repeatingTrip");
        final int _cursorIndexOfRouteTotalTime = CursorUtil.getColumnIndexOrThrow(cursor, "route_totalTime");
        final int _cursorIndexOfRouteTotalDistance = CursorUtil.getColumnIndexOrThrow(cursor, "route_totalDistance");
        final int _cursorIndexOfRouteStartsAt = CursorUtil.getColumnIndexOrThrow(cursor, "route_startsAt");
        final int _cursorIndexOfRouteEndsAt = CursorUtil.getColumnIndexOrThrow(cursor, "route_endsAt");
        final int _cursorIndexOfRouteOverviewPolyline = CursorUtil.getColumnIndexOrThrow(cursor, "route_overviewPolyline");
        final int _cursorIndexOfRouteLegs = CursorUtil.getColumnIndexOrThrow(cursor, "route_legs");
        // Sized to the rows in this page only, not to the whole result.
        final List<Trip> _result = new ArrayList<Trip>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Trip _item;
          final PlannedRoute _tmpPlannedRoute;
          // For example, a completed trip saved with a null plannedRoute has all six route columns
          // NULL, so it comes back here with a null route and not an empty PlannedRoute.
          if (cursor.isNull(_cursorIndexOfRouteTotalTime) && cursor.isNull(_cursorIndexOfRouteTotalDistance) && cursor.isNull(_cursorIndexOfRouteStartsAt) && cursor.isNull(_cursorIndexOfRouteEndsAt) && cursor.isNull(_cursorIndexOfRouteOverviewPolyline) && cursor.isNull(_cursorIndexOfRouteLegs)) {
            _tmpPlannedRoute = null;
          } else {
            _tmpPlannedRoute = new PlannedRoute();
            final Float _tmpTotalTime;
            if (cursor.isNull(_cursorIndexOfRouteTotalTime)) {
              _tmpTotalTime = null;
            } else {
              _tmpTotalTime = cursor.getFloat(_cursorIndexOfRouteTotalTime);
            }
            _tmpPlannedRoute.setTotalTime(_tmpTotalTime);
            final Float _tmpTotalDistance;
            if (cursor.isNull(_cursorIndexOfRouteTotalDistance)) {
              _tmpTotalDistance = null;
            } else {
              _tmpTotalDistance = cursor.getFloat(_cursorIndexOfRouteTotalDistance);
            }
            _tmpPlannedRoute.setTotalDistance(_tmpTotalDistance);
            final Long _tmp;
            if (cursor.isNull(_cursorIndexOfRouteStartsAt)) {
              _tmp = null;
            } else {
              _tmp = cursor.getLong(_cursorIndexOfRouteStartsAt);
            }
            _tmpPlannedRoute.setStartsAt(converters.toDateTime(_tmp));
            final Long _tmp_1;
            if (cursor.isNull(_cursorIndexOfRouteEndsAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = cursor.getLong(_cursorIndexOfRouteEndsAt);
            }
            _tmpPlannedRoute.setEndsAt(converters.toDateTime(_tmp_1));
            final String _tmpOverviewPolyline;
            if (cursor.isNull(_cursorIndexOfRouteOverviewPolyline)) {
              _tmpOverviewPolyline = null;
            } else {
              _tmpOverviewPolyline = cursor.getString(_cursorIndexOfRouteOverviewPolyline);
            }
            _tmpPlannedRoute.setOverviewPolyline(_tmpOverviewPolyline);
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfRouteLegs)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = cursor.getString(_cursorIndexOfRouteLegs);
            }
            _tmpPlannedRoute.setLegs(converters.toLegList(_tmp_2));
          }
          // Every field below is set from this page's current row, in the same order as getTrips.
          _item = new Trip();
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfAccount);
          }
          _item.setAccount(converters.toAccount(_tmp_3));
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfLeadOrganizer)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfLeadOrganizer);
          }
          _item.setLeadOrganizer(converters.toOrganizer(_tmp_4));
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfOrganizer)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfOrganizer);
          }
          _item.setOrganizer(converters.toOrganizer(_tmp_5));
          final Integer _tmpEstimatedFareWithDiscount;
          if (cursor.isNull(_cursorIndexOfEstimatedFareWithDiscount)) {
            _tmpEstimatedFareWithDiscount = null;
          } else {
            _tmpEstimatedFareWithDiscount = cursor.getInt(_cursorIndexOfEstimatedFareWithDiscount);
          }
          _item.setEstimatedFareWithDiscount(_tmpEstimatedFareWithDiscount);
          final Integer _tmpEstimatedFareWithFee;
          if (cursor.isNull(_cursorIndexOfEstimatedFareWithFee)) {
            _tmpEstimatedFareWithFee = null;
          } else {
            _tmpEstimatedFareWithFee = cursor.getInt(_cursorIndexOfEstimatedFareWithFee);
          }
          _item.setEstimatedFareWithFee(_tmpEstimatedFareWithFee);
          final Integer _tmpEstimatedNetFare;
          if (cursor.isNull(_cursorIndexOfEstimatedNetFare)) {
            _tmpEstimatedNetFare = null;
          } else {
            _tmpEstimatedNetFare = cursor.getInt(_cursorIndexOfEstimatedNetFare);
          }
          _item.setEstimatedNetFare(_tmpEstimatedNetFare);
          final String _tmpEstimatedFareWithFeeDescription;
          if (cursor.isNull(_cursorIndexOfEstimatedFareWithFeeDescription)) {
            _tmpEstimatedFareWithFeeDescription = null;
          } else {
            _tmpEstimatedFareWithFeeDescription = cursor.getString(_cursorIndexOfEstimatedFareWithFeeDescription);
          }
          _item.setEstimatedFareWithFeeDescription(_tmpEstimatedFareWithFeeDescription);
          final Long _tmp_6;
          if (cursor.isNull(_cursorIndexOfRatedByOrganizerAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getLong(_cursorIndexOfRatedByOrganizerAt);
          }
          _item.setRatedByOrganizerAt(converters.toDateTime(_tmp_6));
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfCouponRedemption)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfCouponRedemption);
          }
          _item.setCouponRedemption(converters.toCouponRedemption(_tmp_7));
          final Boolean _tmpUserEditable;
          final Integer _tmp_8;
          if (cursor.isNull(_cursorIndexOfUserEditable)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getInt(_cursorIndexOfUserEditable);
          }
          // A flag read as 0 becomes false, 1 or more becomes true, and NULL stays null.
          if (_tmp_8 == null) {
            _tmpUserEditable = null;
          } else {
            _tmpUserEditable = _tmp_8 != 0;
          }
          _item.setUserEditable(_tmpUserEditable);
          final Integer _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getInt(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpSlug;
          if (cursor.isNull(_cursorIndexOfSlug)) {
            _tmpSlug = null;
          } else {
            _tmpSlug = cursor.getString(_cursorIndexOfSlug);
          }
          _item.setSlug(_tmpSlug);
          final String _tmpUuid;
          if (cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = cursor.getString(_cursorIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final Integer _tmpTripTemplateId;
          if (cursor.isNull(_cursorIndexOfTripTemplateId)) {
            _tmpTripTemplateId = null;
          } else {
            _tmpTripTemplateId = cursor.getInt(_cursorIndexOfTripTemplateId);
          }
          _item.setTripTemplateId(_tmpTripTemplateId);
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfTripTemplateAttributes)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfTripTemplateAttributes);
          }
          _item.setTripTemplateAttributes(converters.toTripTemplateAttributes(_tmp_9));
          final String _tmp_10;
          if (cursor.isNull(_cursorIndexOfTripTemplate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getString(_cursorIndexOfTripTemplate);
          }
          _item.setTripTemplate(converters.toTripTemplate(_tmp_10));
          final TripState _tmpState;
          final String _tmp_11;
          if (cursor.isNull(_cursorIndexOfState)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = cursor.getString(_cursorIndexOfState);
          }
          _tmpState = converters.toTripState(_tmp_11);
          _item.setState(_tmpState);
          final TripOpportunityState _tmpTripOpportunityState;
          final String _tmp_12;
          // The opportunity state is decoded without an isNull check; an unknown value throws and
          // fails the loading of this page.
          _tmp_12 = cursor.getString(_cursorIndexOfTripOpportunityState);
          _tmpTripOpportunityState = stringToTripOpportunityState(_tmp_12);
          _item.setTripOpportunityState(_tmpTripOpportunityState);
          final TimeAnchor _tmpTimeAnchor;
          final String _tmp_13;
          // The time anchor is decoded the same way, by exact name.
          _tmp_13 = cursor.getString(_cursorIndexOfTimeAnchor);
          _tmpTimeAnchor = stringToTimeAnchor(_tmp_13);
          _item.setTimeAnchor(_tmpTimeAnchor);
          final String _tmp_14;
          if (cursor.isNull(_cursorIndexOfWaypoints)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = cursor.getString(_cursorIndexOfWaypoints);
          }
          _item.setWaypoints(converters.toWaypointList(_tmp_14));
          final String _tmp_15;
          if (cursor.isNull(_cursorIndexOfTags)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = cursor.getString(_cursorIndexOfTags);
          }
          _item.setTags(converters.toRideTagList(_tmp_15));
          final String _tmp_16;
          if (cursor.isNull(_cursorIndexOfDriver)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = cursor.getString(_cursorIndexOfDriver);
          }
          _item.setDriver(converters.toDriver(_tmp_16));
          final Long _tmp_17;
          if (cursor.isNull(_cursorIndexOfActualArrivesAt)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = cursor.getLong(_cursorIndexOfActualArrivesAt);
          }
          _item.setActualArrivesAt(converters.toDateTime(_tmp_17));
          final Long _tmp_18;
          if (cursor.isNull(_cursorIndexOfActualCheckedInAt)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = cursor.getLong(_cursorIndexOfActualCheckedInAt);
          }
          _item.setActualCheckedInAt(converters.toDateTime(_tmp_18));
          final Long _tmp_19;
          if (cursor.isNull(_cursorIndexOfActualEndsAt)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = cursor.getLong(_cursorIndexOfActualEndsAt);
          }
          _item.setActualEndsAt(converters.toDateTime(_tmp_19));
          final Long _tmp_20;
          if (cursor.isNull(_cursorIndexOfActualStartsAt)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = cursor.getLong(_cursorIndexOfActualStartsAt);
          }
          _item.setActualStartsAt(converters.toDateTime(_tmp_20));
          final Boolean _tmpUserIsEmergencyContact;
          final Integer _tmp_21;
          if (cursor.isNull(_cursorIndexOfUserIsEmergencyContact)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = cursor.getInt(_cursorIndexOfUserIsEmergencyContact);
          }
          if (_tmp_21 == null) {
            _tmpUserIsEmergencyContact = null;
          } else {
            _tmpUserIsEmergencyContact = _tmp_21 != 0;
          }
          _item.setUserIsEmergencyContact(_tmpUserIsEmergencyContact);
          final Boolean _tmpClaimable;
          final Integer _tmp_22;
          if (cursor.isNull(_cursorIndexOfClaimable)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = cursor.getInt(_cursorIndexOfClaimable);
          }
          if (_tmp_22 == null) {
            _tmpClaimable = null;
          } else {
            _tmpClaimable = _tmp_22 != 0;
          }
          _item.setClaimable(_tmpClaimable);
          final String _tmp_23;
          if (cursor.isNull(_cursorIndexOfStats)) {
            _tmp_23 = null;
          } else {
            _tmp_23 = cursor.getString(_cursorIndexOfStats);
          }
          _item.setStats(converters.toTripStats(_tmp_23));
          final String _tmpCancellationDescription;
          if (cursor.isNull(_cursorIndexOfCancellationDescription)) {
            _tmpCancellationDescription = null;
          } else {
            _tmpCancellationDescription = cursor.getString(_cursorIndexOfCancellationDescription);
          }
          _item.setCancellationDescription(_tmpCancellationDescription);
          final String _tmpCancellationPayoutReason;
          if (cursor.isNull(_cursorIndexOfCancellationPayoutReason)) {
            _tmpCancellationPayoutReason = null;
          } else {
            _tmpCancellationPayoutReason = cursor.getString(_cursorIndexOfCancellationPayoutReason);
          }
          _item.setCancellationPayoutReason(_tmpCancellationPayoutReason);
          final Long _tmp_24;
          if (cursor.isNull(_cursorIndexOfBillingStartsAt)) {
            _tmp_24 = null;
          } else {
            _tmp_24 = cursor.getLong(_cursorIndexOfBillingStartsAt);
          }
          _item.setBillingStartsAt(converters.toDateTime(_tmp_24));
          final Long _tmp_25;
          if (cursor.isNull(_cursorIndexOfBillingEndsAt)) {
            _tmp_25 = null;
          } else {
            _tmp_25 = cursor.getLong(_cursorIndexOfBillingEndsAt);
          }
          _item.setBillingEndsAt(converters.toDateTime(_tmp_25));
          final Long _tmp_26;
          if (cursor.isNull(_cursorIndexOfPaymentStartsAt)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = cursor.getLong(_cursorIndexOfPaymentStartsAt);
          }
          _item.setPaymentStartsAt(converters.toDateTime(_tmp_26));
          final Long _tmp_27;
          if (cursor.isNull(_cursorIndexOfPaymentEndsAt)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = cursor.getLong(_cursorIndexOfPaymentEndsAt);
          }
          _item.setPaymentEndsAt(converters.toDateTime(_tmp_27));
          final Long _tmp_28;
          if (cursor.isNull(_cursorIndexOfVehicleSanitizedAt)) {
            _tmp_28 = null;
          } else {
            _tmp_28 = cursor.getLong(_cursorIndexOfVehicleSanitizedAt);
          }
          _item.setVehicleSanitizedAt(converters.toDateTime(_tmp_28));
          final String _tmp_29;
          if (cursor.isNull(_cursorIndexOfEarningsInfo)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = cursor.getString(_cursorIndexOfEarningsInfo);
          }
          _item.setEarningsInfo(converters.toDriverEarningsInfoList(_tmp_29));
          final String _tmpEarningsDisclaimer;
          if (cursor.isNull(_cursorIndexOfEarningsDisclaimer)) {
            _tmpEarningsDisclaimer = null;
          } else {
            _tmpEarningsDisclaimer = cursor.getString(_cursorIndexOfEarningsDisclaimer);
          }
          _item.setEarningsDisclaimer(_tmpEarningsDisclaimer);
          // Estimated earnings are read as a plain int, with no null branch.
          final int _tmpEstimatedEarnings;
          _tmpEstimatedEarnings = cursor.getInt(_cursorIndexOfEstimatedEarnings);
          _item.setEstimatedEarnings(_tmpEstimatedEarnings);
          final int _tmpActualEarnings;
          _tmpActualEarnings = cursor.getInt(_cursorIndexOfActualEarnings);
          _item.setActualEarnings(_tmpActualEarnings);
          final String _tmpInstructions;
          if (cursor.isNull(_cursorIndexOfInstructions)) {
            _tmpInstructions = null;
          } else {
            _tmpInstructions = cursor.getString(_cursorIndexOfInstructions);
          }
          _item.setInstructions(_tmpInstructions);
          final Boolean _tmpTripOpportunity;
          final Integer _tmp_30;
          if (cursor.isNull(_cursorIndexOfTripOpportunity)) {
            _tmp_30 = null;
          } else {
            _tmp_30 = cursor.getInt(_cursorIndexOfTripOpportunity);
          }
          if (_tmp_30 == null) {
            _tmpTripOpportunity = null;
          } else {
            _tmpTripOpportunity = _tmp_30 != 0;
          }
          _item.setTripOpportunity(_tmpTripOpportunity);
          final Integer _tmpBonusCents;
          if (cursor.isNull(_cursorIndexOfBonusCents)) {
            _tmpBonusCents = null;
          } else {
            _tmpBonusCents = cursor.getInt(_cursorIndexOfBonusCents);
          }
          _item.setBonusCents(_tmpBonusCents);
          final SerializedTripType _tmpType;
          final String _tmp_31;
          // The trip type is decoded by the local helper; only TRIP and PRIVATE_CARPOOL are
          // accepted.
          _tmp_31 = cursor.getString(_cursorIndexOfType);
          _tmpType = stringToTripType(_tmp_31);
          _item.setType(_tmpType);
          final Long _tmp_32;
          if (cursor.isNull(_cursorIndexOfInvitationResponseDeadline)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = cursor.getLong(_cursorIndexOfInvitationResponseDeadline);
          }
          _item.setInvitationResponseDeadline(converters.toDateTime(_tmp_32));
          final Long _tmpTotalTimeForPaymentSeconds;
          if (cursor.isNull(_cursorIndexOfTotalTimeForPaymentSeconds)) {
            _tmpTotalTimeForPaymentSeconds = null;
          } else {
            _tmpTotalTimeForPaymentSeconds = cursor.getLong(_cursorIndexOfTotalTimeForPaymentSeconds);
          }
          _item.setTotalTimeForPaymentSeconds(_tmpTotalTimeForPaymentSeconds);
          final CancelRole _tmpCaregiverCancelRole;
          final String _tmp_33;
          // The cancel role is decoded from its stored name.
          _tmp_33 = cursor.getString(_cursorIndexOfCaregiverCancelRole);
          _tmpCaregiverCancelRole = stringToCancelRole(_tmp_33);
          _item.setCaregiverCancelRole(_tmpCaregiverCancelRole);
          final Boolean _tmpDriverNotDriving;
          final Integer _tmp_34;
          if (cursor.isNull(_cursorIndexOfDriverNotDriving)) {
            _tmp_34 = null;
          } else {
            _tmp_34 = cursor.getInt(_cursorIndexOfDriverNotDriving);
          }
          if (_tmp_34 == null) {
            _tmpDriverNotDriving = null;
          } else {
            _tmpDriverNotDriving = _tmp_34 != 0;
          }
          _item.setDriverNotDriving(_tmpDriverNotDriving);
          final Integer _tmpTotalPlatformMinutes;
          if (cursor.isNull(_cursorIndexOfTotalPlatformMinutes)) {
            _tmpTotalPlatformMinutes = null;
          } else {
            _tmpTotalPlatformMinutes = cursor.getInt(_cursorIndexOfTotalPlatformMinutes);
          }
          _item.setTotalPlatformMinutes(_tmpTotalPlatformMinutes);
          final Double _tmpTotalPlatformMiles;
          if (cursor.isNull(_cursorIndexOfTotalPlatformMiles)) {
            _tmpTotalPlatformMiles = null;
          } else {
            _tmpTotalPlatformMiles = cursor.getDouble(_cursorIndexOfTotalPlatformMiles);
          }
          _item.setTotalPlatformMiles(_tmpTotalPlatformMiles);
          final Integer _tmpDriveMinutes;
          if (cursor.isNull(_cursorIndexOfDriveMinutes)) {
            _tmpDriveMinutes = null;
          } else {
            _tmpDriveMinutes = cursor.getInt(_cursorIndexOfDriveMinutes);
          }
          _item.setDriveMinutes(_tmpDriveMinutes);
          final Double _tmpDriveMiles;
          if (cursor.isNull(_cursorIndexOfDriveMiles)) {
            _tmpDriveMiles = null;
          } else {
            _tmpDriveMiles = cursor.getDouble(_cursorIndexOfDriveMiles);
          }
          _item.setDriveMiles(_tmpDriveMiles);
          final String _tmp_35;
          if (cursor.isNull(_cursorIndexOfRegulatoryCompliance)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = cursor.getString(_cursorIndexOfRegulatoryCompliance);
          }
          _item.setRegulatoryCompliance(converters.toRegulatoryComplianceResponse(_tmp_35));
          final Long _tmp_36;
          if (cursor.isNull(_cursorIndexOfClaimedAt)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = cursor.getLong(_cursorIndexOfClaimedAt);
          }
          _item.setClaimedAt(converters.toDateTime(_tmp_36));
          final Long _tmp_37;
          if (cursor.isNull(_cursorIndexOfCanceledAt)) {
            _tmp_37 = null;
          } else {
            _tmp_37 = cursor.getLong(_cursorIndexOfCanceledAt);
          }
          _item.setCanceledAt(converters.toDateTime(_tmp_37));
          final DriverViewPermission _tmpDriverViewPermission;
          final String _tmp_38;
          // The permission level is decoded from its stored name, with no default for unknown
          // text.
          _tmp_38 = cursor.getString(_cursorIndexOfDriverViewPermission);
          _tmpDriverViewPermission = stringToDriverViewPermission(_tmp_38);
          _item.setDriverViewPermission(_tmpDriverViewPermission);
          final String _tmpTimeZoneName;
          if (cursor.isNull(_cursorIndexOfTimeZoneName)) {
            _tmpTimeZoneName = null;
          } else {
            _tmpTimeZoneName = cursor.getString(_cursorIndexOfTimeZoneName);
          }
          _item.setTimeZoneName(_tmpTimeZoneName);
          final Long _tmp_39;
          if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_39 = null;
          } else {
            _tmp_39 = cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _item.setUpdatedAt(converters.toDateTime(_tmp_39));
          final String _tmp_40;
          if (cursor.isNull(_cursorIndexOfBillingDetails)) {
            _tmp_40 = null;
          } else {
            _tmp_40 = cursor.getString(_cursorIndexOfBillingDetails);
          }
          _item.setBillingDetails(converters.toBillingDetails(_tmp_40));
          final Boolean _tmpInCart;
          final Integer _tmp_41;
          if (cursor.isNull(_cursorIndexOfInCart)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = cursor.getInt(_cursorIndexOfInCart);
          }
          if (_tmp_41 == null) {
            _tmpInCart = null;
          } else {
            _tmpInCart = _tmp_41 != 0;
          }
          _item.setInCart(_tmpInCart);
          final String _tmp_42;
          if (cursor.isNull(_cursorIndexOfRequiredDriverQualifications)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = cursor.getString(_cursorIndexOfRequiredDriverQualifications);
          }
          _item.setRequiredDriverQualifications(converters.toDriverQualificationList(_tmp_42));
          final String _tmp_43;
          if (cursor.isNull(_cursorIndexOfBoosterSeatRequirements)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = cursor.getString(_cursorIndexOfBoosterSeatRequirements);
          }
          _item.setBoosterSeatRequirements(converters.toBoosterSeatRequirements(_tmp_43));
          final Boolean _tmpDriverCanCancel;
          final Integer _tmp_44;
          if (cursor.isNull(_cursorIndexOfDriverCanCancel)) {
            _tmp_44 = null;
          } else {
            _tmp_44 = cursor.getInt(_cursorIndexOfDriverCanCancel);
          }
          if (_tmp_44 == null) {
            _tmpDriverCanCancel = null;
          } else {
            _tmpDriverCanCancel = _tmp_44 != 0;
          }
          _item.setDriverCanCancel(_tmpDriverCanCancel);
          final Boolean _tmpRepeatingTrip;
          final Integer _tmp_45;
          if (cursor.isNull(_cursorIndexOfRepeatingTrip)) {
            _tmp_45 = null;
          } else {
            _tmp_45 = cursor.getInt(_cursorIndexOfRepeatingTrip);
          }
          if (_tmp_45 == null) {
            _tmpRepeatingTrip = null;
          } else {
            _tmpRepeatingTrip = _tmp_45 != 0;
          }
          _item.setRepeatingTrip(_tmpRepeatingTrip);
          // The route is attached last, after all the scalar fields.
          _item.setPlannedRoute(_tmpPlannedRoute);
          _result.add(_item);
        }
        // The page's Trips, in the query's newest-first order.
        return _result;
      }
    };
  }

  /**
   * The Flow version of getTrips: same SQL and mapping, but queried again and emitted again
   * whenever the Trip table changes, including changes made by insertTrips and the deletes in this
   * class.
   */
  @Override
  public Flow<List<Trip>> observeTrips(final int limit) {
    // Same text as in getTrips, so the two readers return the same rows for the same limit.
    final String _sql = "SELECT * FROM Trip WHERE state == 'complete' ORDER BY route_startsAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound once, when the Flow is created, and applies unchanged to every run of the
    // query.
    _statement.bindLong(_argIndex, limit);
    // As in observeIdsSince, nothing runs until the Flow is collected, and each invalidation of
    // Trip triggers a fresh query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Trip"}, new Callable<List<Trip>>() {
          @Override
          public List<Trip> call() throws Exception {
            // Each run gets a new cursor over the same bound statement.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              // The lookups are repeated on every run, because each run has its own cursor.
              final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
              final int _cursorIndexOfLeadOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "leadOrganizer");
              final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
              final int _cursorIndexOfEstimatedFareWithDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedFareWithDiscount");
              final int _cursorIndexOfEstimatedFareWithFee = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedFareWithFee");
              final int _cursorIndexOfEstimatedNetFare = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedNetFare");
              final int _cursorIndexOfEstimatedFareWithFeeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedFareWithFeeDescription");
              final int _cursorIndexOfRatedByOrganizerAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ratedByOrganizerAt");
              final int _cursorIndexOfCouponRedemption = CursorUtil.getColumnIndexOrThrow(_cursor, "couponRedemption");
              final int _cursorIndexOfUserEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "userEditable");
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
              final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
              final int _cursorIndexOfTripTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripTemplateId");
              final int _cursorIndexOfTripTemplateAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "tripTemplateAttributes");
              final int _cursorIndexOfTripTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripTemplate");
              final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
              final int _cursorIndexOfTripOpportunityState = CursorUtil.getColumnIndexOrThrow(_cursor, "tripOpportunityState");
              final int _cursorIndexOfTimeAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAnchor");
              final int _cursorIndexOfWaypoints = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoints");
              final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
              final int _cursorIndexOfDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "driver");
              final int _cursorIndexOfActualArrivesAt = CursorUtil.getColumnIndexOrThrow(_cursor, "actualArrivesAt");
              final int _cursorIndexOfActualCheckedInAt = CursorUtil.getColumnIndexOrThrow(_cursor, "actualCheckedInAt");
              final int _cursorIndexOfActualEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndsAt");
              final int _cursorIndexOfActualStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "actualStartsAt");
              final int _cursorIndexOfUserIsEmergencyContact = CursorUtil.getColumnIndexOrThrow(_cursor, "userIsEmergencyContact");
              final int _cursorIndexOfClaimable = CursorUtil.getColumnIndexOrThrow(_cursor, "claimable");
              final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
              final int _cursorIndexOfCancellationDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationDescription");
              final int _cursorIndexOfCancellationPayoutReason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationPayoutReason");
              final int _cursorIndexOfBillingStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "billingStartsAt");
              final int _cursorIndexOfBillingEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "billingEndsAt");
              final int _cursorIndexOfPaymentStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStartsAt");
              final int _cursorIndexOfPaymentEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentEndsAt");
              final int _cursorIndexOfVehicleSanitizedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleSanitizedAt");
              final int _cursorIndexOfEarningsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsInfo");
              final int _cursorIndexOfEarningsDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsDisclaimer");
              final int _cursorIndexOfEstimatedEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedEarnings");
              final int _cursorIndexOfActualEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEarnings");
              final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
              final int _cursorIndexOfTripOpportunity = CursorUtil.getColumnIndexOrThrow(_cursor, "tripOpportunity");
              final int _cursorIndexOfBonusCents = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCents");
              final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
              final int _cursorIndexOfInvitationResponseDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "invitationResponseDeadline");
              final int _cursorIndexOfTotalTimeForPaymentSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeForPaymentSeconds");
              final int _cursorIndexOfCaregiverCancelRole = CursorUtil.getColumnIndexOrThrow(_cursor, "caregiverCancelRole");
              final int _cursorIndexOfDriverNotDriving = CursorUtil.getColumnIndexOrThrow(_cursor, "driverNotDriving");
              final int _cursorIndexOfTotalPlatformMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlatformMinutes");
              final int _cursorIndexOfTotalPlatformMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlatformMiles");
              final int _cursorIndexOfDriveMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "driveMinutes");
              final int _cursorIndexOfDriveMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "driveMiles");
              final int _cursorIndexOfRegulatoryCompliance = CursorUtil.getColumnIndexOrThrow(_cursor, "regulatoryCompliance");
              final int _cursorIndexOfClaimedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "claimedAt");
              final int _cursorIndexOfCanceledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "canceledAt");
              final int _cursorIndexOfDriverViewPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "driverViewPermission");
              final int _cursorIndexOfTimeZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneName");
              final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
              final int _cursorIndexOfBillingDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDetails");
              final int _cursorIndexOfInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "inCart");
              final int _cursorIndexOfRequiredDriverQualifications = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredDriverQualifications");
              final int _cursorIndexOfBoosterSeatRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "boosterSeatRequirements");
              final int _cursorIndexOfDriverCanCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "driverCanCancel");
              final int _cursorIndexOfRepeatingTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatingTrip");
              final int _cursorIndexOfRouteTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "route_totalTime");
              final int _cursorIndexOfRouteTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "route_totalDistance");
              final int _cursorIndexOfRouteStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "route_startsAt");
              final int _cursorIndexOfRouteEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "route_endsAt");
              final int _cursorIndexOfRouteOverviewPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "route_overviewPolyline");
              final int _cursorIndexOfRouteLegs = CursorUtil.getColumnIndexOrThrow(_cursor, "route_legs");
              // Sized for this run's rows.
              final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final Trip _item;
                final PlannedRoute _tmpPlannedRoute;
                // The same all-six-NULL test as the other readers decides whether the emitted Trip
                // has a route.
                if (_cursor.isNull(_cursorIndexOfRouteTotalTime) && _cursor.isNull(_cursorIndexOfRouteTotalDistance) && _cursor.isNull(_cursorIndexOfRouteStartsAt) && _cursor.isNull(_cursorIndexOfRouteEndsAt) && _cursor.isNull(_cursorIndexOfRouteOverviewPolyline) && _cursor.isNull(_cursorIndexOfRouteLegs)) {
                  _tmpPlannedRoute = null;
                } else {
                  _tmpPlannedRoute = new PlannedRoute();
                  final Float _tmpTotalTime;
                  if (_cursor.isNull(_cursorIndexOfRouteTotalTime)) {
                    _tmpTotalTime = null;
                  } else {
                    _tmpTotalTime = _cursor.getFloat(_cursorIndexOfRouteTotalTime);
                  }
                  _tmpPlannedRoute.setTotalTime(_tmpTotalTime);
                  final Float _tmpTotalDistance;
                  if (_cursor.isNull(_cursorIndexOfRouteTotalDistance)) {
                    _tmpTotalDistance = null;
                  } else {
                    _tmpTotalDistance = _cursor.getFloat(_cursorIndexOfRouteTotalDistance);
                  }
                  _tmpPlannedRoute.setTotalDistance(_tmpTotalDistance);
                  final Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfRouteStartsAt)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getLong(_cursorIndexOfRouteStartsAt);
                  }
                  _tmpPlannedRoute.setStartsAt(converters.toDateTime(_tmp));
                  final Long _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfRouteEndsAt)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfRouteEndsAt);
                  }
                  _tmpPlannedRoute.setEndsAt(converters.toDateTime(_tmp_1));
                  final String _tmpOverviewPolyline;
                  if (_cursor.isNull(_cursorIndexOfRouteOverviewPolyline)) {
                    _tmpOverviewPolyline = null;
                  } else {
                    _tmpOverviewPolyline = _cursor.getString(_cursorIndexOfRouteOverviewPolyline);
                  }
                  _tmpPlannedRoute.setOverviewPolyline(_tmpOverviewPolyline);
                  final String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfRouteLegs)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfRouteLegs);
                  }
                  _tmpPlannedRoute.setLegs(converters.toLegList(_tmp_2));
                }
                // A new Trip object for each row on every run, so objects emitted earlier are not
                // changed by later emissions.
                _item = new Trip();
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfAccount);
                }
                _item.setAccount(converters.toAccount(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfLeadOrganizer)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfLeadOrganizer);
                }
                _item.setLeadOrganizer(converters.toOrganizer(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfOrganizer)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfOrganizer);
                }
                _item.setOrganizer(converters.toOrganizer(_tmp_5));
                final Integer _tmpEstimatedFareWithDiscount;
                if (_cursor.isNull(_cursorIndexOfEstimatedFareWithDiscount)) {
                  _tmpEstimatedFareWithDiscount = null;
                } else {
                  _tmpEstimatedFareWithDiscount = _cursor.getInt(_cursorIndexOfEstimatedFareWithDiscount);
                }
                _item.setEstimatedFareWithDiscount(_tmpEstimatedFareWithDiscount);
                final Integer _tmpEstimatedFareWithFee;
                if (_cursor.isNull(_cursorIndexOfEstimatedFareWithFee)) {
                  _tmpEstimatedFareWithFee = null;
                } else {
                  _tmpEstimatedFareWithFee = _cursor.getInt(_cursorIndexOfEstimatedFareWithFee);
                }
                _item.setEstimatedFareWithFee(_tmpEstimatedFareWithFee);
                final Integer _tmpEstimatedNetFare;
                if (_cursor.isNull(_cursorIndexOfEstimatedNetFare)) {
                  _tmpEstimatedNetFare = null;
                } else {
                  _tmpEstimatedNetFare = _cursor.getInt(_cursorIndexOfEstimatedNetFare);
                }
                _item.setEstimatedNetFare(_tmpEstimatedNetFare);
                final String _tmpEstimatedFareWithFeeDescription;
                if (_cursor.isNull(_cursorIndexOfEstimatedFareWithFeeDescription)) {
                  _tmpEstimatedFareWithFeeDescription = null;
                } else {
                  _tmpEstimatedFareWithFeeDescription = _cursor.getString(_cursorIndexOfEstimatedFareWithFeeDescription);
                }
                _item.setEstimatedFareWithFeeDescription(_tmpEstimatedFareWithFeeDescription);
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfRatedByOrganizerAt)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfRatedByOrganizerAt);
                }
                _item.setRatedByOrganizerAt(converters.toDateTime(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCouponRedemption)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfCouponRedemption);
                }
                _item.setCouponRedemption(converters.toCouponRedemption(_tmp_7));
                final Boolean _tmpUserEditable;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfUserEditable)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getInt(_cursorIndexOfUserEditable);
                }
                // The usual flag decoding: 0 is false, a non-zero value is true, NULL is null.
                if (_tmp_8 == null) {
                  _tmpUserEditable = null;
                } else {
                  _tmpUserEditable = _tmp_8 != 0;
                }
                _item.setUserEditable(_tmpUserEditable);
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpSlug;
                if (_cursor.isNull(_cursorIndexOfSlug)) {
                  _tmpSlug = null;
                } else {
                  _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                }
                _item.setSlug(_tmpSlug);
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                  _tmpUuid = null;
                } else {
                  _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _item.setUuid(_tmpUuid);
                final Integer _tmpTripTemplateId;
                if (_cursor.isNull(_cursorIndexOfTripTemplateId)) {
                  _tmpTripTemplateId = null;
                } else {
                  _tmpTripTemplateId = _cursor.getInt(_cursorIndexOfTripTemplateId);
                }
                _item.setTripTemplateId(_tmpTripTemplateId);
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfTripTemplateAttributes)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfTripTemplateAttributes);
                }
                _item.setTripTemplateAttributes(converters.toTripTemplateAttributes(_tmp_9));
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfTripTemplate)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfTripTemplate);
                }
                _item.setTripTemplate(converters.toTripTemplate(_tmp_10));
                final TripState _tmpState;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfState)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(_cursorIndexOfState);
                }
                _tmpState = converters.toTripState(_tmp_11);
                _item.setState(_tmpState);
                final TripOpportunityState _tmpTripOpportunityState;
                final String _tmp_12;
                // Read without an isNull check and decoded by the local helper; unknown text makes
                // this run throw, and the exception reaches the Flow's collector.
                _tmp_12 = _cursor.getString(_cursorIndexOfTripOpportunityState);
                _tmpTripOpportunityState = stringToTripOpportunityState(_tmp_12);
                _item.setTripOpportunityState(_tmpTripOpportunityState);
                final TimeAnchor _tmpTimeAnchor;
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfTimeAnchor);
                _tmpTimeAnchor = stringToTimeAnchor(_tmp_13);
                _item.setTimeAnchor(_tmpTimeAnchor);
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfWaypoints)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getString(_cursorIndexOfWaypoints);
                }
                _item.setWaypoints(converters.toWaypointList(_tmp_14));
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getString(_cursorIndexOfTags);
                }
                _item.setTags(converters.toRideTagList(_tmp_15));
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfDriver)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getString(_cursorIndexOfDriver);
                }
                _item.setDriver(converters.toDriver(_tmp_16));
                final Long _tmp_17;
                if (_cursor.isNull(_cursorIndexOfActualArrivesAt)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = _cursor.getLong(_cursorIndexOfActualArrivesAt);
                }
                _item.setActualArrivesAt(converters.toDateTime(_tmp_17));
                final Long _tmp_18;
                if (_cursor.isNull(_cursorIndexOfActualCheckedInAt)) {
                  _tmp_18 = null;
                } else {
                  _tmp_18 = _cursor.getLong(_cursorIndexOfActualCheckedInAt);
                }
                _item.setActualCheckedInAt(converters.toDateTime(_tmp_18));
                final Long _tmp_19;
                if (_cursor.isNull(_cursorIndexOfActualEndsAt)) {
                  _tmp_19 = null;
                } else {
                  _tmp_19 = _cursor.getLong(_cursorIndexOfActualEndsAt);
                }
                _item.setActualEndsAt(converters.toDateTime(_tmp_19));
                final Long _tmp_20;
                if (_cursor.isNull(_cursorIndexOfActualStartsAt)) {
                  _tmp_20 = null;
                } else {
                  _tmp_20 = _cursor.getLong(_cursorIndexOfActualStartsAt);
                }
                _item.setActualStartsAt(converters.toDateTime(_tmp_20));
                final Boolean _tmpUserIsEmergencyContact;
                final Integer _tmp_21;
                if (_cursor.isNull(_cursorIndexOfUserIsEmergencyContact)) {
                  _tmp_21 = null;
                } else {
                  _tmp_21 = _cursor.getInt(_cursorIndexOfUserIsEmergencyContact);
                }
                if (_tmp_21 == null) {
                  _tmpUserIsEmergencyContact = null;
                } else {
                  _tmpUserIsEmergencyContact = _tmp_21 != 0;
                }
                _item.setUserIsEmergencyContact(_tmpUserIsEmergencyContact);
                final Boolean _tmpClaimable;
                final Integer _tmp_22;
                if (_cursor.isNull(_cursorIndexOfClaimable)) {
                  _tmp_22 = null;
                } else {
                  _tmp_22 = _cursor.getInt(_cursorIndexOfClaimable);
                }
                if (_tmp_22 == null) {
                  _tmpClaimable = null;
                } else {
                  _tmpClaimable = _tmp_22 != 0;
                }
                _item.setClaimable(_tmpClaimable);
                final String _tmp_23;
                if (_cursor.isNull(_cursorIndexOfStats)) {
                  _tmp_23 = null;
                } else {
                  _tmp_23 = _cursor.getString(_cursorIndexOfStats);
                }
                _item.setStats(converters.toTripStats(_tmp_23));
                final String _tmpCancellationDescription;
                if (_cursor.isNull(_cursorIndexOfCancellationDescription)) {
                  _tmpCancellationDescription = null;
                } else {
                  _tmpCancellationDescription = _cursor.getString(_cursorIndexOfCancellationDescription);
                }
                _item.setCancellationDescription(_tmpCancellationDescription);
                final String _tmpCancellationPayoutReason;
                if (_cursor.isNull(_cursorIndexOfCancellationPayoutReason)) {
                  _tmpCancellationPayoutReason = null;
                } else {
                  _tmpCancellationPayoutReason = _cursor.getString(_cursorIndexOfCancellationPayoutReason);
                }
                _item.setCancellationPayoutReason(_tmpCancellationPayoutReason);
                final Long _tmp_24;
                if (_cursor.isNull(_cursorIndexOfBillingStartsAt)) {
                  _tmp_24 = null;
                } else {
                  _tmp_24 = _cursor.getLong(_cursorIndexOfBillingStartsAt);
                }
                _item.setBillingStartsAt(converters.toDateTime(_tmp_24));
                final Long _tmp_25;
                if (_cursor.isNull(_cursorIndexOfBillingEndsAt)) {
                  _tmp_25 = null;
                } else {
                  _tmp_25 = _cursor.getLong(_cursorIndexOfBillingEndsAt);
                }
                _item.setBillingEndsAt(converters.toDateTime(_tmp_25));
                final Long _tmp_26;
                if (_cursor.isNull(_cursorIndexOfPaymentStartsAt)) {
                  _tmp_26 = null;
                } else {
                  _tmp_26 = _cursor.getLong(_cursorIndexOfPaymentStartsAt);
                }
                _item.setPaymentStartsAt(converters.toDateTime(_tmp_26));
                final Long _tmp_27;
                if (_cursor.isNull(_cursorIndexOfPaymentEndsAt)) {
                  _tmp_27 = null;
                } else {
                  _tmp_27 = _cursor.getLong(_cursorIndexOfPaymentEndsAt);
                }
                _item.setPaymentEndsAt(converters.toDateTime(_tmp_27));
                final Long _tmp_28;
                if (_cursor.isNull(_cursorIndexOfVehicleSanitizedAt)) {
                  _tmp_28 = null;
                } else {
                  _tmp_28 = _cursor.getLong(_cursorIndexOfVehicleSanitizedAt);
                }
                _item.setVehicleSanitizedAt(converters.toDateTime(_tmp_28));
                final String _tmp_29;
                if (_cursor.isNull(_cursorIndexOfEarningsInfo)) {
                  _tmp_29 = null;
                } else {
                  _tmp_29 = _cursor.getString(_cursorIndexOfEarningsInfo);
                }
                _item.setEarningsInfo(converters.toDriverEarningsInfoList(_tmp_29));
                final String _tmpEarningsDisclaimer;
                if (_cursor.isNull(_cursorIndexOfEarningsDisclaimer)) {
                  _tmpEarningsDisclaimer = null;
                } else {
                  _tmpEarningsDisclaimer = _cursor.getString(_cursorIndexOfEarningsDisclaimer);
                }
                _item.setEarningsDisclaimer(_tmpEarningsDisclaimer);
                // Plain int read for estimated earnings, matching its unconditional bind on write.
                final int _tmpEstimatedEarnings;
                _tmpEstimatedEarnings = _cursor.getInt(_cursorIndexOfEstimatedEarnings);
                _item.setEstimatedEarnings(_tmpEstimatedEarnings);
                final int _tmpActualEarnings;
                _tmpActualEarnings = _cursor.getInt(_cursorIndexOfActualEarnings);
                _item.setActualEarnings(_tmpActualEarnings);
                final String _tmpInstructions;
                if (_cursor.isNull(_cursorIndexOfInstructions)) {
                  _tmpInstructions = null;
                } else {
                  _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
                }
                _item.setInstructions(_tmpInstructions);
                final Boolean _tmpTripOpportunity;
                final Integer _tmp_30;
                if (_cursor.isNull(_cursorIndexOfTripOpportunity)) {
                  _tmp_30 = null;
                } else {
                  _tmp_30 = _cursor.getInt(_cursorIndexOfTripOpportunity);
                }
                if (_tmp_30 == null) {
                  _tmpTripOpportunity = null;
                } else {
                  _tmpTripOpportunity = _tmp_30 != 0;
                }
                _item.setTripOpportunity(_tmpTripOpportunity);
                final Integer _tmpBonusCents;
                if (_cursor.isNull(_cursorIndexOfBonusCents)) {
                  _tmpBonusCents = null;
                } else {
                  _tmpBonusCents = _cursor.getInt(_cursorIndexOfBonusCents);
                }
                _item.setBonusCents(_tmpBonusCents);
                final SerializedTripType _tmpType;
                final String _tmp_31;
                // Trip type decoding; an unexpected value fails this emission.
                _tmp_31 = _cursor.getString(_cursorIndexOfType);
                _tmpType = stringToTripType(_tmp_31);
                _item.setType(_tmpType);
                final Long _tmp_32;
                if (_cursor.isNull(_cursorIndexOfInvitationResponseDeadline)) {
                  _tmp_32 = null;
                } else {
                  _tmp_32 = _cursor.getLong(_cursorIndexOfInvitationResponseDeadline);
                }
                _item.setInvitationResponseDeadline(converters.toDateTime(_tmp_32));
                final Long _tmpTotalTimeForPaymentSeconds;
                if (_cursor.isNull(_cursorIndexOfTotalTimeForPaymentSeconds)) {
                  _tmpTotalTimeForPaymentSeconds = null;
                } else {
                  _tmpTotalTimeForPaymentSeconds = _cursor.getLong(_cursorIndexOfTotalTimeForPaymentSeconds);
                }
                _item.setTotalTimeForPaymentSeconds(_tmpTotalTimeForPaymentSeconds);
                final CancelRole _tmpCaregiverCancelRole;
                final String _tmp_33;
                _tmp_33 = _cursor.getString(_cursorIndexOfCaregiverCancelRole);
                _tmpCaregiverCancelRole = stringToCancelRole(_tmp_33);
                _item.setCaregiverCancelRole(_tmpCaregiverCancelRole);
                final Boolean _tmpDriverNotDriving;
                final Integer _tmp_34;
                if (_cursor.isNull(_cursorIndexOfDriverNotDriving)) {
                  _tmp_34 = null;
                } else {
                  _tmp_34 = _cursor.getInt(_cursorIndexOfDriverNotDriving);
                }
                if (_tmp_34 == null) {
                  _tmpDriverNotDriving = null;
                } else {
                  _tmpDriverNotDriving = _tmp_34 != 0;
                }
                _item.setDriverNotDriving(_tmpDriverNotDriving);
                final Integer _tmpTotalPlatformMinutes;
                if (_cursor.isNull(_cursorIndexOfTotalPlatformMinutes)) {
                  _tmpTotalPlatformMinutes = null;
                } else {
                  _tmpTotalPlatformMinutes = _cursor.getInt(_cursorIndexOfTotalPlatformMinutes);
                }
                _item.setTotalPlatformMinutes(_tmpTotalPlatformMinutes);
                final Double _tmpTotalPlatformMiles;
                if (_cursor.isNull(_cursorIndexOfTotalPlatformMiles)) {
                  _tmpTotalPlatformMiles = null;
                } else {
                  _tmpTotalPlatformMiles = _cursor.getDouble(_cursorIndexOfTotalPlatformMiles);
                }
                _item.setTotalPlatformMiles(_tmpTotalPlatformMiles);
                final Integer _tmpDriveMinutes;
                if (_cursor.isNull(_cursorIndexOfDriveMinutes)) {
                  _tmpDriveMinutes = null;
                } else {
                  _tmpDriveMinutes = _cursor.getInt(_cursorIndexOfDriveMinutes);
                }
                _item.setDriveMinutes(_tmpDriveMinutes);
                final Double _tmpDriveMiles;
                if (_cursor.isNull(_cursorIndexOfDriveMiles)) {
                  _tmpDriveMiles = null;
                } else {
                  _tmpDriveMiles = _cursor.getDouble(_cursorIndexOfDriveMiles);
                }
                _item.setDriveMiles(_tmpDriveMiles);
                final String _tmp_35;
                if (_cursor.isNull(_cursorIndexOfRegulatoryCompliance)) {
                  _tmp_35 = null;
                } else {
                  _tmp_35 = _cursor.getString(_cursorIndexOfRegulatoryCompliance);
                }
                _item.setRegulatoryCompliance(converters.toRegulatoryComplianceResponse(_tmp_35));
                final Long _tmp_36;
                if (_cursor.isNull(_cursorIndexOfClaimedAt)) {
                  _tmp_36 = null;
                } else {
                  _tmp_36 = _cursor.getLong(_cursorIndexOfClaimedAt);
                }
                _item.setClaimedAt(converters.toDateTime(_tmp_36));
                final Long _tmp_37;
                if (_cursor.isNull(_cursorIndexOfCanceledAt)) {
                  _tmp_37 = null;
                } else {
                  _tmp_37 = _cursor.getLong(_cursorIndexOfCanceledAt);
                }
                _item.setCanceledAt(converters.toDateTime(_tmp_37));
                final DriverViewPermission _tmpDriverViewPermission;
                final String _tmp_38;
                // Permission decoding, as in the other readers.
                _tmp_38 = _cursor.getString(_cursorIndexOfDriverViewPermission);
                _tmpDriverViewPermission = stringToDriverViewPermission(_tmp_38);
                _item.setDriverViewPermission(_tmpDriverViewPermission);
                final String _tmpTimeZoneName;
                if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
                  _tmpTimeZoneName = null;
                } else {
                  _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName);
                }
                _item.setTimeZoneName(_tmpTimeZoneName);
                final Long _tmp_39;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_39 = null;
                } else {
                  _tmp_39 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _item.setUpdatedAt(converters.toDateTime(_tmp_39));
                final String _tmp_40;
                if (_cursor.isNull(_cursorIndexOfBillingDetails)) {
                  _tmp_40 = null;
                } else {
                  _tmp_40 = _cursor.getString(_cursorIndexOfBillingDetails);
                }
                _item.setBillingDetails(converters.toBillingDetails(_tmp_40));
                final Boolean _tmpInCart;
                final Integer _tmp_41;
                if (_cursor.isNull(_cursorIndexOfInCart)) {
                  _tmp_41 = null;
                } else {
                  _tmp_41 = _cursor.getInt(_cursorIndexOfInCart);
                }
                if (_tmp_41 == null) {
                  _tmpInCart = null;
                } else {
                  _tmpInCart = _tmp_41 != 0;
                }
                _item.setInCart(_tmpInCart);
                final String _tmp_42;
                if (_cursor.isNull(_cursorIndexOfRequiredDriverQualifications)) {
                  _tmp_42 = null;
                } else {
                  _tmp_42 = _cursor.getString(_cursorIndexOfRequiredDriverQualifications);
                }
                _item.setRequiredDriverQualifications(converters.toDriverQualificationList(_tmp_42));
                final String _tmp_43;
                if (_cursor.isNull(_cursorIndexOfBoosterSeatRequirements)) {
                  _tmp_43 = null;
                } else {
                  _tmp_43 = _cursor.getString(_cursorIndexOfBoosterSeatRequirements);
                }
                _item.setBoosterSeatRequirements(converters.toBoosterSeatRequirements(_tmp_43));
                final Boolean _tmpDriverCanCancel;
                final Integer _tmp_44;
                if (_cursor.isNull(_cursorIndexOfDriverCanCancel)) {
                  _tmp_44 = null;
                } else {
                  _tmp_44 = _cursor.getInt(_cursorIndexOfDriverCanCancel);
                }
                if (_tmp_44 == null) {
                  _tmpDriverCanCancel = null;
                } else {
                  _tmpDriverCanCancel = _tmp_44 != 0;
                }
                _item.setDriverCanCancel(_tmpDriverCanCancel);
                final Boolean _tmpRepeatingTrip;
                final Integer _tmp_45;
                if (_cursor.isNull(_cursorIndexOfRepeatingTrip)) {
                  _tmp_45 = null;
                } else {
                  _tmp_45 = _cursor.getInt(_cursorIndexOfRepeatingTrip);
                }
                if (_tmp_45 == null) {
                  _tmpRepeatingTrip = null;
                } else {
                  _tmpRepeatingTrip = _tmp_45 != 0;
                }
                _item.setRepeatingTrip(_tmpRepeatingTrip);
                // The route from the top of the loop, possibly null.
                _item.setPlannedRoute(_tmpPlannedRoute);
                _result.add(_item);
              }
              // Emitted as this run's value of the Flow.
              return _result;
            } finally {
              // Only the cursor is closed here; the statement outlives this run and is released in
              // finalize.
              _cursor.close();
            }
          }

          // Releases the shared statement once this Callable is garbage-collected, after which no
          // further runs can happen.
          @Override
          protected void finalize() {
            _statement.release();
          }
        });
  }

  /**
   * The blocking twin of observeIdsSince: same SQL and bindings, run once on the calling thread.
   */
  @Override
  public List<Integer> getIdsSince(final long date, final List<? extends TripState> states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM Trip WHERE route_startsAt >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND state IN (");
    // One placeholder per state, the same as in the Flow version.
    final int _inputSize = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY route_startsAt ASC");
    final String _sql = _stringBuilder.toString();
    // For example, states [A, B] give an argument count of 3: the date goes to position 1, A to 2
    // and B to 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    // The states start at position 2, because the date occupies position 1.
    _argIndex = 2;
    for (TripState _item : states) {
      // Uses the same converter that wrote the state column, so the text matches what is stored.
      final String _tmp = converters.fromTripState(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Checked only after binding, just before the blocking query runs.
    __db.assertNotSuspendingTransaction();
    // Runs immediately, not wrapped in a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item_1;
        // A NULL id becomes a null entry instead of being dropped, so the result has exactly one
        // entry per matching row.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getInt(0);
        }
        _result.add(_item_1);
      }
      // Ids in ascending route-start order. Rows with a NULL route start are never included,
      // because >= excludes them.
      return _result;
    } finally {
      // The cursor and the pooled statement are both freed, even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the template's trips that start at or after the given time.
  @Override
  public void updateTimestamp(final int tripTemplateId, final long date) {
    // A blocking delete; the check throws inside a suspending transaction's context.
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; the finally block hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromTemplateStatement.acquire();
    int _argIndex = 1;
    // The template id fills the first placeholder and the time the second, matching tripTemplateId
    // = ? AND route_startsAt >= ?. Swapping them would silently remove the wrong rows.
    _stmt.bindLong(_argIndex, tripTemplateId);
    _argIndex = 2;
    // The time is compared against route_startsAt, so it must use the same encoding as
    // converters.fromDateTime.
    _stmt.bindLong(_argIndex, date);
    // Binding happens before the transaction; only the execution is inside it.
    __db.beginTransaction();
    try {
      // Returns the number of affected rows, which is ignored here; zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so the next caller can acquire it
      // again.
      __preparedStmtOfDeleteFromTemplateStatement.release(_stmt);
    }
  }

  /**
   * The paged counterpart of observeIdsSince, returning full Trips. It covers trips starting at or
   * after date whose state is in states, oldest route start first, with pages cut by LIMIT and
   * OFFSET.
   */
  @Override
  public PagingSource<Integer, Trip> pagingSourceSince(final long date,
      final List<? extends TripState> states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Trip WHERE route_startsAt >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND state IN (");
    // The placeholder count follows the states list, exactly as in the id queries.
    final int _inputSize = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY route_startsAt ASC");
    final String _sql = _stringBuilder.toString();
    // One more than the number of states, because the date takes position 1.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    // The arguments are bound now, before the paging source exists, so every page it loads reuses
    // this date and these states.
    for (TripState _item : states) {
      final String _tmp = converters.fromTripState(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Watches the Trip table, so an insert or delete invalidates this source and a new one has to
    // be requested.
    return new LimitOffsetPagingSource<Trip>(_statement, __db, "Trip") {
      // Maps one page of the filtered, ascending query; apart from the variable names, the row
      // mapping is the same as in pagingSource.
      @Override
      protected List<Trip> convertRows(final Cursor cursor) {
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
        final int _cursorIndexOfLeadOrganizer = CursorUtil.getColumnIndexOrThrow(cursor, "leadOrganizer");
        final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(cursor, "organizer");
        final int _cursorIndexOfEstimatedFareWithDiscount = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedFareWithDiscount");
        final int _cursorIndexOfEstimatedFareWithFee = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedFareWithFee");
        final int _cursorIndexOfEstimatedNetFare = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedNetFare");
        final int _cursorIndexOfEstimatedFareWithFeeDescription = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedFareWithFeeDescription");
        final int _cursorIndexOfRatedByOrganizerAt = CursorUtil.getColumnIndexOrThrow(cursor, "ratedByOrganizerAt");
        final int _cursorIndexOfCouponRedemption = CursorUtil.getColumnIndexOrThrow(cursor, "couponRedemption");
        final int _cursorIndexOfUserEditable = CursorUtil.getColumnIndexOrThrow(cursor, "userEditable");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(cursor, "slug");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
        final int _cursorIndexOfTripTemplateId = CursorUtil.getColumnIndexOrThrow(cursor, "tripTemplateId");
        final int _cursorIndexOfTripTemplateAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "tripTemplateAttributes");
        final int _cursorIndexOfTripTemplate = CursorUtil.getColumnIndexOrThrow(cursor, "tripTemplate");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
        final int _cursorIndexOfTripOpportunityState = CursorUtil.getColumnIndexOrThrow(cursor, "tripOpportunityState");
        final int _cursorIndexOfTimeAnchor = CursorUtil.getColumnIndexOrThrow(cursor, "timeAnchor");
        final int _cursorIndexOfWaypoints = CursorUtil.getColumnIndexOrThrow(cursor, "waypoints");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
        final int _cursorIndexOfDriver = CursorUtil.getColumnIndexOrThrow(cursor, "driver");
        final int _cursorIndexOfActualArrivesAt = CursorUtil.getColumnIndexOrThrow(cursor, "actualArrivesAt");
        final int _cursorIndexOfActualCheckedInAt = CursorUtil.getColumnIndexOrThrow(cursor, "actualCheckedInAt");
        final int _cursorIndexOfActualEndsAt = CursorUtil.getColumnIndexOrThrow(cursor, "actualEndsAt");
        final int _cursorIndexOfActualStartsAt = CursorUtil.getColumnIndexOrThrow(cursor, "actualStartsAt");
        final int _cursorIndexOfUserIsEmergencyContact = CursorUtil.getColumnIndexOrThrow(cursor, "userIsEmergencyContact");
        final int _cursorIndexOfClaimable = CursorUtil.getColumnIndexOrThrow(cursor, "claimable");
        final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(cursor, "stats");
        final int _cursorIndexOfCancellationDescription = CursorUtil.getColumnIndexOrThrow(cursor, "cancellationDescription");
        final int _cursorIndexOfCancellationPayoutReason = CursorUtil.getColumnIndexOrThrow(cursor, "cancellationPayoutReason");
        final int _cursorIndexOfBillingStartsAt = CursorUtil.getColumnIndexOrThrow(cursor, "billingStartsAt");
        final int _cursorIndexOfBillingEndsAt = CursorUtil.getColumnIndexOrThrow(cursor, "billingEndsAt");
        final int _cursorIndexOfPaymentStartsAt = CursorUtil.getColumnIndexOrThrow(cursor, "paymentStartsAt");
        final int _cursorIndexOfPaymentEndsAt = CursorUtil.getColumnIndexOrThrow(cursor, "paymentEndsAt");
        final int _cursorIndexOfVehicleSanitizedAt = CursorUtil.getColumnIndexOrThrow(cursor, "vehicleSanitizedAt");
        final int _cursorIndexOfEarningsInfo = CursorUtil.getColumnIndexOrThrow(cursor, "earningsInfo");
        final int _cursorIndexOfEarningsDisclaimer = CursorUtil.getColumnIndexOrThrow(cursor, "earningsDisclaimer");
        final int _cursorIndexOfEstimatedEarnings = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedEarnings");
        final int _cursorIndexOfActualEarnings = CursorUtil.getColumnIndexOrThrow(cursor, "actualEarnings");
        final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
        final int _cursorIndexOfTripOpportunity = CursorUtil.getColumnIndexOrThrow(cursor, "tripOpportunity");
        final int _cursorIndexOfBonusCents = CursorUtil.getColumnIndexOrThrow(cursor, "bonusCents");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfInvitationResponseDeadline = CursorUtil.getColumnIndexOrThrow(cursor, "invitationResponseDeadline");
        final int _cursorIndexOfTotalTimeForPaymentSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "totalTimeForPaymentSeconds");
        final int _cursorIndexOfCaregiverCancelRole = CursorUtil.getColumnIndexOrThrow(cursor, "caregiverCancelRole");
        final int _cursorIndexOfDriverNotDriving = CursorUtil.getColumnIndexOrThrow(cursor, "driverNotDriving");
        final int _cursorIndexOfTotalPlatformMinutes = CursorUtil.getColumnIndexOrThrow(cursor, "totalPlatformMinutes");
        final int _cursorIndexOfTotalPlatformMiles = CursorUtil.getColumnIndexOrThrow(cursor, "totalPlatformMiles");
        final int _cursorIndexOfDriveMinutes = CursorUtil.getColumnIndexOrThrow(cursor, "driveMinutes");
        final int _cursorIndexOfDriveMiles = CursorUtil.getColumnIndexOrThrow(cursor, "driveMiles");
        final int _cursorIndexOfRegulatoryCompliance = CursorUtil.getColumnIndexOrThrow(cursor, "regulatoryCompliance");
        final int _cursorIndexOfClaimedAt = CursorUtil.getColumnIndexOrThrow(cursor, "claimedAt");
        final int _cursorIndexOfCanceledAt = CursorUtil.getColumnIndexOrThrow(cursor, "canceledAt");
        final int _cursorIndexOfDriverViewPermission = CursorUtil.getColumnIndexOrThrow(cursor, "driverViewPermission");
        final int _cursorIndexOfTimeZoneName = CursorUtil.getColumnIndexOrThrow(cursor, "timeZoneName");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
        final int _cursorIndexOfBillingDetails = CursorUtil.getColumnIndexOrThrow(cursor, "billingDetails");
        final int _cursorIndexOfInCart = CursorUtil.getColumnIndexOrThrow(cursor, "inCart");
        final int _cursorIndexOfRequiredDriverQualifications = CursorUtil.getColumnIndexOrThrow(cursor, "requiredDriverQualifications");
        final int _cursorIndexOfBoosterSeatRequirements = CursorUtil.getColumnIndexOrThrow(cursor, "boosterSeatRequirements");
        final int _cursorIndexOfDriverCanCancel = CursorUtil.getColumnIndexOrThrow(cursor, "driverCanCancel");
        final int _cursorIndexOfRepeatingTrip = CursorUtil.getColumnIndexOrThrow(cursor, "repeatingTrip");
        final int _cursorIndexOfRouteTotalTime = CursorUtil.getColumnIndexOrThrow(cursor, "route_totalTime");
        final int _cursorIndexOfRouteTotalDistance = CursorUtil.getColumnIndexOrThrow(cursor, "route_totalDistance");
        final int _cursorIndexOfRouteStartsAt = CursorUtil.getColumnIndexOrThrow(cursor, "route_startsAt");
        final int _cursorIndexOfRouteEndsAt = CursorUtil.getColumnIndexOrThrow(cursor, "route_endsAt");
        final int _cursorIndexOfRouteOverviewPolyline = CursorUtil.getColumnIndexOrThrow(cursor, "route_overviewPolyline");
        final int _cursorIndexOfRouteLegs = CursorUtil.getColumnIndexOrThrow(cursor, "route_legs");
        // Sized to this page's rows.
        final List<Trip> _result = new ArrayList<Trip>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Trip _item_1;
          final PlannedRoute _tmpPlannedRoute;
          // The route is null only when all six route columns are NULL; rows reaching this query
          // always have a route start, because >= excludes NULL, so their route is never null
          // here.
          if (cursor.isNull(_cursorIndexOfRouteTotalTime) && cursor.isNull(_cursorIndexOfRouteTotalDistance) && cursor.isNull(_cursorIndexOfRouteStartsAt) && cursor.isNull(_cursorIndexOfRouteEndsAt) && cursor.isNull(_cursorIndexOfRouteOverviewPolyline) && cursor.isNull(_cursorIndexOfRouteLegs)) {
            _tmpPlannedRoute = null;
          } else {
            _tmpPlannedRoute = new PlannedRoute();
            final Float _tmpTotalTime;
            if (cursor.isNull(_cursorIndexOfRouteTotalTime)) {
              _tmpTotalTime = null;
            } else {
              _tmpTotalTime = cursor.getFloat(_cursorIndexOfRouteTotalTime);
            }
            _tmpPlannedRoute.setTotalTime(_tmpTotalTime);
            final Float _tmpTotalDistance;
            if (cursor.isNull(_cursorIndexOfRouteTotalDistance)) {
              _tmpTotalDistance = null;
            } else {
              _tmpTotalDistance = cursor.getFloat(_cursorIndexOfRouteTotalDistance);
            }
            _tmpPlannedRoute.setTotalDistance(_tmpTotalDistance);
            final Long _tmp;
            if (cursor.isNull(_cursorIndexOfRouteStartsAt)) {
              _tmp = null;
            } else {
              _tmp = cursor.getLong(_cursorIndexOfRouteStartsAt);
            }
            _tmpPlannedRoute.setStartsAt(converters.toDateTime(_tmp));
            final Long _tmp_1;
            if (cursor.isNull(_cursorIndexOfRouteEndsAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = cursor.getLong(_cursorIndexOfRouteEndsAt);
            }
            _tmpPlannedRoute.setEndsAt(converters.toDateTime(_tmp_1));
            final String _tmpOverviewPolyline;
            if (cursor.isNull(_cursorIndexOfRouteOverviewPolyline)) {
              _tmpOverviewPolyline = null;
            } else {
              _tmpOverviewPolyline = cursor.getString(_cursorIndexOfRouteOverviewPolyline);
            }
            _tmpPlannedRoute.setOverviewPolyline(_tmpOverviewPolyline);
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfRouteLegs)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = cursor.getString(_cursorIndexOfRouteLegs);
            }
            _tmpPlannedRoute.setLegs(converters.toLegList(_tmp_2));
          }
          // Named _item_1 here, because this method already uses _item for the state-binding loop.
          _item_1 = new Trip();
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfAccount);
          }
          _item_1.setAccount(converters.toAccount(_tmp_3));
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfLeadOrganizer)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfLeadOrganizer);
          }
          _item_1.setLeadOrganizer(converters.toOrganizer(_tmp_4));
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfOrganizer)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfOrganizer);
          }
          _item_1.setOrganizer(converters.toOrganizer(_tmp_5));
          final Integer _tmpEstimatedFareWithDiscount;
          if (cursor.isNull(_cursorIndexOfEstimatedFareWithDiscount)) {
            _tmpEstimatedFareWithDiscount = null;
          } else {
            _tmpEstimatedFareWithDiscount = cursor.getInt(_cursorIndexOfEstimatedFareWithDiscount);
          }
          _item_1.setEstimatedFareWithDiscount(_tmpEstimatedFareWithDiscount);
          final Integer _tmpEstimatedFareWithFee;
          if (cursor.isNull(_cursorIndexOfEstimatedFareWithFee)) {
            _tmpEstimatedFareWithFee = null;
          } else {
            _tmpEstimatedFareWithFee = cursor.getInt(_cursorIndexOfEstimatedFareWithFee);
          }
          _item_1.setEstimatedFareWithFee(_tmpEstimatedFareWithFee);
          final Integer _tmpEstimatedNetFare;
          if (cursor.isNull(_cursorIndexOfEstimatedNetFare)) {
            _tmpEstimatedNetFare = null;
          } else {
            _tmpEstimatedNetFare = cursor.getInt(_cursorIndexOfEstimatedNetFare);
          }
          _item_1.setEstimatedNetFare(_tmpEstimatedNetFare);
          final String _tmpEstimatedFareWithFeeDescription;
          if (cursor.isNull(_cursorIndexOfEstimatedFareWithFeeDescription)) {
            _tmpEstimatedFareWithFeeDescription = null;
          } else {
            _tmpEstimatedFareWithFeeDescription = cursor.getString(_cursorIndexOfEstimatedFareWithFeeDescription);
          }
          _item_1.setEstimatedFareWithFeeDescription(_tmpEstimatedFareWithFeeDescription);
          final Long _tmp_6;
          if (cursor.isNull(_cursorIndexOfRatedByOrganizerAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getLong(_cursorIndexOfRatedByOrganizerAt);
          }
          _item_1.setRatedByOrganizerAt(converters.toDateTime(_tmp_6));
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfCouponRedemption)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfCouponRedemption);
          }
          _item_1.setCouponRedemption(converters.toCouponRedemption(_tmp_7));
          final Boolean _tmpUserEditable;
          final Integer _tmp_8;
          if (cursor.isNull(_cursorIndexOfUserEditable)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getInt(_cursorIndexOfUserEditable);
          }
          // The same flag decoding: 0 is false, any other number is true, NULL is null.
          if (_tmp_8 == null) {
            _tmpUserEditable = null;
          } else {
            _tmpUserEditable = _tmp_8 != 0;
          }
          _item_1.setUserEditable(_tmpUserEditable);
          final Integer _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getInt(_cursorIndexOfId);
          }
          _item_1.setId(_tmpId);
          final String _tmpSlug;
          if (cursor.isNull(_cursorIndexOfSlug)) {
            _tmpSlug = null;
          } else {
            _tmpSlug = cursor.getString(_cursorIndexOfSlug);
          }
          _item_1.setSlug(_tmpSlug);
          final String _tmpUuid;
          if (cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = cursor.getString(_cursorIndexOfUuid);
          }
          _item_1.setUuid(_tmpUuid);
          final Integer _tmpTripTemplateId;
          if (cursor.isNull(_cursorIndexOfTripTemplateId)) {
            _tmpTripTemplateId = null;
          } else {
            _tmpTripTemplateId = cursor.getInt(_cursorIndexOfTripTemplateId);
          }
          _item_1.setTripTemplateId(_tmpTripTemplateId);
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfTripTemplateAttributes)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfTripTemplateAttributes);
          }
          _item_1.setTripTemplateAttributes(converters.toTripTemplateAttributes(_tmp_9));
          final String _tmp_10;
          if (cursor.isNull(_cursorIndexOfTripTemplate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getString(_cursorIndexOfTripTemplate);
          }
          _item_1.setTripTemplate(converters.toTripTemplate(_tmp_10));
          final TripState _tmpState;
          final String _tmp_11;
          if (cursor.isNull(_cursorIndexOfState)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = cursor.getString(_cursorIndexOfState);
          }
          _tmpState = converters.toTripState(_tmp_11);
          _item_1.setState(_tmpState);
          final TripOpportunityState _tmpTripOpportunityState;
          final String _tmp_12;
          // Opportunity state decoding; unknown text throws and fails this page's load.
          _tmp_12 = cursor.getString(_cursorIndexOfTripOpportunityState);
          _tmpTripOpportunityState = stringToTripOpportunityState(_tmp_12);
          _item_1.setTripOpportunityState(_tmpTripOpportunityState);
          final TimeAnchor _tmpTimeAnchor;
          final String _tmp_13;
          _tmp_13 = cursor.getString(_cursorIndexOfTimeAnchor);
          _tmpTimeAnchor = stringToTimeAnchor(_tmp_13);
          _item_1.setTimeAnchor(_tmpTimeAnchor);
          final String _tmp_14;
          if (cursor.isNull(_cursorIndexOfWaypoints)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = cursor.getString(_cursorIndexOfWaypoints);
          }
          _item_1.setWaypoints(converters.toWaypointList(_tmp_14));
          final String _tmp_15;
          if (cursor.isNull(_cursorIndexOfTags)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = cursor.getString(_cursorIndexOfTags);
          }
          _item_1.setTags(converters.toRideTagList(_tmp_15));
          final String _tmp_16;
          if (cursor.isNull(_cursorIndexOfDriver)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = cursor.getString(_cursorIndexOfDriver);
          }
          _item_1.setDriver(converters.toDriver(_tmp_16));
          final Long _tmp_17;
          if (cursor.isNull(_cursorIndexOfActualArrivesAt)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = cursor.getLong(_cursorIndexOfActualArrivesAt);
          }
          _item_1.setActualArrivesAt(converters.toDateTime(_tmp_17));
          final Long _tmp_18;
          if (cursor.isNull(_cursorIndexOfActualCheckedInAt)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = cursor.getLong(_cursorIndexOfActualCheckedInAt);
          }
          _item_1.setActualCheckedInAt(converters.toDateTime(_tmp_18));
          final Long _tmp_19;
          if (cursor.isNull(_cursorIndexOfActualEndsAt)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = cursor.getLong(_cursorIndexOfActualEndsAt);
          }
          _item_1.setActualEndsAt(converters.toDateTime(_tmp_19));
          final Long _tmp_20;
          if (cursor.isNull(_cursorIndexOfActualStartsAt)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = cursor.getLong(_cursorIndexOfActualStartsAt);
          }
          _item_1.setActualStartsAt(converters.toDateTime(_tmp_20));
          final Boolean _tmpUserIsEmergencyContact;
          final Integer _tmp_21;
          if (cursor.isNull(_cursorIndexOfUserIsEmergencyContact)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = cursor.getInt(_cursorIndexOfUserIsEmergencyContact);
          }
          if (_tmp_21 == null) {
            _tmpUserIsEmergencyContact = null;
          } else {
            _tmpUserIsEmergencyContact = _tmp_21 != 0;
          }
          _item_1.setUserIsEmergencyContact(_tmpUserIsEmergencyContact);
          final Boolean _tmpClaimable;
          final Integer _tmp_22;
          if (cursor.isNull(_cursorIndexOfClaimable)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = cursor.getInt(_cursorIndexOfClaimable);
          }
          if (_tmp_22 == null) {
            _tmpClaimable = null;
          } else {
            _tmpClaimable = _tmp_22 != 0;
          }
          _item_1.setClaimable(_tmpClaimable);
          final String _tmp_23;
          if (cursor.isNull(_cursorIndexOfStats)) {
            _tmp_23 = null;
          } else {
            _tmp_23 = cursor.getString(_cursorIndexOfStats);
          }
          _item_1.setStats(converters.toTripStats(_tmp_23));
          final String _tmpCancellationDescription;
          if (cursor.isNull(_cursorIndexOfCancellationDescription)) {
            _tmpCancellationDescription = null;
          } else {
            _tmpCancellationDescription = cursor.getString(_cursorIndexOfCancellationDescription);
          }
          _item_1.setCancellationDescription(_tmpCancellationDescription);
          final String _tmpCancellationPayoutReason;
          if (cursor.isNull(_cursorIndexOfCancellationPayoutReason)) {
            _tmpCancellationPayoutReason = null;
          } else {
            _tmpCancellationPayoutReason = cursor.getString(_cursorIndexOfCancellationPayoutReason);
          }
          _item_1.setCancellationPayoutReason(_tmpCancellationPayoutReason);
          final Long _tmp_24;
          if (cursor.isNull(_cursorIndexOfBillingStartsAt)) {
            _tmp_24 = null;
          } else {
            _tmp_24 = cursor.getLong(_cursorIndexOfBillingStartsAt);
          }
          _item_1.setBillingStartsAt(converters.toDateTime(_tmp_24));
          final Long _tmp_25;
          if (cursor.isNull(_cursorIndexOfBillingEndsAt)) {
            _tmp_25 = null;
          } else {
            _tmp_25 = cursor.getLong(_cursorIndexOfBillingEndsAt);
          }
          _item_1.setBillingEndsAt(converters.toDateTime(_tmp_25));
          final Long _tmp_26;
          if (cursor.isNull(_cursorIndexOfPaymentStartsAt)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = cursor.getLong(_cursorIndexOfPaymentStartsAt);
          }
          _item_1.setPaymentStartsAt(converters.toDateTime(_tmp_26));
          final Long _tmp_27;
          if (cursor.isNull(_cursorIndexOfPaymentEndsAt)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = cursor.getLong(_cursorIndexOfPaymentEndsAt);
          }
          _item_1.setPaymentEndsAt(converters.toDateTime(_tmp_27));
          final Long _tmp_28;
          if (cursor.isNull(_cursorIndexOfVehicleSanitizedAt)) {
            _tmp_28 = null;
          } else {
            _tmp_28 = cursor.getLong(_cursorIndexOfVehicleSanitizedAt);
          }
          _item_1.setVehicleSanitizedAt(converters.toDateTime(_tmp_28));
          final String _tmp_29;
          if (cursor.isNull(_cursorIndexOfEarningsInfo)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = cursor.getString(_cursorIndexOfEarningsInfo);
          }
          _item_1.setEarningsInfo(converters.toDriverEarningsInfoList(_tmp_29));
          final String _tmpEarningsDisclaimer;
          if (cursor.isNull(_cursorIndexOfEarningsDisclaimer)) {
            _tmpEarningsDisclaimer = null;
          } else {
            _tmpEarningsDisclaimer = cursor.getString(_cursorIndexOfEarningsDisclaimer);
          }
          _item_1.setEarningsDisclaimer(_tmpEarningsDisclaimer);
          // Estimated earnings are read as plain int, like the other readers.
          final int _tmpEstimatedEarnings;
          _tmpEstimatedEarnings = cursor.getInt(_cursorIndexOfEstimatedEarnings);
          _item_1.setEstimatedEarnings(_tmpEstimatedEarnings);
          final int _tmpActualEarnings;
          _tmpActualEarnings = cursor.getInt(_cursorIndexOfActualEarnings);
          _item_1.setActualEarnings(_tmpActualEarnings);
          final String _tmpInstructions;
          if (cursor.isNull(_cursorIndexOfInstructions)) {
            _tmpInstructions = null;
          } else {
            _tmpInstructions = cursor.getString(_cursorIndexOfInstructions);
          }
          _item_1.setInstructions(_tmpInstructions);
          final Boolean _tmpTripOpportunity;
          final Integer _tmp_30;
          if (cursor.isNull(_cursorIndexOfTripOpportunity)) {
            _tmp_30 = null;
          } else {
            _tmp_30 = cursor.getInt(_cursorIndexOfTripOpportunity);
          }
          if (_tmp_30 == null) {
            _tmpTripOpportunity = null;
          } else {
            _tmpTripOpportunity = _tmp_30 != 0;
          }
          _item_1.setTripOpportunity(_tmpTripOpportunity);
          final Integer _tmpBonusCents;
          if (cursor.isNull(_cursorIndexOfBonusCents)) {
            _tmpBonusCents = null;
          } else {
            _tmpBonusCents = cursor.getInt(_cursorIndexOfBonusCents);
          }
          _item_1.setBonusCents(_tmpBonusCents);
          final SerializedTripType _tmpType;
          final String _tmp_31;
          // Trip type decoding by exact name.
          _tmp_31 = cursor.getString(_cursorIndexOfType);
          _tmpType = stringToTripType(_tmp_31);
          _item_1.setType(_tmpType);
          final Long _tmp_32;
          if (cursor.isNull(_cursorIndexOfInvitationResponseDeadline)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = cursor.getLong(_cursorIndexOfInvitationResponseDeadline);
          }
          _item_1.setInvitationResponseDeadline(converters.toDateTime(_tmp_32));
          final Long _tmpTotalTimeForPaymentSeconds;
          if (cursor.isNull(_cursorIndexOfTotalTimeForPaymentSeconds)) {
            _tmpTotalTimeForPaymentSeconds = null;
          } else {
            _tmpTotalTimeForPaymentSeconds = cursor.getLong(_cursorIndexOfTotalTimeForPaymentSeconds);
          }
          _item_1.setTotalTimeForPaymentSeconds(_tmpTotalTimeForPaymentSeconds);
          final CancelRole _tmpCaregiverCancelRole;
          final String _tmp_33;
          _tmp_33 = cursor.getString(_cursorIndexOfCaregiverCancelRole);
          _tmpCaregiverCancelRole = stringToCancelRole(_tmp_33);
          _item_1.setCaregiverCancelRole(_tmpCaregiverCancelRole);
          final Boolean _tmpDriverNotDriving;
          final Integer _tmp_34;
          if (cursor.isNull(_cursorIndexOfDriverNotDriving)) {
            _tmp_34 = null;
          } else {
            _tmp_34 = cursor.getInt(_cursorIndexOfDriverNotDriving);
          }
          if (_tmp_34 == null) {
            _tmpDriverNotDriving = null;
          } else {
            _tmpDriverNotDriving = _tmp_34 != 0;
          }
          _item_1.setDriverNotDriving(_tmpDriverNotDriving);
          final Integer _tmpTotalPlatformMinutes;
          if (cursor.isNull(_cursorIndexOfTotalPlatformMinutes)) {
            _tmpTotalPlatformMinutes = null;
          } else {
            _tmpTotalPlatformMinutes = cursor.getInt(_cursorIndexOfTotalPlatformMinutes);
          }
          _item_1.setTotalPlatformMinutes(_tmpTotalPlatformMinutes);
          final Double _tmpTotalPlatformMiles;
          if (cursor.isNull(_cursorIndexOfTotalPlatformMiles)) {
            _tmpTotalPlatformMiles = null;
          } else {
            _tmpTotalPlatformMiles = cursor.getDouble(_cursorIndexOfTotalPlatformMiles);
          }
          _item_1.setTotalPlatformMiles(_tmpTotalPlatformMiles);
          final Integer _tmpDriveMinutes;
          if (cursor.isNull(_cursorIndexOfDriveMinutes)) {
            _tmpDriveMinutes = null;
          } else {
            _tmpDriveMinutes = cursor.getInt(_cursorIndexOfDriveMinutes);
          }
          _item_1.setDriveMinutes(_tmpDriveMinutes);
          final Double _tmpDriveMiles;
          if (cursor.isNull(_cursorIndexOfDriveMiles)) {
            _tmpDriveMiles = null;
          } else {
            _tmpDriveMiles = cursor.getDouble(_cursorIndexOfDriveMiles);
          }
          _item_1.setDriveMiles(_tmpDriveMiles);
          final String _tmp_35;
          if (cursor.isNull(_cursorIndexOfRegulatoryCompliance)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = cursor.getString(_cursorIndexOfRegulatoryCompliance);
          }
          _item_1.setRegulatoryCompliance(converters.toRegulatoryComplianceResponse(_tmp_35));
          final Long _tmp_36;
          if (cursor.isNull(_cursorIndexOfClaimedAt)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = cursor.getLong(_cursorIndexOfClaimedAt);
          }
          _item_1.setClaimedAt(converters.toDateTime(_tmp_36));
          final Long _tmp_37;
          if (cursor.isNull(_cursorIndexOfCanceledAt)) {
            _tmp_37 = null;
          } else {
            _tmp_37 = cursor.getLong(_cursorIndexOfCanceledAt);
          }
          _item_1.setCanceledAt(converters.toDateTime(_tmp_37));
          final DriverViewPermission _tmpDriverViewPermission;
          final String _tmp_38;
          // Permission decoding by exact name.
          _tmp_38 = cursor.getString(_cursorIndexOfDriverViewPermission);
          _tmpDriverViewPermission = stringToDriverViewPermission(_tmp_38);
          _item_1.setDriverViewPermission(_tmpDriverViewPermission);
          final String _tmpTimeZoneName;
          if (cursor.isNull(_cursorIndexOfTimeZoneName)) {
            _tmpTimeZoneName = null;
          } else {
            _tmpTimeZoneName = cursor.getString(_cursorIndexOfTimeZoneName);
          }
          _item_1.setTimeZoneName(_tmpTimeZoneName);
          final Long _tmp_39;
          if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_39 = null;
          } else {
            _tmp_39 = cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _item_1.setUpdatedAt(converters.toDateTime(_tmp_39));
          final String _tmp_40;
          if (cursor.isNull(_cursorIndexOfBillingDetails)) {
            _tmp_40 = null;
          } else {
            _tmp_40 = cursor.getString(_cursorIndexOfBillingDetails);
          }
          _item_1.setBillingDetails(converters.toBillingDetails(_tmp_40));
          final Boolean _tmpInCart;
          final Integer _tmp_41;
          if (cursor.isNull(_cursorIndexOfInCart)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = cursor.getInt(_cursorIndexOfInCart);
          }
          if (_tmp_41 == null) {
            _tmpInCart = null;
          } else {
            _tmpInCart = _tmp_41 != 0;
          }
          _item_1.setInCart(_tmpInCart);
          final String _tmp_42;
          if (cursor.isNull(_cursorIndexOfRequiredDriverQualifications)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = cursor.getString(_cursorIndexOfRequiredDriverQualifications);
          }
          _item_1.setRequiredDriverQualifications(converters.toDriverQualificationList(_tmp_42));
          final String _tmp_43;
          if (cursor.isNull(_cursorIndexOfBoosterSeatRequirements)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = cursor.getString(_cursorIndexOfBoosterSeatRequirements);
          }
          _item_1.setBoosterSeatRequirements(converters.toBoosterSeatRequirements(_tmp_43));
          final Boolean _tmpDriverCanCancel;
          final Integer _tmp_44;
          if (cursor.isNull(_cursorIndexOfDriverCanCancel)) {
            _tmp_44 = null;
          } else {
            _tmp_44 = cursor.getInt(_cursorIndexOfDriverCanCancel);
          }
          if (_tmp_44 == null) {
            _tmpDriverCanCancel = null;
          } else {
            _tmpDriverCanCancel = _tmp_44 != 0;
          }
          _item_1.setDriverCanCancel(_tmpDriverCanCancel);
          final Boolean _tmpRepeatingTrip;
          final Integer _tmp_45;
          if (cursor.isNull(_cursorIndexOfRepeatingTrip)) {
            _tmp_45 = null;
          } else {
            _tmp_45 = cursor.getInt(_cursorIndexOfRepeatingTrip);
          }
          if (_tmp_45 == null) {
            _tmpRepeatingTrip = null;
          } else {
            _tmpRepeatingTrip = _tmp_45 != 0;
          }
          _item_1.setRepeatingTrip(_tmpRepeatingTrip);
          // The route attached here carries the start time this query filtered and sorted on.
          _item_1.setPlannedRoute(_tmpPlannedRoute);
          _result.add(_item_1);
        }
        // One page of Trips in ascending route-start order.
        return _result;
      }
    };
  }

  /**
   * Removes the row whose id equals the argument, in its own transaction. A missing id removes
   * nothing and raises no error.
   */
  @Override
  public void deleteTrip(final int id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared delete-by-id statement; it is released in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdStatement.acquire();
    int _argIndex = 1;
    // The id is bound as a long at the only placeholder.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The affected-row count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned after the transaction ends, even when the delete fails.
      __preparedStmtOfDeleteByIdStatement.release(_stmt);
    }
  }

  /**
   * Removes every row whose state is in the list, in one statement and one transaction.
   */
  @Override
  public void deleteByStates(final List<? extends TripState> states) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Trip WHERE state IN (");
    // For example, two states give DELETE FROM Trip WHERE state IN (?,?). An empty list leaves the
    // parentheses empty and binds nothing.
    final int _inputSize = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call instead of shared, because the number of placeholders depends on the
    // size of the list.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Positions start at 1 here, because there is no leading argument; with two states the
    // positions are 1 and 2. Each state goes through the same converter that wrote the column.
    for (TripState _item : states) {
      final String _tmp = converters.fromTripState(_item);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Only the execution is inside the transaction; compiling and binding happen before it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole Trip table in one statement, inside its own transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared unconditional delete; it has no arguments to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      // Every row is removed, and any Flow or paging reader watching Trip is invalidated.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back after the transaction ends, so a later deleteAll can reuse it.
      __preparedStmtOfDeleteAllStatement.release(_stmt);
    }
  }

  /**
   * Returns an empty list; this DAO needs no converters supplied from outside, since it creates
   * its own JsonConverter in the field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
