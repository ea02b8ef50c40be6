/*
 * Saves one birthday per rider onto passenger records. setRiderCount sizes a slot array that the
 * screen fills through getBirthdays, and allBirthdaysSet checks every slot. saveBirthdays copies
 * the dates onto the passengers by position, raises the loading flag and starts a chain of
 * coroutines. The chain updates each passenger on the server and then in AppPreferenceStore, one
 * after another. Success on the last one sets finished to true; an exception goes to ErrorHandler,
 * which clears loading, posts an error dialog and ends the chain.
 */
package addbirthday.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltanix.hsd_android_v2.R
import us.cylevik.common.dateSelector.DateSelectorDialogFragment.DateSelection
import viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.ui.section.HeaderState
import app.core.AppPreferenceStore
import us.cylevik.client.data.Passenger
import us.cylevik.client.request.PassengerCreationRequest
import app.api.RestServiceV1
import app.map.displayMessage
import dialog.AlertDialogData
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AddBirthdaysViewModel(application: Application) : BaseViewModel(application) {

    private var riderCount = 0
    /**
     * One slot per rider, in passenger order; null until setRiderCount runs, then null in each
     * slot not yet chosen.
     */
    private var birthdays: Array<DateTime?>? = null
    /** The loading flag saveBirthdays raises and ErrorHandler clears. */
    internal val mutableFlag get() = mutableLoading()
    /**
     * Set to true only after the last passenger in the chain is updated; it is never set false
     * here.
     */
    private val finished = MutableLiveData<Boolean>()

    /**
     * The recursive call sits inside the launched coroutine, so each update starts only after the
     * previous one returned, in list order. A passenger with a null id ends the chain without
     * setting finished or posting an error.
     */
    private fun updatePassengers(iter: Iterator<Passenger>) {
        val passenger = iter.next()
        val passengerId = passenger?.id
        if (passengerId != null) {
            val request = PassengerCreationRequest(passenger)
            // A new handler for each launch; an exception in either call below skips the rest of
            // the block, so later passengers are not updated.
            val handler = ErrorHandler(CoroutineExceptionHandler.Key, this)
            viewModelScope.launch(handler) {
                // Skipped when the service or its API is not available
                RestServiceV1.getInstance()?.api?.updatePassengerDetails(passenger.id!!, request)
                // Runs even when the service call above was skipped, so the local record can
                // change without a server update.
                AppPreferenceStore.updatePassenger(passenger, getApplication<Application>())

                if (iter.hasNext()) {
                    updatePassengers(iter)
                } else {
                    finished.value = true
                }
            }
        }
    }

    fun allBirthdaysSet(): Boolean {
        // Before setRiderCount there is no array, so the answer is false; after setRiderCount(0)
        // the empty array makes it true.
        val birthdays: Array<DateTime?> = birthdays ?: return false
        return birthdays.all { e: DateTime? -> e != null }
    }

    fun toDateTime(dateSelection: DateSelection?): DateTime? {
        if (dateSelection == null) {
            return null
        }
        // The selection's month is zero-based and Joda's is one-based, so month 11 becomes 12,
        // December; the time is set to midnight in the default zone first.
        return DateTime()
                .withTime(0, 0, 0, 0)
                .withDate(dateSelection.year, dateSelection.month + 1, dateSelection.day)
    }

    fun getMinimumDate(): Date {
        // Now minus 6 years plus 1 day
        val min = Calendar.getInstance()
        // The current time of day is kept, so the bound is the day after the same calendar date
        // six years back.
        min.add(Calendar.YEAR, -6)
        min.add(Calendar.DAY_OF_MONTH, 1)
        return min.time
    }

    fun setRiderCount(riderCount: Int) {
        this.riderCount = riderCount
        // A new all-null array replaces any earlier one, so birthdays already picked are dropped.
        birthdays = arrayOfNulls(riderCount)
    }

    /**
     * Returns the array itself, not a copy, so slots the caller writes are the ones saveBirthdays
     * reads.
     */
    fun getBirthdays(): Array<DateTime?>? {
        return birthdays
    }

    fun getAddBirthdayTitle(numRiders: Int): Int {
        // Only counts above one get the plural title; 0 and 1 get the singular.
        return if (numRiders > 1) {
            R.string.add_birthdays
        } else {
            R.string.add_birthday
        }
    }

    fun toBirthdayItem(rider: Passenger?): HeaderState? {
        if (rider == null) {
            return null
        }
        val concat = String.format(
            Locale.getDefault(),
            "%s's %s",
            rider.firstName, getString(R.string.birthday)
        )
        return HeaderState(concat)
    }

    fun toBirthdayItems(riders: List<Passenger>?): List<HeaderState> {
        // Null and empty input both give a new empty list; otherwise there is one header per
        // passenger, in input order.
        if (riders == null || riders.isEmpty()) {
            return ArrayList()
        }
        val result: MutableList<HeaderState> = ArrayList()
        for (rider in riders) {
            val item = toBirthdayItem(rider)
            if (item != null) {
                result.add(item)
            }
        }
        return result
    }

    fun saveBirthdays(passengers: List<Passenger>?) {
        // With null input nothing happens: no loading flag and no finish.
        passengers ?: return
        mutableFlag.value = true

        // Update birthdays
        run {
            var i = 0
            val len = passengers.size
            while (i < len) {
                // Passengers and slots are matched by index, so the list must be no longer than
                // the array; a null slot leaves that passenger's existing date of birth as it was.
                val birthday = birthdays?.get(i)
                birthday?.let{
                    passengers[i].dateOfBirth = it
                }
                i++
            }
        }
        updatePassengers(passengers.iterator())
    }

    fun getFinishedLiveData(): LiveData<Boolean> {
        return finished
    }

    /** The error dialog of a failed update: the server's message. */
    internal fun buildErrorInfo(e: Throwable) = AlertDialogData(positiveButtonTitle = getString(R.string.ok), message = e.displayMessage(appContext()))

    fun getLoadingLiveData(): LiveData<Boolean> {
        return loading
    }

}
