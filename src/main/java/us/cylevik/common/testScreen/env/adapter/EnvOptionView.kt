/*
 * Shows one EnvOption as a full-width checkbox row. setData copies the option's name and checked
 * state onto the checkbox, and a tap on the checkbox is passed on as a click on the row itself, so
 * a listener set on the row receives it.
 */
package us.cylevik.common.testScreen.env.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import bindings.EnvOptionBinding
import valrevik.EnvOption
import us.cylevik.common.contract.BindableView

class EnvOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<EnvOption> {

    private val binding = EnvOptionBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(data: EnvOption?) {
        // A null option leaves the checkbox showing whatever it was last bound to.
        data?.let {
            binding.checkBox.text = it.name
            binding.checkBox.isChecked = it.checked
        }
    }

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.checkBox.setOnClickListener { onTapClicked(this, it) }
    }


    private fun onTapClicked(option: EnvOptionView, view: View) {
        option.callOnClick()
    }
}
