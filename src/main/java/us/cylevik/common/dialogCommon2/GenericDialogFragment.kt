/*
 * Shows a configurable dialog with an optional icon, a title, an optional body and a list of
 * buttons, all described by a Parcelable DialogModel that newInstance stores in the arguments.
 * onViewCreated installs a ButtonAdapter that has this fragment as its listener, then
 * bindDialogModel reads the model, fills the views, sets cancelability and hands the adapter the
 * buttons. A button tap posts the clicked ButtonConfig to the parent fragment manager under the
 * model's requestKey, while any other dismissal posts a dismissed flag under the same key. The
 * buttonClicked flag ties these two paths together so that each dialog reports one outcome.
 */
package us.cylevik.common.dialogCommon2

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dialogbuttons.ButtonAdapter
import dialogbuttons.ButtonItemData
import dialogbuttons.ButtonListener
import app.map.setWidthPercent
import app.map.show
import us.cylevik.common.R
import app.ui.binding.FragmentGenericDialogBinding

class GenericDialogFragment :
    DialogFragment(R.layout.fragment_generic_dialog),
    ButtonListener {

    // our binding in the Dialog
    private val binding by viewBinding(FragmentGenericDialogBinding::bind)
    private var adapter: ButtonAdapter? = null // our view adapter
    private lateinit var requestKey: String // allow the clicked buttons requestKey to be obtained in the dialogs parent
    /**
     * Set in onButtonClicked before dismiss(), so the onDismiss that follows skips the dismissed
     * result and a tap produces only the button result.
     */
    private var buttonClicked = false // a button was clicked

    enum class ButtonType : Parcelable {
        PRIMARY,
        SECONDARY,
        DELETE,
        TEXT;

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        /**
         * Naming the companion CREATOR gives the Java-visible static CREATOR field that Parcelable
         * lookup expects.
         */
        companion object CREATOR : Parcelable.Creator<ButtonType> {
            override fun createFromParcel(parcel: Parcel): ButtonType {
                // The enum is stored by name, so renaming a constant makes valueOf throw
                // IllegalArgumentException on data that was written before the rename.
                return ButtonType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ButtonType?> {
                return arrayOfNulls(size)
            }
        }
    }

    // ButtonConfig
    //
    // configuration data for a button: content, type, and click data.
    class ButtonConfig(
        val text: String,
        val type: ButtonType, // the type of button e.g. PRIMARY
        val clickKey: Parcelable // a key that identifies what happens here when clicked
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            type.writeToParcel(parcel, flags)
            // The clickKey can be any Parcelable, so it is written with its class and read back
            // with this class's loader.
            parcel.writeParcelable(clickKey, flags)
        }

        companion object CREATOR : Parcelable.Creator<ButtonConfig> {
            override fun createFromParcel(parcel: Parcel) = ButtonConfig(
                text = parcel.readString()!!,
                type = ButtonType.CREATOR.createFromParcel(parcel),
                clickKey = parcel.readParcelable<Parcelable>(ButtonConfig::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<ButtonConfig?> = arrayOfNulls(size)
        }
    }

    // DialogModel
    class DialogModel(
        val iconResId: Int?,
        val title: String,
        val body: String?,
        val buttons: List<ButtonConfig>,
        val cancelable: Boolean,
        val requestKey: String
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Wire format: an icon flag and optional value, title, body, button count, each button,
         * cancelable as 0 or 1, then requestKey. For example, a null icon writes a single 0, while
         * an icon id writes a 1 followed by the id.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                // presence flag first, then the value
                if (iconResId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(iconResId)
                }
                writeString(title)
                writeString(body)
                // The count comes first so the reader knows how many ButtonConfig records follow;
                // two buttons write 2 and then two text, type and key groups.
                writeInt(buttons.size)
                buttons.forEach { it.writeToParcel(this, flags) }
                writeInt(if (cancelable) 1 else 0) // to indicate true or false respectively
                writeString(requestKey)
            }
        }

        companion object CREATOR : Parcelable.Creator<DialogModel> {
            /**
             * Kotlin evaluates named arguments in the order written at the call site, which
             * matches the write order; here the flag is read first and the id is read only when
             * the flag is nonzero.
             */
            override fun createFromParcel(parcel: Parcel) = DialogModel(
                iconResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                title = parcel.readString()!!,
                body = parcel.readString(),
                buttons = parcel.readInt().let { size ->
                    ArrayList<ButtonConfig>(size).apply {
                        repeat(size) {
                            add(ButtonConfig.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                cancelable = parcel.readInt() != 0,
                requestKey = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<DialogModel?> = arrayOfNulls(size)
        }
    }

    // One callback from our buttons; it gives the clicked button's config
    override fun onButtonClicked(buttonConfig: ButtonConfig) {
        buttonClicked = true

        // Listeners can tell this result from a dismissal because it holds
        // KEY_SELECTED_BUTTON_DATA rather than KEY_DIALOG_DISMISSED.
        parentFragmentManager.setFragmentResult(
            requestKey,
            Bundle().apply { putParcelable(KEY_SELECTED_BUTTON_DATA, buttonConfig) }
        )
        dismiss()
    }

    override fun onDestroyView() {
        // Drops the adapter along with the view; onViewCreated makes a new one for the next view.
        adapter = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Covers back presses, outside taps and any other dismissal that did not come from a
        // button, so the parent still gets a reply.
        if (!buttonClicked) {
            parentFragmentManager.setFragmentResult(
                requestKey,
                Bundle().apply { putBoolean(KEY_DIALOG_DISMISSED, true) }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        setWidthPercent(0.85f)

        adapter = ButtonAdapter(this)

        binding.apply {
            buttonList.adapter = adapter
        }

        bindDialogModel()
    }

    private fun bindDialogModel() {
        binding.apply {
            val dialogModel =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable(KEY_DATA_MODEL, DialogModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelable<Parcelable>(KEY_DATA_MODEL) as? DialogModel
                }
                    ?: throw IllegalArgumentException(
                        "Attempted to create GenericDialogFragment without passing a dialog model."
                    )

            // The icon is shown and set only when an id is present; there is no else branch, so
            // without an id the view keeps its layout state.
            dialogModel.iconResId?.let {
                headerIcon.show()
                headerIcon.setImageResource(it)
            }

            requestKey = dialogModel.requestKey
            header.text = dialogModel.title
            body.text = dialogModel.body
            // Applies the model's cancelable flag to the dialog; when it is false, back presses
            // and outside taps do not dismiss it.
            isCancelable = dialogModel.cancelable
            // Each ButtonConfig is wrapped in a ButtonItemData, and list order sets the display
            // order.
            adapter?.setItems(dialogModel.buttons.map { ButtonItemData(it) }.toMutableList())
        }
    }

    companion object {
        private const val KEY_DATA_MODEL = "dialog_model"
        private const val KEY_SELECTED_BUTTON_DATA = "clicked_button_config"
        private const val KEY_DIALOG_DISMISSED = "dialog_dismissed"

        /**
         * The only shown way to supply the model; an instance built without it throws from
         * bindDialogModel.
         */
        fun newInstance(model: DialogModel) = GenericDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_DATA_MODEL, model)
            }
        }
    }
}
