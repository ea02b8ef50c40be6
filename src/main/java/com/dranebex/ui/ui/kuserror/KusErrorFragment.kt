/*
 * Shows a generic chat error screen whose toolbar closes the host activity. If the fragment
 * arguments carry a non-empty "MISSING_PROPERTY" value, the layout's image, title and description
 * are replaced with an initialisation error that names that value. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.dranebex.ui.ui.kuserror

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dranebex.ui.R
import com.dranebex.ui.databinding.KusFragmentErrorBinding

internal class KusErrorFragment : Fragment() {

    private var _binding: KusFragmentErrorBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = KusFragmentErrorBinding.inflate(inflater, container, false)
        // Arguments may be null or may lack the key, and then the layout's default texts stay. Any
        // stored value is turned into text with toString().
        arguments?.get("MISSING_PROPERTY")?.toString()?.apply {
            if (this.isNotEmpty()) {
                binding.errorImage.setImageResource(R.drawable.ic_kus_error_outline)
                binding.errorTitle.text = getString(R.string.kus_error_initializing_chat)
                // The property text is passed as the format argument of the string resource.
                binding.errorDescription.text = getString(R.string.kus_invalid_property, this)
            }
        }
        return binding.root
    }

    @SuppressLint("VisibleForTests")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.close_chat) requireActivity().finish()
            else requireActivity().finish()
            // Every menu item finishes the activity, and returning true consumes the click.
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not held.
        _binding = null
    }
}
