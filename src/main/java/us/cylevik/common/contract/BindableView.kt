/*
 * Contract for views bound to a nullable item; attach and reset default to no-ops.
 */
package us.cylevik.common.contract

interface BindableView<T> {
    fun setData(item: T?)

    fun onAttach() {}

    fun reset() {}

    fun isSelectable(): Boolean = true
}
