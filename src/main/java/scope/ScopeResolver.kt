package scope

import androidx.lifecycle.e0_2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate over e0_2 owners; every read goes through resolveScope.
 */
class ScopeResolver : ReadOnlyProperty<e0_2, fr.a_2> {

    override fun getValue(thisRef: e0_2, property: KProperty<*>): fr.a_2 = resolveScope(this)

    companion object {
        // Always fails: no scope can be resolved through this delegate
        @JvmStatic
        fun resolveScope(resolver: ScopeResolver): fr.a_2 = throw NullPointerException()
    }
}
