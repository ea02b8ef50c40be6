/*
 * Collects a birthday for each passenger passed in the intent as JSON and saves them through
 * AddBirthdaysViewModel. init reads the passengers, sets the title and rider count, and fills
 * BirthdayListAdapter from the view model. A row click expands that row, records currentIndex and
 * opens a date dialog. onSelected writes the picked date into the view model's list at
 * currentIndex and refreshes the row. Saving requires every birthday to be set, and the view
 * model's finished signal ends the activity with RESULT_OK.
 */
package com.teltanix.hsd_android_v2.addBirthday.view

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import addbirthday.viewmodel.AddBirthdaysViewModel

import birthdaylist.BirthdayListAdapter

import callback.ResultCallback

import com.google.gson.reflect.TypeToken
import com.teltanix.hsd_android_v2.R

import us.cylevik.common.dateSelector.DateSelectorDialogFragment.DateSelection

import app.dialog.MessageDialogBuilder

import app.extensions.intOrZero
import listeners2.SelectionListener

import app.ui.section.HeaderState

import java.util.Date

import org.joda.time.base.AbstractInstant

import us.cylevik.client.data.Passenger
import us.cylevik.client.gson.GsonExtras
import us.cylevik.common.fragment.BirthdaySelectionDialogFragment
import us.cylevik.common.mvvm.BaseMvvmActivity

import app.location2.ActionBarUtils
import app.location2.BookingDates
import app.location2.ViewUtils

import app.binding.AddBirthdaysBinding

