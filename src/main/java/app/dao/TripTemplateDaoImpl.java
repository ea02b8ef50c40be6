/*
 * Stores and loads trip templates in the SQLite table TripTemplate through Room, translating each
 * TripTemplate to and from its 25 columns. Writes go through a precompiled INSERT OR REPLACE
 * statement whose bind callback maps every field to a fixed placeholder position. getTemplate
 * reads a row back by column name and rebuilds the object with the matching setters. Both
 * directions use the same JsonConverter instance for dates, waypoints and route summaries, and the
 * private enum helpers for state and time anchor, so each write conversion must be the exact
 * inverse of its read. Every write runs inside a database transaction, and every statement or
 * cursor is released in a finally block.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import us.cylevik.client.data.TimeAnchor;
import us.cylevik.client.data.TripTemplate;
import us.cylevik.client.data.TripTemplateState;

public final class TripTemplateDaoImpl implements TripTemplateDao {

    private final RoomDatabase database;
    /**
     * One converter instance shared by the bind callback and getTemplate; if a to/from pair here
     * stops being a round trip, stored rows no longer read back as the values that were written.
     */
    private final JsonConverter converters = new JsonConverter();
    /**
     * Built once in the constructor and reused for every insertTemplate call, so the SQL text is
     * compiled once rather than per insert.
     */
    private final EntityInsertionAdapter<TripTemplate> insertionAdapter;
    /**
     * Shared statement for clear, handed out by acquire and returned by release so the same
     * compiled DELETE is reused across calls.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public TripTemplateDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<TripTemplate>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder positions 1 to 25 used in bind.
                // Adding or moving a column means changing this list, the count of question marks
                // and the bind indices together. OR REPLACE makes an insert whose id matches an
                // existing row overwrite that row instead of failing.
                return "INSERT OR REPLACE INTO `TripTemplate` (`id`,`startDate`,`endDate`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`state`,`firstTripId`,`errorMessage`,`templateName`,`slug`,`templateTimeAnchor`,`farePerPassengerInDollars`,`proratedFarePerPassengerInDollars`,`shuttle`,`minimumPassengers`,`plannedRouteStartsAt`,`plannedRouteEndsAt`,`orderedWaypoints`,`routeSummary`,`timeZoneName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TripTemplate value) {
                // A null id binds SQL NULL; otherwise the Integer is widened to long, the only
                // integer bind the statement offers.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId().intValue());
                }

                // Dates are turned into Long values by the converter, and a null result is stored
                // as NULL rather than as zero, so an absent date reads back as absent.
                final Long _tmp = converters.fromDateTime(value.getStartDate());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }

                final Long _tmp_1 = converters.fromDateTime(value.getEndDate());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp_1);
                }

                // The weekday flags are primitive booleans with no null case, stored as 1 or 0;
                // for example a template running only on Monday binds 1 at position 4 and 0 at
                // positions 5 to 10.
                final int _tmp_2 = value.getMonday() ? 1 : 0;
                statement.bindLong(4, _tmp_2);

                final int _tmp_3 = value.getTuesday() ? 1 : 0;
                statement.bindLong(5, _tmp_3);

                final int _tmp_4 = value.getWednesday() ? 1 : 0;
                statement.bindLong(6, _tmp_4);

                final int _tmp_5 = value.getThursday() ? 1 : 0;
                statement.bindLong(7, _tmp_5);

                final int _tmp_6 = value.getFriday() ? 1 : 0;
                statement.bindLong(8, _tmp_6);

                final int _tmp_7 = value.getSaturday() ? 1 : 0;
                statement.bindLong(9, _tmp_7);

                final int _tmp_8 = value.getSunday() ? 1 : 0;
                statement.bindLong(10, _tmp_8);

                // The state is stored as its constant name, so FINALIZED is written as the text
                // FINALIZED; a null state is stored as NULL, and a constant with no case in
                // stateToString makes the insert throw.
                final String _tmp_9 = stateToString(value.getState());
                if (_tmp_9 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_9);
                }

                if (value.getFirstTripId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getFirstTripId().intValue());
                }

                if (value.getErrorMessage() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getErrorMessage());
                }

                if (value.getTemplateName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getTemplateName());
                }

                if (value.getSlug() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getSlug());
                }

                // The time anchor is stored by name in the same way; PICK_UP is written as the
                // text PICK_UP.
                String anchorToString = timeAnchorToString(value.getTemplateTimeAnchor());
                if (anchorToString == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, anchorToString);
                }

                if (value.getFarePerPassengerInDollars() == null) {
                    statement.bindNull(17);
                } else {
                    // The fare is bound as a whole number via intValue, while the prorated fare at
                    // position 18 is bound as a double so it keeps its fractional part.
                    statement.bindLong(17, value.getFarePerPassengerInDollars().intValue());
                }

                if (value.getProratedFarePerPassengerInDollars() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, value.getProratedFarePerPassengerInDollars());
                }

                // shuttle is a nullable Boolean with three states kept apart: null stores NULL,
                // true stores 1 and false stores 0. getTemplate reverses this and keeps the null.
                final Integer _tmp_10;
                if (value.getShuttle() == null) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = value.getShuttle() ? 1 : 0;
                }
                if (_tmp_10 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmp_10.intValue());
                }

                if (value.getMinimumPassengers() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, value.getMinimumPassengers().intValue());
                }

                final Long _tmp_11 = converters.fromDateTime(value.getPlannedRouteStartsAt());
                if (_tmp_11 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, _tmp_11);
                }

                final Long _tmp_12 = converters.fromDateTime(value.getPlannedRouteEndsAt());
                if (_tmp_12 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, _tmp_12);
                }

                // Waypoints and the route summary are serialized to text by the converter; a null
                // result stores NULL.
                final String _tmp_13 = converters.fromWaypointList(value.getOrderedWaypoints());
                if (_tmp_13 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, _tmp_13);
                }

                final String _tmp_14 = converters.fromRouteSummary(value.getRouteSummary());
                if (_tmp_14 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, _tmp_14);
                }

                if (value.getTimeZoneName() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getTimeZoneName());
                }
            }
        };
        // Has no WHERE clause, so it removes every row in the table.
        deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM TripTemplate";
            }
        };
    }

    /**
     * Maps each known anchor to its constant name. Any other value throws
     * IllegalArgumentException, so an anchor added to TimeAnchor without a case here makes
     * insertTemplate fail instead of storing text that stringToTimeAnchor could not read back.
     */
    private String timeAnchorToString(TimeAnchor _value) {
        if (_value == null) {
            return null;
        } else {
            switch(_value) {
                case PICK_UP:
                return "PICK_UP";
                case DROP_OFF:
                return "DROP_OFF";
                default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    /**
     * The inverse of timeAnchorToString. Matching is exact and case-sensitive, so a stored value
     * such as pick_up, or any text other than the two names, throws and makes getTemplate fail for
     * that row.
     */
    private TimeAnchor stringToTimeAnchor(String _value) {
        if (_value == null) {
            return null;
        } else {
            switch(_value) {
                case "PICK_UP":
                return TimeAnchor.PICK_UP;
                case "DROP_OFF":
                return TimeAnchor.DROP_OFF;
                default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    /**
     * Writes each of the four known states as its constant name; null passes through as null, and
     * any other constant throws IllegalArgumentException before anything is stored.
     */
    private String stateToString(TripTemplateState _value) {
        if (_value == null) {
            return null;
        } else {
            switch(_value) {
                case INACTIVE:
                return "INACTIVE";
                case FINALIZING:
                return "FINALIZING";
                case FINALIZED:
                return "FINALIZED";
                case ERROR_FINALIZING:
                return "ERROR_FINALIZING";
                default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    /**
     * Reads a state back from its exact name. Unknown text throws, so a row whose state column
     * holds anything but the four names cannot be loaded.
     */
    private TripTemplateState stringToState(String _value) {
        if (_value == null) {
            return null;
        } else {
            switch(_value) {
                case "INACTIVE":
                return TripTemplateState.INACTIVE;
                case "FINALIZING":
                return TripTemplateState.FINALIZING;
                case "FINALIZED":
                return TripTemplateState.FINALIZED;
                case "ERROR_FINALIZING":
                return TripTemplateState.ERROR_FINALIZING;
                default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    /**
     * The insert runs in its own transaction. setTransactionSuccessful is reached only if the
     * insert returned normally, so when bind or the insert throws, endTransaction in the finally
     * block rolls the write back.
     */
    @Override
    public void insertTemplate(TripTemplate template) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(template);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The statement is acquired before the transaction and released only after endTransaction. The
     * finally block makes sure it is returned even when the delete throws, so later calls can
     * still reuse the shared statement.
     */
    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAdapter.release(_stmt);
        }
    }

    /**
     * Returns the first row whose id equals the argument, or null when there is none. Columns are
     * found by name, so the order of SELECT * does not matter, but a column missing from the table
     * makes getColumnIndexOrThrow throw before any row is read.
     */
    @Override
    public TripTemplate getTemplate(int id) {
        final String _sql = "SELECT * FROM TripTemplate WHERE id = ?";
        // Takes a pooled query object sized for one argument; the finally block releases it back
        // to the pool whether the read succeeds or throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
            final int _cursorIndexOfTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
            final int _cursorIndexOfWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
            final int _cursorIndexOfThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
            final int _cursorIndexOfFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
            final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
            final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfFirstTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTripId");
            final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
            final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfTemplateTimeAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateTimeAnchor");
            final int _cursorIndexOfFarePerPassengerInDollars = CursorUtil.getColumnIndexOrThrow(_cursor, "farePerPassengerInDollars");
            final int _cursorIndexOfProratedFarePerPassengerInDollars = CursorUtil.getColumnIndexOrThrow(_cursor, "proratedFarePerPassengerInDollars");
            final int _cursorIndexOfShuttle = CursorUtil.getColumnIndexOrThrow(_cursor, "shuttle");
            final int _cursorIndexOfMinimumPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumPassengers");
            final int _cursorIndexOfPlannedRouteStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedRouteStartsAt");
            final int _cursorIndexOfPlannedRouteEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedRouteEndsAt");
            final int _cursorIndexOfOrderedWaypoints = CursorUtil.getColumnIndexOrThrow(_cursor, "orderedWaypoints");
            final int _cursorIndexOfRouteSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "routeSummary");
            final int _cursorIndexOfTimeZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneName");
            final TripTemplate _result;
            // Only the first row is turned into an object; when moveToFirst finds no row, the
            // method returns null instead of throwing.
            if (_cursor.moveToFirst()) {
                _result = new TripTemplate();
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _result.setStartDate(converters.toDateTime(_tmp));
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _result.setEndDate(converters.toDateTime(_tmp_1));
                final boolean _tmpMonday;
                // Any non-zero stored value counts as true, so 1 and, for example, 2 both read
                // back as Monday set.
                _tmpMonday = _cursor.getInt(_cursorIndexOfMonday) != 0;
                _result.setMonday(_tmpMonday);
                final boolean _tmpTuesday;
                _tmpTuesday = _cursor.getInt(_cursorIndexOfTuesday) != 0;
                _result.setTuesday(_tmpTuesday);
                final boolean _tmpWednesday;
                _tmpWednesday = _cursor.getInt(_cursorIndexOfWednesday) != 0;
                _result.setWednesday(_tmpWednesday);
                final boolean _tmpThursday;
                _tmpThursday = _cursor.getInt(_cursorIndexOfThursday) != 0;
                _result.setThursday(_tmpThursday);
                final boolean _tmpFriday;
                _tmpFriday = _cursor.getInt(_cursorIndexOfFriday) != 0;
                _result.setFriday(_tmpFriday);
                final boolean _tmpSaturday;
                _tmpSaturday = _cursor.getInt(_cursorIndexOfSaturday) != 0;
                _result.setSaturday(_tmpSaturday);
                final boolean _tmpSunday;
                _tmpSunday = _cursor.getInt(_cursorIndexOfSunday) != 0;
                _result.setSunday(_tmpSunday);
                final TripTemplateState _tmpState;
                final String _tmp_2;
                // The state text goes to stringToState with no isNull check of its own;
                // stringToState turns null into null and throws on text it does not recognize.
                _tmp_2 = _cursor.getString(_cursorIndexOfState);
                _tmpState = stringToState(_tmp_2);
                _result.setState(_tmpState);
                final Integer _tmpFirstTripId;
                if (_cursor.isNull(_cursorIndexOfFirstTripId)) {
                    _tmpFirstTripId = null;
                } else {
                    _tmpFirstTripId = _cursor.getInt(_cursorIndexOfFirstTripId);
                }
                _result.setFirstTripId(_tmpFirstTripId);
                final String _tmpErrorMessage;
                if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                    _tmpErrorMessage = null;
                } else {
                    _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                }
                _result.setErrorMessage(_tmpErrorMessage);
                final String _tmpTemplateName;
                if (_cursor.isNull(_cursorIndexOfTemplateName)) {
                    _tmpTemplateName = null;
                } else {
                    _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
                }
                _result.setTemplateName(_tmpTemplateName);
                final String _tmpSlug;
                if (_cursor.isNull(_cursorIndexOfSlug)) {
                    _tmpSlug = null;
                } else {
                    _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                }
                _result.setSlug(_tmpSlug);
                final TimeAnchor _tmpTemplateTimeAnchor;
                final String _tmp_3;
                // The anchor is read the same way as the state, so an unrecognized stored name
                // throws here.
                _tmp_3 = _cursor.getString(_cursorIndexOfTemplateTimeAnchor);
                _tmpTemplateTimeAnchor = stringToTimeAnchor(_tmp_3);
                _result.setTemplateTimeAnchor(_tmpTemplateTimeAnchor);
                final Integer _tmpFarePerPassengerInDollars;
                if (_cursor.isNull(_cursorIndexOfFarePerPassengerInDollars)) {
                    _tmpFarePerPassengerInDollars = null;
                } else {
                    _tmpFarePerPassengerInDollars = _cursor.getInt(_cursorIndexOfFarePerPassengerInDollars);
                }
                _result.setFarePerPassengerInDollars(_tmpFarePerPassengerInDollars);
                final Double _tmpProratedFarePerPassengerInDollars;
                if (_cursor.isNull(_cursorIndexOfProratedFarePerPassengerInDollars)) {
                    _tmpProratedFarePerPassengerInDollars = null;
                } else {
                    _tmpProratedFarePerPassengerInDollars = _cursor.getDouble(_cursorIndexOfProratedFarePerPassengerInDollars);
                }
                _result.setProratedFarePerPassengerInDollars(_tmpProratedFarePerPassengerInDollars);
                final Boolean _tmpShuttle;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShuttle)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfShuttle);
                }
                // Keeps the three shuttle states that bind wrote: NULL becomes null, 0 becomes
                // false, and any other number becomes true.
                _tmpShuttle = _tmp_4 == null ? null : _tmp_4 != 0;
                _result.setShuttle(_tmpShuttle);
                final Integer _tmpMinimumPassengers;
                if (_cursor.isNull(_cursorIndexOfMinimumPassengers)) {
                    _tmpMinimumPassengers = null;
                } else {
                    _tmpMinimumPassengers = _cursor.getInt(_cursorIndexOfMinimumPassengers);
                }
                _result.setMinimumPassengers(_tmpMinimumPassengers);
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfPlannedRouteStartsAt)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfPlannedRouteStartsAt);
                }
                _result.setPlannedRouteStartsAt(converters.toDateTime(_tmp_5));
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfPlannedRouteEndsAt)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getLong(_cursorIndexOfPlannedRouteEndsAt);
                }
                _result.setPlannedRouteEndsAt(converters.toDateTime(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfOrderedWaypoints)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfOrderedWaypoints);
                }
                // A NULL column reaches the converter as null; what comes back for null is decided
                // by JsonConverter.
                _result.setOrderedWaypoints(converters.toWaypointList(_tmp_7));
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfRouteSummary)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfRouteSummary);
                }
                _result.setRouteSummary(converters.toRouteSummary(_tmp_8));
                final String _tmpTimeZoneName;
                if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
                    _tmpTimeZoneName = null;
                } else {
                    _tmpTimeZoneName = _cursor.getString(_cursorIndexOfTimeZoneName);
                }
                _result.setTimeZoneName(_tmpTimeZoneName);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every path, including when a column
            // lookup or an enum conversion throws part-way through building the result.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports an empty list because this class creates its JsonConverter itself and expects none
     * to be supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
