/*
 * Builds a two-button message dialog through chained setters that each return the same instance,
 * so calls can be strung together before show(). The window width is set to the screen width,
 * which is measured once and cached in the companion object for all later instances. Button clicks
 * are mapped to true or false depending on which side setButtons marked as positive. dismiss()
 * then forwards that result to the listener set by setListener.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.location2.ViewUtils
import app.map.getColorCompat
import app.resources.ColorResources
import com.teltanix.hsd_android_v2.R.dimen as Dimen
import com.teltanix.hsd_android_v2.R.layout as Layout2
import app.resources.ResourceIds
import app.resources.StringResources
import com.google.android.material.button.MaterialButton
import listeners2.SelectionListener

class MessageDialogBuilder(activity: Activity) : Dialog(activity), View.OnClickListener {
	private var listener: SelectionListener<Boolean>? = null
	/**
	 * Stays null unless one of the two buttons was pressed, so dismissals from anywhere else
	 * report null to the listener.
	 */
	private var result: Boolean? = null

	// Declared before init so that bindViews() results are not reset afterwards
	private var titleView: TextView? = null
	private var bodyView: TextView? = null
	private var leftButton: MaterialButton? = null
	private var rightButton: MaterialButton? = null

	init {
		setContentView(Layout2.generic_dialog)
		bindViews()
		// Only the first dialog measures the screen. Later instances reuse the cached width,
		// because the companion field is shared across all instances.
		if (cachedDialogWidth <= 0) cachedDialogWidth = ViewUtils.getScreenSize(context).x
		val layoutParams = window?.attributes
		layoutParams?.width = cachedDialogWidth
		window?.attributes = layoutParams
	}

	private fun dismissWithFalse(): Unit {
		result = false
		this.dismiss()
	}

	private fun dismissWithTrue(): Unit  {
		result = true
		this.dismiss()
	}

	private fun bindViews() {
		titleView = findViewById<TextView>(ResourceIds.header)
		bodyView = findViewById<TextView>(ResourceIds.bodyText)

		leftButton = findViewById<MaterialButton>(ResourceIds.buttonLeft)
		rightButton = findViewById<MaterialButton>(ResourceIds.buttonRight)

		leftButton?.setOnClickListener(this)
		rightButton?.setOnClickListener(this)
	}

	override fun dismiss() {
		// The listener is notified before the window closes. With no listener set, the result is
		// simply dropped.
		listener?.onSelected(result)
		super.dismiss()
	}

	fun enableLinks(): MessageDialogBuilder {
		bodyView?.movementMethod = LinkMovementMethod.getInstance()
		bodyView?.setLinkTextColor(ContextCompat.getColor(context, ColorResources.accent))
		bodyView?.setHighlightColor(ContextCompat.getColor(context, ColorResources.black5))
		return this
	}

	fun setSingleButton(buttonTextRes: Int): MessageDialogBuilder {
		rightButton?.setText(buttonTextRes)
		// Only the right button remains visible. With the default positiveOnRight = true, tapping
		// it reports true.
		leftButton?.visibility = View.GONE
		val rightParams = rightButton?.layoutParams
		if (rightParams != null && rightParams is ViewGroup.MarginLayoutParams) {
			val margin = context.resources.getDimensionPixelSize(Dimen.standard_margin_XL)
			rightParams.leftMargin = margin
		}
		return this
	}

	fun setOkButton(): MessageDialogBuilder {
		return setSingleButton(StringResources.ok)
	}

	fun setTitleAndBodyRes(titleTextRes: Int, bodyTextRes: Int): MessageDialogBuilder {
		titleView?.setText(titleTextRes)
		bodyView?.setText(bodyTextRes)
		return this
	}

	fun setTitleAndBody(titleText: String, bodyText: CharSequence): MessageDialogBuilder {
		titleView?.text = titleText
		bodyView?.text = bodyText
		return this
	}

	private var positiveOnRight = true

	fun setButtons(leftButtonTextRes: Int, rightButtonTextRes: Int, positiveBlueBtnOnRightSide: Boolean): MessageDialogBuilder {
		// Colours are swapped only when the positive action goes on the left. Otherwise the
		// buttons keep the colours they already have.
		if(!positiveBlueBtnOnRightSide) {
			leftButton?.backgroundTintList = ColorStateList.valueOf(context.getColorCompat(ColorResources.action_button))
			leftButton?.setTextColor(context.getColorCompat(ColorResources.action_button_text))
			rightButton?.backgroundTintList = ColorStateList.valueOf(context.getColorCompat(ColorResources.background_secondary))
			rightButton?.setTextColor(context.getColorCompat(ColorResources.secondary_action_button_text))
		}
		positiveOnRight = positiveBlueBtnOnRightSide

		leftButton?.setText(leftButtonTextRes)
		rightButton?.setText(rightButtonTextRes)

		return this
	}

	override fun onClick(v: View): Unit {
		val id = v.id
		// && binds tighter than ||, so each branch tests one side per mode. Example: after
		// setButtons(a, b, false), tapping buttonLeft gives true and buttonRight gives false.
		// Clicks from any other view id fall through and do nothing.
		if (positiveOnRight && id == ResourceIds.buttonRight || !positiveOnRight && id == ResourceIds.buttonLeft) {
			dismissWithTrue()
		} else if (positiveOnRight && id == ResourceIds.buttonLeft || !positiveOnRight && id == ResourceIds.buttonRight)  {
			dismissWithFalse()
		}
	}

	fun setListener(listener: SelectionListener<Boolean>): MessageDialogBuilder {
		this.listener = listener
		return this
	}

	companion object {
		/**
		 * -1 means no width has been measured yet. Any value <= 0 triggers a new measurement.
		 */
		private var cachedDialogWidth = -1
	}

	fun setHeaderIcon(headerDrawableRes: Int): MessageDialogBuilder {
		// The fourth argument is the bottom slot, so the icon is drawn below the title text.
		titleView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, headerDrawableRes)
		return this
	}
}