class AddBirthdaysActivity : BaseMvvmActivity<AddBirthdaysViewModel>(),
  SelectionListener<DateSelection> {
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    AddBirthdaysBinding.inflate(layoutInflater)
  }
  private var birthdayAdapter: BirthdayListAdapter? = null
  /**
   * The row whose dialog was last opened; onSelected writes the picked date at this position.
   */
  private var currentIndex = 0
  private var passengers: List<Passenger>? = null
  /**
   * Created on first use and reused for every later row.
   */
  private var birthdayDialog: BirthdaySelectionDialogFragment? = null
  override fun createViewModel(): AddBirthdaysViewModel {
    return ViewModelProvider(this).get(AddBirthdaysViewModel::class.java)
  }

  override fun observeViewModel() {
    super.observeViewModel()
    // mutableFlag drives the loading state, the loading signal also hides the keyboard, and the
    // finished signal schedules closing the activity.
    viewModel?.mutableFlag?.observe(this) { loading -> setLoading(loading!!) }
    viewModel?.getLoadingLiveData()?.observe(this) { loading ->
      if (loading!!) {
        ViewUtils.hideKeyboard(binding.toolbar)
      }
    }
    viewModel?.getFinishedLiveData()?.observe(this) { _ -> scheduleFinish() }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    init()
  }

  private fun init() {
    setSupportActionBar(binding.toolbar)
    // A TypeToken keeps the generic List<Passenger> type, which Gson needs to parse the extra.
    val passengerListToken = object :
      TypeToken<List<Passenger>>() {}.type
    val intent = intent
    passengers =
      GsonExtras.getExtraFromIntentType<List<Passenger>>(
        intent,
        "com.teltanix.hsd_android_v2.mvp.birthday.view.AddBirthdaysActivity.passengers",
        passengerListToken
      )
    val mViewModel = viewModel
    // A missing passenger list counts as zero riders.
    val passengerCount = passengers?.size.intOrZero()
    val actionBarTitle =
      (mViewModel?.getAddBirthdayTitle(passengerCount)).intOrZero()
    mViewModel?.setRiderCount(passengerCount)
    ActionBarUtils.setActionBarTitleRes(this, actionBarTitle, 4)
    birthdayAdapter = BirthdayListAdapter()
    val bindingUI = binding
    bindingUI.birthdaysList.setLayoutManager(LinearLayoutManager(applicationContext))
    bindingUI.birthdaysList.setAdapter(birthdayAdapter)
    bindingUI.saveButton.setOnClickListener { _ -> submitBirthdays() }
    if (birthdayAdapter != null) {
      birthdayAdapter!!.setItems(
        (mViewModel?.toBirthdayItems(passengers) ?: emptyList()).toMutableList()
      )
    }
    birthdayAdapter?.getClickStream()?.setCallback(object : ResultCallback<Pair<Int, HeaderState>> {
      override fun onResult(result: Pair<Int, HeaderState>) {
        applySelection(result.first, result.second)
      }
    })
  }

  /**
   * The row is marked expanded and replaced before the dialog opens; currentIndex is then set,
   * because the date callback reads it.
   */
  private fun applySelection(index: Int, item: HeaderState) {
    item.expanded = true
    birthdayAdapter?.replaceAt(item, index)
    showBirthdayDialog(passengers?.getOrNull(index), index)
    currentIndex = index
  }

  /**
   * A null selection stores nothing and sets no date text, but the row is still refreshed.
   */
  override fun onSelected(selection: DateSelection?) {
    val mViewModel = viewModel
    val formattedBirthday: String?
    val birthdays = mViewModel?.getBirthdays()
    val selectedDate = mViewModel?.toDateTime(selection)
    if (selection != null) {
      if (birthdays != null) {
        birthdays[currentIndex] = selectedDate
      }
      formattedBirthday = BookingDates.formatMonthDayYear(selectedDate, null)
      birthdayAdapter?.setDateText(formattedBirthday!!, currentIndex)
    }
    if (currentIndex >= 0) {
      birthdayAdapter?.refreshItem(currentIndex)
    }
  }

  /**
   * If any birthday is unset, a message dialog is shown and nothing is saved.
   */
  private fun submitBirthdays() {
    val mViewModel = viewModel
    if (mViewModel != null && !mViewModel.allBirthdaysSet()) {
      MessageDialogBuilder(this).setOkButton()
        .setTitleAndBodyRes(
          R.string.rider_info_incomplete,
          R.string.add_birthday_for_all_riders
        )
        .show()
      return
    }
    viewModel?.saveBirthdays(passengers)
  }

  /**
   * A null passenger, for example an index beyond the list, opens nothing. The default date is the
   * birthday already stored for that index; without one, it is estimated from the age, with -1
   * passed when the age is missing.
   */
  private fun showBirthdayDialog(passenger: Passenger?, index: Int) {
    if (passenger == null) {
      return
    }
    ViewUtils.hideKeyboard(binding.saveButton)
    val dialogHeader = getString(R.string.riders_birthday, passenger.firstName)
    val age = passenger.age ?:  -1
    var defaultDate: AbstractInstant? = viewModel?.getBirthdays()?.getOrNull(index)
    if (defaultDate == null) {
      defaultDate = BirthdaySelectionDialogFragment.birthDateFromAge(age)
    }
    displayBirthdayDialog(dialogHeader, if (defaultDate != null) defaultDate.toDate() else null)
  }

  /**
   * On first call the dialog gets this activity as its date listener and its max date from
   * getMinimumDate. If it is already added, the call returns early so it is not shown twice.
   */
  private fun displayBirthdayDialog(dialogHeader: String?, defaultDate: Date?) {
    if (birthdayDialog == null) {
      birthdayDialog = BirthdaySelectionDialogFragment()
      birthdayDialog?.setDateListener(this)
      if (birthdayDialog != null) {
        birthdayDialog!!.setMaxDate(viewModel?.getMinimumDate())
      }
    }
    if (birthdayDialog != null && birthdayDialog!!.isAdded()) {
      return
    }
    if (birthdayDialog != null) {
      birthdayDialog!!.setMessage(dialogHeader)
    }
    if (defaultDate != null) {
      birthdayDialog?.setSelectedDate(defaultDate)
    }
    birthdayDialog?.show(supportFragmentManager, birthdayDialog?.tag)
  }

  /**
   * Posting to the toolbar defers finishing until the current message on the main thread has been
   * handled.
   */
  private fun scheduleFinish() {
    binding.toolbar.post { finishWithSuccess() }
  }

  private fun finishWithSuccess() {
    setLoading(false)
    Toast.makeText(applicationContext, R.string.success, Toast.LENGTH_SHORT).show()
    setResult(RESULT_OK)
    finish()
  }

  /**
   * The Up button hides the keyboard and closes the screen without setting a result.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      ViewUtils.hideKeyboard(binding.toolbar)
      finish()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  companion object
}
