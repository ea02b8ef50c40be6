/*
 * The calls MainPresenter makes on the main screen; MainActivity answers them through its drawer,
 * its content fragment and local broadcasts.
 */
package com.teltanix.hsd_android_v2.entryPoint.main.view

import us.cylevik.client.data.Organizer
import us.cylevik.client.data.Trip
import us.cylevik.client.events.data.ClientEventData

/** What MainPresenter asks of the main screen. */
interface MainView {
    fun getOrganizer(): Organizer?
    fun setLoading(loading: Boolean)
    fun onDataChanged()
    fun getScreenTitle(): String?
    fun post(action: Runnable)
    fun showTripDetails(trip: Trip)
    fun showTripEvent(trip: Trip, event: ClientEventData)
    fun showTripOptions(trip: Trip)
}
