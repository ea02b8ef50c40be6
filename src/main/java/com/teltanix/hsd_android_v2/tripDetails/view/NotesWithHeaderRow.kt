/*
 * Shows a header line and a notes body as one full-width row: setData copies both strings from a
 * NotesHeaderData into the two text views, a null argument leaves the current text as it is, and
 * clear blanks both views.
 */
package com.teltanix.hsd_android_v2.tripDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ja.NotesHeaderData
import lh.InfoWindow
import p7.SpRiderNotesRowBinding

class NotesWithHeaderRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), InfoWindow<NotesHeaderData> {

    /**
     * Inflates the row layout and attaches it to this frame, so the header and notes views are
     * children of this view.
     */
    private val binding = SpRiderNotesRowBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )


    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(data: NotesHeaderData?) = with(binding) {
        if (data == null) return@with
        notesHeader.text = data.header
        notesText.text = data.notes
    }

    override fun clear() {
        binding.notesHeader.text = ""
        binding.notesText.text = ""
    }
}
