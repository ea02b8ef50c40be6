/*
 * Keeps the path of opened levels in a deque local to onCreateView, whose last entry is the level
 * on screen. show redraws the title, the back button and the list from that level.
 */
package com.dranebex.ui.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.dranebex.core.models.chat.KusMLLChild
import com.dranebex.core.models.chat.KusMllSelection
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusBottomsheetMllBinding
import com.dranebex.ui.ui.chat.itemview.KusMLLItemView
import com.dranebex.ui.ui.chat.itemview.MLLClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The multi-level list sheet the chat opens for an option with children: a child with children opens its
 * level, back goes up one, and a leaf is handed to the chat under "mllSelection" before the sheet closes.
 */
class KusMLLBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = KusBottomsheetMllBinding.inflate(inflater, container, false)
        val levels = ArrayDeque<KusMLLChild>()
        // lateinit because show refers to the adapter before it is assigned; show is first called
        // only after the assignment.
        lateinit var adapter: KusAdapter
        fun show(level: KusMLLChild) {
            binding.title.text = level.displayName
            // Back appears only below the first level: with levels [root, A] it is shown, and with
            // [root] alone it is hidden.
            binding.back.visibility = if (levels.size > 1) View.VISIBLE else View.GONE
            adapter.submitList(level.children.orEmpty())
        }
        adapter = KusAdapter.createInstance(KusMLLItemView(object : MLLClickListener {
            override fun mllClicked(mllChild: KusMLLChild) {
                if (mllChild.children.isNullOrEmpty()) {
                    // The choice is written to the previous back stack entry's saved state, where
                    // the screen that opened the sheet can read it.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("mllSelection", KusMllSelection(mllChild.id, mllChild.displayName))
                    dismiss()
                } else show(mllChild.also { levels.addLast(it) })
            }
        }))
        binding.rvMll.adapter = adapter
        // Pops the current level and redraws its parent. Back is visible only with two or more
        // levels, so last() still has a level to show, e.g. [root, A, B] becomes [root, A] and
        // shows A.
        binding.back.setOnClickListener { levels.removeLast(); show(levels.last()) }
        binding.close.setOnClickListener { dismiss() }
        @Suppress("DEPRECATION")
        show((requireArguments().getSerializable("mll_child") as KusMLLChild).also { levels.addLast(it) })
        return binding.root
    }
}
