/*
 * Gives riders a sort order and equality for use in sorted or hashed collections. Equality and
 * hashing follow the wrapped passenger only, while ordering compares display names without regard
 * to case and then ids.
 */
package riders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Objects;
import us.cylevik.client.data.Passenger;

/** One rider (stop) of a booking: wraps the passenger; riders order by display name, then id. */
public class RiderContainer implements Comparable<RiderContainer> {
    @Nullable
    private final Passenger passenger;

    public RiderContainer(@Nullable Passenger passenger) {
        this.passenger = passenger;
    }

    @Nullable
    public Passenger getPassenger() {
        return passenger;
    }

    /** A copy of this rider, or null when it holds no passenger. */
    @Nullable
    public RiderContainer copyOrNull() {
        // The new container wraps the same passenger instance; the passenger itself is not copied.
        return passenger == null ? null : new RiderContainer(passenger);
    }

    @Override
    public int compareTo(@NonNull RiderContainer o) {
        String a = passenger == null ? "" : String.valueOf(passenger.getDisplayName());
        String b = o.passenger == null ? "" : String.valueOf(o.passenger.getDisplayName());
        // For example "ann" sorts before "Bob"; two riders who are both named Ann are ordered by
        // id instead.
        int byName = a.compareToIgnoreCase(b);
        if (byName != 0) return byName;
        return Integer.compare(id(this), id(o));
    }

    private static int id(RiderContainer c) {
        // A missing passenger or id counts as 0, so it sorts before positive ids.
        return c.passenger == null || c.passenger.getId() == null ? 0 : c.passenger.getId();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RiderContainer && Objects.equals(passenger, ((RiderContainer) o).passenger);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(passenger);
    }
}
