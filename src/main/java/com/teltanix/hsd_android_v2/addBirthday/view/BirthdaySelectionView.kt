/*
 * Shows a header label over a birthday field and tints both to mark the field as highlighted.
 * setData fills them from a HeaderState, using its expanded flag for the highlight, and reset
 * clears them. Taps on the field are passed on to this view's own click listener.
 */
package com.teltanix.hsd_android_v2.addBirthday.view

import app.binding.BirthdaySelectionViewBinding
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.teltanix.hsd_android_v2.R
import app.ui.section.HeaderState
import app.map.lazyColor
import us.cylevik.common.contract.BindableView

class BirthdaySelectionView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr), BindableView<HeaderState> {
  private val binding = BirthdaySelectionViewBinding.inflate(LayoutInflater.from(context), this, true)
  private val defaultTextColorLazy = lazyColor(R.color.text_secondary)
  private val defaultTextColor by defaultTextColorLazy
  private val defaultUnderlineColorLazy = lazyColor(R.color.lavender_grey)
  private val defaultUnderlineColor by defaultUnderlineColorLazy
  private val highlightedColorLazy = lazyColor(R.color.theme)
  private val highLightedColor by highlightedColorLazy

  init {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    // Taps on the inner field are forwarded, so a listener set on this view also fires for the
    // field.
    binding.birthdayEt.setOnClickListener { handleClick(it) }
  }

  private fun updateHighlight(highlighted: Boolean) {
    binding.birthdayHeader.setTextColor(if (highlighted) highLightedColor else defaultTextColor)
    // SRC_IN keeps the background's shape and replaces its color, so only the field's underline is
    // recolored.
    binding.birthdayEt.background.setColorFilter(if (highlighted) highLightedColor else defaultUnderlineColor, PorterDuff.Mode.SRC_IN)
  }

  private fun handleClick(view: View) {
    triggerClick()
  }

  override fun reset() {
    updateHighlight(false)
    binding.birthdayHeader.text = ""
    binding.birthdayEt.setText("")
  }

  override fun setData(data: HeaderState?) {
    // A null state is ignored and leaves the previous content; use reset to clear it.
    if (data == null) return
    binding.birthdayHeader.text = data.header
    binding.birthdayEt.setText(data.text)
    updateHighlight(data.expanded)
  }

  private fun triggerClick() {
    // Runs the OnClickListener set on this view, not the field's; with none set, nothing happens.
    callOnClick()
  }
}
