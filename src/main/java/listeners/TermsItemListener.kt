/*
 * Callback for terms items that reports a checked state by index and a progress percentage.
 */
package listeners

interface TermsItemListener {
    fun onStateChanged(isChecked: Boolean, index: Int)
    fun onProgress(percent: Int)
}
