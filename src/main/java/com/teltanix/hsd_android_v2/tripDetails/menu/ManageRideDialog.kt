/*
 * Shows a list of EditOptions and passes the type of the tapped one to a listener, then closes.
 * newInstance turns the options into JSON with EditTypeGsonConfig.gson and stores it in the
 * arguments. onViewCreated decodes that JSON with the same Gson and fills a fresh adapter. Clicks
 * arrive through the adapter's itemClicks, observed for the view's lifetime.
 */
package com.teltanix.hsd_android_v2.tripDetails.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.gson.reflect.TypeToken
import com.teltanix.hsd_android_v2.R
import app.binding.ManageRideDialogBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.core.EditTypeGsonConfig
import app.map.lazyDimen
import app.map.setWidthPercent
import us.cylevik.common.view.RecyclerDivider

class ManageRideDialog : DialogFragment(R.layout.manage_ride_dialog) {
    private val binding by viewBinding(ManageRideDialogBinding::bind)
    private val marginXL = lazyDimen(R.dimen.standard_margin_XL)

    private var adapter: EditOptionAdapter? = null

    private var listener: ((EditType) -> Unit)? = null

    /**
     * Returns the dialog so it can be chained after newInstance.
     */
    fun setListener(listener: (EditType) -> Unit): ManageRideDialog {
        this.listener = listener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter with the view; onViewCreated makes a new one.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidthPercent(0.9f)

        adapter = EditOptionAdapter()
        binding.menuOptionsList.adapter = adapter

        // Despite its name, this holds the options JSON; the !! throws if the dialog was not built
        // with newInstance.
        val title = arguments?.getString(EXTRA_OPTIONS)!!
        // The anonymous TypeToken keeps the generic List<EditOption> type that Gson needs to
        // decode the elements.
        val listType = object : TypeToken<List<EditOption>>() {}
        val gson = EditTypeGsonConfig.gson
        val options = gson.fromJson<List<EditOption>>(title, listType.type)
        adapter?.setItems(options.toMutableList())
        binding.menuOptionsList.addItemDecoration(RecyclerDivider(context, R.drawable.recycler_divider, getMarginPx()))

        // Observing with viewLifecycleOwner stops click delivery once the view is destroyed.
        adapter?.itemClicks?.observe(viewLifecycleOwner) {
            // it.item is the clicked EditOption; the listener fires before the dismiss.
            listener?.invoke(it.item.type)
            this.dismiss()
        }
    }

    private fun getMarginPx(): Int {
        // Truncates the dimension to whole pixels.
        return (marginXL.value).toInt()
    }

    companion object {
        private const val EXTRA_OPTIONS = "edit_options"

        fun newInstance(options: List<EditOption>): ManageRideDialog {
            // Must be the same Gson config used to decode, so the EditType values round-trip.
            val gson = EditTypeGsonConfig.gson
            val json = gson.toJson(options)

            val dialog = ManageRideDialog()
            val args = Bundle()
            args.putString(EXTRA_OPTIONS, json)
            dialog.arguments = args
            return dialog
        }
    }
}
