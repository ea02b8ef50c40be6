/*
 * Base for the add-rider wizard steps: on attach it requires the hosting context to implement
 * AddRiderHost, stores it as the interaction listener and loads the shared form data from it.
 * Steps then reach the host through getInteractionListener, and showError reports a validation
 * message in a dialog with a fixed incomplete-information title.
 */
package com.teltanix.hsd_android_v2.addRider.fragment

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.form.BaseFormFragment
import dialog.AlertDialogBuilder
import rider.AddRiderHost

abstract class BaseAddRiderFragment : BaseFormFragment<AddRiderHost>() {
    /**
     * Set in onAttach; it stays null until the fragment is attached.
     */
    private var interactionListener: AddRiderHost? = null

    override fun showError(messageRes: Int) {
        val activity: FragmentActivity? = activity
        // When the fragment is not attached to an activity, no dialog is shown.
        if (activity != null) {
            AlertDialogBuilder(activity)
                .withDefaults()
                .setTitleAndMessage(
                    R.string.rider_info_incomplete,
                    messageRes
                )
                .show()
        }
    }

    override fun getInteractionListener(): AddRiderHost? {
        return interactionListener
    }

    override fun setInteractionListener(interactionListener: AddRiderHost?) {
        this.interactionListener = interactionListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any context that is not an AddRiderHost fails with a RuntimeException.
        if (context !is AddRiderHost) {
            throw RuntimeException(context.toString()
                    + " must implement IOnFormAddRiderFragmentInteractionListener")
        }
        setInteractionListener(context)
        // Runs after setInteractionListener, so the listener read here is the context just stored.
        formData = getInteractionListener()!!.getFormData()
    }
}
