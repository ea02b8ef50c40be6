/*
 * A fragment that inflates its binding, has Glide load the URL from its arguments into the
 * zoomable image view, and pops the navigation back stack when close is tapped.
 */
package com.dranebex.ui.ui.imageviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.dranebex.ui.databinding.KusFragmentImageViewerBinding

/** The large image viewer the chat opens on an image tap: the image of "current_image_url", zoomable; close goes back. */
class KusImageViewerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = KusFragmentImageViewerBinding.inflate(inflater, container, false)
        // requireArguments() throws if the fragment was created without an arguments bundle.
        Glide.with(binding.root).load(requireArguments().getString("current_image_url")).into(binding.imageView)
        binding.ivClose.setOnClickListener { findNavController().popBackStack() }
        return binding.root
    }
}
