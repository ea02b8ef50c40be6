package com.teltanix.hsd_android_v2.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.teltanix.hsd_android_v2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Modifier

/** Every binding class in the build inflates its own layout and finds each view it binds there. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    private val bindingDirs = listOf("app/binding", "app/ui/binding", "com/dranebex/ui/databinding",
        "io/refiner/databinding", "com/teltanix/hsd_android_v2/databinding", "databinding", "p7", "bindings",
        "drawer", "us/cylevik/common/databinding")

    private fun bindingClasses(): List<Class<*>> = bindingDirs.flatMap { dir ->
        File("target/classes", dir).listFiles().orEmpty()
            .filter { it.name.endsWith("Binding.class") }
            .map { Class.forName(dir.replace('/', '.') + "." + it.name.removeSuffix(".class")) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) || ViewDataBinding::class.java.isAssignableFrom(it) }
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_MaterialComponents_Light_NoActionBar)
        val inflater = LayoutInflater.from(context)
        val classes = bindingClasses()
        assertTrue("binding classes found: ${classes.size}", classes.size > 100)
        val failures = mutableListOf<String>()
        for (cls in classes) {
            try {
                val inflate = cls.methods.firstOrNull {
                    it.name == "inflate" && Modifier.isStatic(it.modifiers) &&
                        it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
                }
                val binding = if (inflate != null) {
                    inflate.invoke(null, inflater, FrameLayout(context), false)
                } else {
                    // bind-only classes: their layout carries the class's name in snake case
                    val name = cls.simpleName.removeSuffix("Binding").replace(Regex("(?<=[a-z0-9])([A-Z])"), "_$1").lowercase()
                    val layout = context.resources.getIdentifier(name, "layout", context.packageName)
                    val root = inflater.inflate(layout, FrameLayout(context), false)
                    cls.getMethod("bind", View::class.java).invoke(null, root)
                }
                val root = (binding as? ViewBinding)?.root ?: (binding as ViewDataBinding).root
                assertEquals(null, root.parent)
            } catch (e: Throwable) {
                failures += "${cls.name}: ${(e.cause ?: e)}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
