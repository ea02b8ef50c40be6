/*
 * A promo code entry box built on FormBoxEditTextView that lays an "apply" label and a status icon
 * over the right-hand end of the inherited content layout. setUp builds both overlays once, styles
 * the inherited edit text for upper-case input, and ties the apply label's visibility to focus. A
 * tap on the label goes to the registered OnApplyClickedListener. The caller then reports the
 * result through updateValidation, which chooses between the label, a red cross with an error
 * message, or a check mark, and records whether the shown code was rejected. Tapping the red cross
 * clears the text and the error.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.R.styleable as StyleableAttrs
import app.map.hide
import app.map.isBlankOrNull
import app.map.lazyColor
import app.map.lazyDimen
import app.map.lazyString
import app.map.setVisible
import app.map.show
import us.cylevik.common.view.FormBoxEditTextView
import app.location2.Fonts

class PromoCodeView : FormBoxEditTextView {

    private var listener: OnApplyClickedListener? = null
    private var applyView: TextView? = null
    private var statusIcon: ImageView? = null
    private var applyContainer: RelativeLayout? = null
    /**
     * Set to true only by updateValidation when the rejected code matches the current text; the
     * icon's click handler reads it, so taps on the check mark do nothing.
     */
    private var isInvalid: Boolean = false

    private val accentColor by lazyColor(R.color.accent)
    private val editTextColor by lazyColor(R.color.form_box_edit_text)
    private val editTextHintColor by lazyColor(R.color.form_box_edit_text_hint)
    private val formMargin by lazyDimen(R.dimen.form_box_text_view_top_margin)
    private val applyString by lazyString(R.string.ride_details_promo_code_apply)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp(attrs)
    }

    private fun setUp(attrs: AttributeSet?) {
        // Both overlays get END|CENTER_VERTICAL gravity and share the same spot, so
        // updateValidation and the focus listener hide one whenever they show the other.
        var params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL

        applyContainer = RelativeLayout(context)
        applyContainer?.setPadding(formMargin, formMargin, formMargin, formMargin)
        applyContainer?.layoutParams = params
        // Passes this view to the listener so one listener can serve several instances; with no
        // listener set, taps are ignored.
        applyContainer?.setOnClickListener {
            listener?.onApplyClicked(this)
        }

        contentLayout.addView(applyContainer)

        val applyParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        applyParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        applyView = TextView(context)
        applyView?.layoutParams = applyParams
        applyView?.typeface = Fonts.getProximaRegular(context)
        applyView?.setTextColor(accentColor)
        applyView?.text = applyString

        applyContainer?.addView(applyView)

        // A fresh params object is needed because the first one is still attached to
        // applyContainer, and changing its margin would move the container too.
        params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.END or (Gravity.CENTER_VERTICAL)
        params.rightMargin = formMargin
        statusIcon = ImageView(context)
        statusIcon?.layoutParams = params
        // Hidden until updateValidation shows a cross or a check mark.
        statusIcon?.visibility = View.GONE
        contentLayout.addView(statusIcon)

        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = formMargin

        val res = resources
        editText.setPadding(0, res.getDimensionPixelSize(R.dimen.standard_margin_SM), 0, res.getDimensionPixelSize(R.dimen.standard_margin_XL))
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.font_size_MED_SM))
        editText.layoutParams = layoutParams
        // Assigning the array replaces any filters already on the edit text; AllCaps upper-cases
        // typed and pasted text, so updateValidation compares against upper-case text.
        editText.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        editText.setHintTextColor(editTextHintColor)
        editText.setTextColor(editTextColor)
        editText.setHint(R.string.enter_code_hint)
        editText.inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_CLASS_TEXT
        // On focus the apply label is shown and any status icon is hidden; on blur only the
        // label's visibility changes. This replaces any focus listener set earlier on the edit
        // text.
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> applyContainer?.let { setVisible(it, hasFocus) }; if (hasFocus) statusIcon?.let { hide(it) } }
        // Acts only on a visible red cross: it empties the field, hides the icon and drops the
        // error so the user can type a new code.
        statusIcon?.setOnClickListener {
            if (statusIcon?.visibility == View.VISIBLE) {
                if (isInvalid) {
                    editText.setText("")
                    applyContainer?.showContextMenu()
                    statusIcon?.let { icon -> hide(icon) }
                    setError(false)
                }
            }
        }
        hide(decoratorLayout)

        // Reads the attribute at index 0 of the FormBoxEditTextView styleable and stays editable
        // when it is absent or attrs is null.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.FormBoxEditTextView)
        setEditable(a.getBoolean(0, true))
        a.recycle()
    }

    // Shows the apply button, the error icon or the check mark for the applied or rejected code
    fun updateValidation(code: String?, invalidCode: String?) {
        // Each call starts from a cleared error and flag; only the branch for a rejected code that
        // matches the text sets them again.
        setError(false)
        isInvalid = false
        val hasFocus = editText.hasFocus()
        // No rejection reported. The label is shown only when there is text and the field has
        // focus; with text but no focus, the label is left as it was.
        if (invalidCode == null) {
            statusIcon?.let { hide(it) }
            if (text.isEmpty()) {
                applyContainer?.let { hide(it) }
            } else if (hasFocus) {
                applyContainer?.let { show(it) }
            }
        } else if (code.isBlankOrNull()) {
            // Case-insensitive. For example, invalidCode "save10" against text "SAVE10" shows the
            // cross. A mismatch means the user has edited the text since the rejection.
            if (invalidCode.equals(text, ignoreCase = true)) {
                statusIcon?.let { show(it) }
                statusIcon?.setImageResource(R.drawable.ic_red_x)
                setError(true, context.getString(R.string.promo_code_invalid))
                applyContainer?.let { hide(it) }
                isInvalid = true
            } else {
                statusIcon?.let { hide(it) }
                // Checks the edit text's trimmed contents, so whitespace-only input counts as
                // empty here, unlike the `text.isEmpty()` checks in the other branches.
                if (editText.text.toString().trim().isEmpty()) {
                    applyContainer?.let { hide(it) }
                } else if (hasFocus) {
                    applyContainer?.let { show(it) }
                }
            }
        } else {
            // An accepted code. The comparison is case-sensitive, unlike the rejection check
            // above.
            if (text == code) {
                applyContainer?.let { hide(it) }
                statusIcon?.let { show(it) }
                statusIcon?.setImageResource(R.drawable.ic_check_orange_circle)
            } else {
                statusIcon?.let { hide(it) }
                if (text.isEmpty()) {
                    applyContainer?.let { hide(it) }
                } else if (hasFocus) {
                    applyContainer?.let { show(it) }
                }
            }
        }
    }

    /**
     * The focus listener shows the label again the next time the field gains focus.
     */
    fun hideApplyButton() {
        applyContainer?.let { hide(it) }
    }

    fun setOnApplyClickedListener(listener: OnApplyClickedListener?) {
        this.listener = listener
    }

    /**
     * Receives the view itself, so the handler can read its text and call updateValidation on it.
     */
    interface OnApplyClickedListener {
        fun onApplyClicked(promoCodeView: PromoCodeView)
    }
}
