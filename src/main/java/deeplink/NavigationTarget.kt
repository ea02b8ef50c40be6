/*
 * The private constructor allows only the four public shapes, so intent and fragmentClassName are
 * never both set; requestCode accompanies only an intent, and args only a fragment.
 */
package deeplink

import android.content.Intent
import android.os.Bundle

/** Where a deep link leads: an Intent to start (with a request code or not), or a fragment to host with its args. */
class NavigationTarget private constructor(
    val intent: Intent?,
    val requestCode: Int?,
    val fragmentClassName: String?,
    val args: Bundle?
) {
    constructor(intent: Intent) : this(intent, null, null, null)
    constructor(intent: Intent, requestCode: Int) : this(intent, requestCode, null, null)
    constructor(fragmentClassName: String) : this(null, null, fragmentClassName, null)
    constructor(fragmentClassName: String, args: Bundle) : this(null, null, fragmentClassName, args)
}
