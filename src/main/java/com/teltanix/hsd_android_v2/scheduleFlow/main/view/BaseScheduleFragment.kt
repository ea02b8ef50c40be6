/*
 * Base fragment for schedule screens that binds an MVP presenter to a host which must implement
 * PromoPresenter. On attach it stores the host as interactionListener and caches its date rules in
 * scheduleData. Both are cleared on detach and re-resolved after view-state restore if missing.
 * Subclasses build views in initViews after onViewCreated. onResume calls loadSchedule(false, -1)
 * unless the presenter already has data.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.main.view

import android.content.Context
import android.os.Bundle
import android.view.View
import app.booking.rules.BookingDateRules
import session.BookingSession
import app.session.PromoPresenter
import app.base.presenter.BaseScreenPresenter
import scheduling.ScheduleContract
import scheduling.ScheduleTagHolder
import app.booking.view.ScreenView
import us.cylevik.common.mvp.BaseFragmentView

abstract class BaseScheduleFragment<V : ScreenView, P : BaseScreenPresenter<V>> :
    BaseFragmentView<V, P>(), ScheduleContract, ScreenView, ScheduleTagHolder {

    override var interactionListener: PromoPresenter? = null

    override var scheduleData: BookingDateRules? = null

    override var scheduleTag = ""

    protected abstract fun initViews()
    /**
     * While loading, it shows progress tied to the pickup position. Otherwise it only clears the
     * loading state, so the position has no effect.
     */
    open fun loadSchedule(isLoading: Boolean, pickupPosition: Int) {
        if (isLoading) {
            setProgressVisible(isLoading, false, pickupPosition)
        } else {
            setLoading(isLoading)
        }
    }

    override fun getStringResource(textRes: Int): String {
        return getString(textRes)
    }

    /**
     * This default ignores position and only asks the presenter to refresh.
     */
    open fun refreshPresenter(position: Int) {
        val presenter = presenter
        presenter?.refresh()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host lacks PromoPresenter, since date rules and the booking session
        // both come from it.
        if (context !is PromoPresenter) {
            throw RuntimeException("$context must implement IScheduleFragmentInteractionListener")
        }
        interactionListener = context
        scheduleData = interactionListener?.dateRules()
    }

    override fun onDetach() {
        super.onDetach()
        interactionListener = null
        scheduleData = null
    }

    override fun onResume() {
        super.onResume()
        if (presenter.isDataLoaded) {
            return
        }
        loadSchedule(false, -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Re-resolve the host listener and its data if either is missing
        if (interactionListener == null || scheduleData == null) {
            val context = context
            interactionListener = context as? PromoPresenter
            scheduleData = interactionListener?.dateRules()
        }
    }

    override fun getScheduleConfig(): BookingSession? {
        // Returns null while detached, because onDetach clears interactionListener.
        return interactionListener?.bookingSession()
    }
}
