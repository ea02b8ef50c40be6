/*
 * A single callback that the page fragments call on their host after validation.
 */
package forms

import com.teltanix.hsd_android_v2.form.BaseFormFragment

/** The host of a paged form: told when a page's fields have passed their checks. */
interface FormListener {
    fun onPageValidated(fragment: BaseFormFragment<*>)
}
