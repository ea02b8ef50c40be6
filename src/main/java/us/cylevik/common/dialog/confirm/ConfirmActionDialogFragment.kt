/*
 * Shows a two-button confirmation dialog whose four texts come from a Parcelable Model that
 * newInstance stores in the fragment arguments. When the view is created, the window background is
 * made transparent, 0.8f is passed to setWidthPercent, the click listeners are attached and the
 * texts are bound. Either button posts a fragment result to the parent fragment manager under one
 * request key, with an action string that tells positive from negative, and then dismisses the
 * dialog.
 */
package us.cylevik.common.dialog.confirm

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.map.putAny
import app.map.setWidthPercent
import us.cylevik.common.R
import app.ui.binding.FragmentSaveChangesDialogBinding

class ConfirmActionDialogFragment : DialogFragment(R.layout.fragment_save_changes_dialog) {

    private val binding by viewBinding(FragmentSaveChangesDialogBinding::bind)

    class Model(
        val header: String,
        val body: String,
        val positiveTitle: String,
        val negativeTitle: String
    ) : Parcelable {

        override fun describeContents() = 0

        // Fields are written in constructor order, and createFromParcel reads them back in that
        // same order, so reordering either side would swap texts between views.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(header)
                writeString(body)
                writeString(positiveTitle)
                writeString(negativeTitle)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Model> {
                override fun createFromParcel(parcel: Parcel): Model {
                    // Each !! throws if a string comes back null; the non-null constructor
                    // parameters mean writeToParcel never writes a null.
                    return Model(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Model?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        setWidthPercent(0.8f)

        setupClickListeners()
        populateViews()
    }

    private fun populateViews() {
        binding.apply {
            // Reads the model stored by newInstance; if the arguments or the key are missing, the
            // model is null and the layout's own texts stay in place.
            val model = arguments?.getParcelable<Model>(KEY_DATA)

            model?.let {
                header.text = it.header
                body.text = it.body
                positiveButton.text = it.positiveTitle
                negativeButton.text = it.negativeTitle
            }
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            val fragment = this@ConfirmActionDialogFragment

            // The result carries SAVE_CHANGES_TYPE_POSITIVE under the action key and reaches
            // whichever listener the parent fragment manager holds for this request key.
            positiveButton.setOnClickListener {
                fragment.parentFragmentManager.setFragmentResult(
                    SAVE_CHANGES_DIALOG_RESULT_KEY,
                    Bundle().putAny(FRAGMENT_RESULT_ACTION_KEY, SAVE_CHANGES_TYPE_POSITIVE)
                )

                // The result is set before dismissing, so a tap both reports and closes; the
                // negative button below does the same with the negative action.
                fragment.dismiss()
            }

            negativeButton.setOnClickListener {
                fragment.parentFragmentManager.setFragmentResult(
                    SAVE_CHANGES_DIALOG_RESULT_KEY,
                    Bundle().putAny(FRAGMENT_RESULT_ACTION_KEY, SAVE_CHANGES_TYPE_NEGATIVE)
                )

                fragment.dismiss()
            }
        }
    }

    companion object {
        private const val SAVE_CHANGES_DIALOG_RESULT_KEY = "SaveChangesDialogFragment_request"
        private const val FRAGMENT_RESULT_ACTION_KEY = "action"
        private const val SAVE_CHANGES_TYPE_POSITIVE = "action_positive"
        private const val SAVE_CHANGES_TYPE_NEGATIVE = "action_negative"
        private const val KEY_DATA = "ui_model"

        /**
         * Building instances here puts the model into the arguments, which the framework restores
         * after recreation; a plain constructor call leaves every text unset.
         */
        fun newInstance(model: Model) =
            ConfirmActionDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DATA, model)
                }
            }
    }
}
