/*
 * Bottom sheet that lists the file-source choices passed in its arguments and reports the user's
 * pick as a fragment result under one request key. newInstance puts the Selection list into the
 * arguments, and onSheetViewCreated reads it back into a SelectionAdapter and listens for item
 * clicks. A click on a non-cancel item posts its SelectionType and dismisses the sheet; otherwise
 * updateLastDismissTime posts a dialog_dismissed flag. Selection and SelectionType implement
 * Parcelable by hand so the list can be stored in the Bundle.
 */
package us.cylevik.common.photoSelection

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.ui.binding.FragmentPhotoSelectionDialogBinding
import app.resources.DrawableResources
import com.teltanix.hsd_android_v2.R.layout as LayoutResources
import app.map.addItemDecoration
import us.cylevik.common.fragment.BaseBottomSheetFragment
import app.map.toArrayList

class FileSelectionDialogFragment : BaseBottomSheetFragment() {
    /**
     * Records whether a selection_type result was already sent, so the dismissal hook does not
     * send a second, dismissed result.
     */
    private var selectionMade = false

    private fun handleSelection(type: SelectionType) {
        // CANCEL sends no selection_type and leaves selectionMade false, so it is reported the
        // same way as closing the sheet.
        if (type == SelectionType.CANCEL) {
            selectionMade = false
            dismiss()
        } else {
            selectionMade = true
            setFragmentResult(
                "PhotoSelectionDialogFragment_request",
                bundleOf("selection_type" to type)
            )
            dismiss()
        }
    }

    override fun onSheetViewCreated(rootView: View) {
        val behavior = findBottomSheetBehavior(rootView)
        observePeekHeight(rootView, behavior)
        (rootView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        // Reset for each new view, because the fragment instance can outlive its view.
        selectionMade = false
        val adapter = SelectionAdapter()
        binding.selectionList.adapter = adapter
        binding.selectionList.addItemDecoration(DrawableResources.recycler_divider_geyser_grey_light)
        val selections = arguments?.let {
            // From API 33 the typed overload is used; older releases have only the untyped,
            // deprecated one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList("selection_types", Selection::class.java)
            } else {
                it.getParcelableArrayList<Selection>("selection_types")
            }
        }
        // Throws when the arguments or the list are missing, so the fragment must be created
        // through newInstance.
        adapter.setItems(selections!!)
        adapter.itemClicks.observe(viewLifecycleOwner) { click ->
            handleSelection(click.item.type)
        }
    }

    override fun updateLastDismissTime() {
        super.updateLastDismissTime()
        if (!selectionMade) {
            setFragmentResult(
                "PhotoSelectionDialogFragment_request",
                bundleOf("dialog_dismissed" to true)
            )
        }
    }

    override fun getLayoutId(): Int =
        LayoutResources.fragment_photo_selection_dialog

    val binding: FragmentPhotoSelectionDialogBinding by viewBinding(FragmentPhotoSelectionDialogBinding::bind)

    class Selection(val description: String, val type: SelectionType) : Parcelable {
        private object SelectionCreator : Parcelable.Creator<Selection> {
            /**
             * Reads the fields in the order writeToParcel wrote them: the description string
             * first, then the type's name string.
             */
            override fun createFromParcel(parcel: Parcel): Selection {
                return Selection(
                    parcel.readString()!!,
                    SelectionType.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Selection?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
            type.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Selection> = SelectionCreator
        }
    }

    enum class SelectionType : Parcelable {
        TAKE_PHOTO, OPEN_GALLERY, BROWSE, CANCEL;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SelectionType> {
                override fun createFromParcel(parcel: Parcel): SelectionType {
                    // valueOf throws on a name that is not one of the four constants.
                    return SelectionType.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<SelectionType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        fun newInstance(selectionTypes: List<Selection>): FileSelectionDialogFragment {
            val fragment = FileSelectionDialogFragment()
            fragment.arguments = Bundle().apply {
                putParcelableArrayList("selection_types", selectionTypes.toArrayList())
            }
            return fragment
        }
    }
}
