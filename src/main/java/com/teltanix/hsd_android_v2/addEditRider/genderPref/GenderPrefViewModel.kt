/*
 * Backs the gender-preference step of rider editing: it turns stored restrictions into the set of
 * genders to show, checks whether they equal the rider's own stored preference string, and builds
 * the terms items, one of which carries a tappable policy link. load publishes prefs and confirmed
 * from one input list. toGenderPrefs and computeButtonState map checkbox states to results without
 * touching any LiveData. A tap on the link span is the only thing that writes url.
 */
package com.teltanix.hsd_android_v2.addEditRider.genderPref

import android.app.Application
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.commonModel.GenderPref
import app.footer.ActionButtonState
import app.footer.SelectableTextItem
import app.rider.profile.toPrefString
import repository.StringRepository
import app.map.boldSubstring
import app.map.nullIfBlank

class GenderPrefViewModel(
    application: Application,
    private val repo: StringRepository
) : BaseViewModel(application) {

    /**
     * Genders to show as chosen; an empty restriction list is published as every gender.
     */
    private val prefsMutable = MutableLiveData<List<GenderPref>>()
    val prefs: LiveData<List<GenderPref>> = prefsMutable

    /**
     * Written with the policy page address on every tap of the link span, even when the value is
     * unchanged.
     */
    private val urlMutable = MutableLiveData<String>()
    val url: LiveData<String> = urlMutable

    /**
     * True only when the restrictions are non-empty and equal the rider's stored preference
     * string.
     */
    private val confirmedMutable = MutableLiveData<Boolean>()
    val confirmed: LiveData<Boolean> = confirmedMutable

    /** Returns true when the current restrictions exactly match the rider's stored gender prefs. */
    fun matchesRiderGender(existingPrefs: List<GenderPref>, riderId: Int?): Boolean {
        // An empty list means no restriction, so there is nothing to match, and a null id cannot
        // be looked up.
        if (existingPrefs.isEmpty() || riderId == null) return false
        // A missing or blank stored string counts as no match rather than as an empty preference.
        val riderGenderStr = repo.getRiderPrefString(riderId)?.nullIfBlank() ?: return false
        val restrictionsStr = existingPrefs.toPrefString()
        // The match is a plain string comparison, so both sides must serialize the same genders to
        // identical text.
        return riderGenderStr == restrictionsStr
    }

    /** Defaults to every gender when no restrictions are given. */
    fun resolveGenderPrefs(existingPrefs: List<GenderPref>): List<GenderPref> {
        return existingPrefs.ifEmpty { GenderPref.values().toList() }
    }

    fun buildTermsItems(): List<SelectableTextItem> {
        // The same keyword is both bolded and made clickable in the fourth term.
        val linkKeyword = repo.getString(R.string.zero_tolerance_policy)
        return listOf(
            SelectableTextItem(
                description = repo.getString(R.string.gender_terms1)
            ),
            SelectableTextItem(
                description = repo.getString(R.string.gender_terms2)
            ),
            SelectableTextItem(
                description = repo.getString(R.string.gender_terms3)
            ),
            SelectableTextItem(
                description = repo.getString(R.string.gender_terms4)
                    .boldSubstring(linkKeyword)
                    .let { text ->
                        // Start index of each link keyword found in the text
                        val links = LinkedHashMap<Int, String>()
                        // Only one keyword is searched, and indexOf finds just its first
                        // case-insensitive occurrence. If it starts at 40 and is 22 chars long,
                        // the span covers 40 until 62.
                        for (keyword in arrayOf(linkKeyword)) {
                            val start = text.indexOf(keyword, ignoreCase = true)
                            if (start >= 0) links[start] = keyword
                        }
                        // The text is wrapped in a Spannable so the click span can be attached.
                        val spannable: Spannable = SpannableString(text)
                        for ((start, keyword) in links) {
                            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
                            // link.
                            spannable.setSpan(
                                object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        // Every keyword opens the same policy page
                                        val tappedKeyword = links[(widget as? AppCompatTextView)?.selectionStart]
                                        // The same address is emitted whichever keyword was
                                        // tapped.
                                        urlMutable.value = "https://www.company.example/zero-tolerance-policy"
                                    }
                                },
                                start,
                                start + keyword.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        spannable
                    },
                hasClickableLink = true
            )
        )
    }

    /**
     * Both all selected and none selected give an empty list; otherwise the order is always
     * female, male, non-binary, whatever the argument order.
     */
    fun toGenderPrefs(male: Boolean, female: Boolean, nonBinary: Boolean): List<GenderPref> {
        // All selected means no preference
        if (male && female && nonBinary) return emptyList()
        val list = mutableListOf<GenderPref>()
        if (female) list.add(GenderPref.FEMALE)
        if (male) list.add(GenderPref.MALE)
        if (nonBinary) list.add(GenderPref.NON_BINARY)
        return list
    }

    /**
     * Computes button enabled/disabled state.
     *
     * @param genderButtonStates the checkbox states
     * @param allTermsConfirmed whether all T&C items are checked
     */
    fun computeButtonState(genderButtonStates: Array<Boolean>, allTermsConfirmed: Boolean): ActionButtonState {
        // Example: [true, false, true] makes notAllSelected and anySelected true, so the button
        // needs confirmed terms and the terms show. All true enables it and hides terms, and all
        // false disables it. An empty array enables it with terms hidden.
        val notAllSelected = genderButtonStates.any { !it }
        val anySelected = genderButtonStates.any { it }
        return ActionButtonState(
            actionButtonEnabled = !notAllSelected || (allTermsConfirmed && anySelected),
            showTerms = notAllSelected
        )
    }

    fun load(existingPrefs: List<GenderPref>, riderId: Int?) {
        prefsMutable.value = resolveGenderPrefs(existingPrefs)
        // Uses the raw list, not the resolved one, so an empty input shows every gender while
        // confirmed stays false.
        confirmedMutable.value = matchesRiderGender(existingPrefs, riderId)
    }
}
