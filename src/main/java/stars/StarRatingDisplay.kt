/*
 * With five views and starCount 3 the first three are selected; 0 selects none, and any count
 * above five selects all.
 */
package stars

import android.view.View

/** Shows a star rating on a row of star views: the first [starCount] are selected. */
object StarRatingDisplay {
    fun update(starViews: List<View>, starCount: Int) {
        starViews.forEachIndexed { index, view -> view.isSelected = index < starCount }
    }
}
