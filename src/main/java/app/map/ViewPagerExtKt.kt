/*
 * Page navigation for ViewPager and ViewPager2 that steps one page back or forward and stops at
 * either end instead of going out of range.
 */
package app.map

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.isFirstPage() = currentItem == 0

fun ViewPager.goToPreviousPage() {
    val currentPosition = currentItem
    // On page 0 there is no previous page, so the call does nothing.
    if (currentPosition > 0) {
        val prevPage = currentPosition - 1
        setCurrentItem(prevPage)
    }
}

fun ViewPager2.goToPreviousPage() {
    val currentPosition = currentItem
    if (currentPosition > 0) {
        val prevPage = currentPosition - 1
        setCurrentItem(prevPage)
    }
}

fun ViewPager.goToNextPage() {
    val currentPosition = currentItem
    // With no adapter lastPage is null and nothing moves; with count 3 and current 2, lastPage is
    // 2, so the pager stays put.
    val lastPage = adapter?.let { it.count - 1 }
    if (lastPage != null && currentPosition < lastPage) {
        val pageNumber = currentPosition + 1
        setCurrentItem(pageNumber)
    }
}

fun ViewPager2.goToNextPage() {
    val currentPosition = currentItem
    // Works the same as for ViewPager; an adapter with 0 items gives lastPage -1, so no move
    // happens.
    val lastPage = adapter?.let { it.itemCount - 1 }
    if (lastPage != null && currentPosition < lastPage) {
        val pageNumber = currentPosition + 1
        setCurrentItem(pageNumber)
    }
}

val ViewPager.currentPosition get() = currentItem
