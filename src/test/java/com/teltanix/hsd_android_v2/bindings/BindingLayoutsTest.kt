/*
 * Finds every generated view-binding and data-binding class among the compiled classes, inflates
 * each one's layout through reflection and checks that the root comes back without a parent.
 * bindingClasses turns each listed directory under target/classes into a package name and keeps
 * only classes that extend ViewBinding or ViewDataBinding. The test prefers the static
 * three-argument inflate; when a class has none, it inflates the layout itself and calls the
 * static bind on it. Each class's error is recorded rather than thrown, so one run reports every
 * broken binding at once.
 */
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

    /**
     * Paths are relative to target/classes and use slashes, which bindingClasses turns into dots
     * for the package name, so a binding in a package missing from this list is never checked.
     */
    private val bindingDirs = listOf("app/binding", "app/ui/binding", "com/dranebex/ui/databinding",
        "io/refiner/databinding", "com/teltanix/hsd_android_v2/databinding", "databinding", "p7", "bindings",
        "drawer", "us/cylevik/common/databinding")

    /**
     * The path is relative to the working directory, and listFiles returns null for a missing
     * directory; orEmpty turns that into no classes instead of a crash. The name filter alone
     * would admit any class ending in Binding, so the type filter drops those that are not
     * bindings.
     */
    private fun bindingClasses(): List<Class<*>> = bindingDirs.flatMap { dir ->
        File("target/classes", dir).listFiles().orEmpty()
            .filter { it.name.endsWith("Binding.class") }
            .map { Class.forName(dir.replace('/', '.') + "." + it.name.removeSuffix(".class")) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) || ViewDataBinding::class.java.isAssignableFrom(it) }
    }

    /** Bind-only classes whose layout is named by the screens that use them, not after the class. */
    private val bindOnlyLayouts = mapOf(
        "app.binding.AddBirthdayDialogBinding" to "add_birthday_dialog",
        "app.binding.FragmentSignupAddressBinding" to "fragment_signup_address",
        "app.binding.FragmentRiderBoosterSeatBinding" to "fragment_rider_booster_seat",
        "app.binding.FragmentRiderCodeWordBinding" to "fragment_rider_code_word",
        "app.binding.DialogContactBinding" to "dialog_contact",
        "app.binding.ViewScheduleDateBinding" to "view_schedule_date",
        "app.binding.FragmentScheduleAgainDialogBinding" to "fragment_schedule_again_dialog",
        "app.binding.EmergencyContactBinding" to "fragment_add_rider_emergency_contact",
        "app.binding.FragmentCompletedRidesBinding" to "fragment_completed_rides",
        "app.binding.FrontSeatChoiceBinding" to "fragment_rider_front_seat",
        "app.binding.AgeGenderDialogBinding" to "age_gender_dialog",
        "app.binding.FragmentGenderPrefBinding" to "fragment_gender_pref",
        "app.binding.FragmentHelpCenterBinding" to "fragment_help_center",
        "app.binding.FragmentRiderSummaryBinding" to "fragment_rider_summary",
        "app.binding.ManageRideDialogBinding" to "manage_ride_dialog",
        "app.binding.MyRidesBinding" to "fragment_upcoming_rides",
        "app.binding.OrderRidersBinding" to "view_schedule_order",
        "app.binding.FragmentRiderEmailBinding" to "fragment_rider_email",
        "app.binding.FragmentRiderPhotoBinding" to "fragment_rider_photo",
        "app.binding.FragmentBirthdayGenderBinding" to "fragment_birthday_gender",
        "app.binding.FragmentProfileContainerBinding" to "fragment_profile_container",
        "app.binding.FragmentConfirmBirthdayBinding" to "fragment_confirm_birthday",
        "app.binding.ViewReviewRideBinding" to "view_review_ride",
        "app.binding.FragmentPreemptiveCancelDialogBinding" to "fragment_preemptive_cancel_dialog",
        "app.binding.RideStatusMapBinding" to "fragment_ride_tracking",
        "app.binding.ViewScheduleRideTypeBinding" to "view_schedule_ride_type",
        "app.binding.FragmentEditRiderPhotoBinding" to "fragment_edit_rider_photo",
        "app.binding.FragmentMyRidersBinding" to "fragment_my_riders",
        "app.binding.ScheduleLocationBinding" to "view_schedule_location",
        "app.binding.ScheduleRidersBinding" to "view_schedule_riders",
        "app.binding.SeatRequirementsBinding" to "fragment_rider_preferences",
        "app.binding.SecretCodeBinding" to "fragment_add_rider_secret_word",
        "app.binding.FragmentRiderNameBinding" to "fragment_rider_name",
        "app.binding.FragmentTermsOfUseBinding" to "fragment_terms_of_use",
        "app.binding.ViewScheduleTimeBinding" to "view_schedule_time",
        "app.binding.TripDetailsBinding" to "fragment_completed_ride_details",
        "app.binding.VerificationCodeBinding" to "fragment_verify_phone_code",
        "app.binding.FragmentComingSoonBinding" to "fragment_coming_soon",
        "app.ui.binding.FragmentSignOutDialogBinding" to "fragment_sign_out_dialog",
        "app.ui.binding.FragmentSaveChangesDialogBinding" to "fragment_save_changes_dialog",
        "app.ui.binding.DatePickerBinding" to "sheet_birthday_selector",
        "app.ui.binding.FragmentDateSelectorDialogBinding" to "fragment_date_selector_dialog",
        "app.ui.binding.FragmentGenericDialogBinding" to "fragment_generic_dialog",
        "app.ui.binding.FragmentPhotoSelectionDialogBinding" to "fragment_photo_selection_dialog",
    )

    @Test
    fun everyBindingInflatesItsLayout() {
        // Material Components widgets read theme attributes while they inflate, so every layout is
        // inflated under this theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_MaterialComponents_Light_NoActionBar)
        val inflater = LayoutInflater.from(context)
        val classes = bindingClasses()
        // The lower bound stops the test from passing with nothing checked, as happens when the
        // working directory is not the one holding target/classes.
        assertTrue("binding classes found: ${classes.size}", classes.size > 100)
        val failures = mutableListOf<String>()
        for (cls in classes) {
            try {
                // Only the static inflate(LayoutInflater, ViewGroup, boolean) overload matches,
                // and classes without it take the bind-only branch.
                // Boolean::class.javaPrimitiveType is required because the parameter is the
                // primitive boolean, not java.lang.Boolean.
                val inflate = cls.methods.firstOrNull {
                    it.name == "inflate" && Modifier.isStatic(it.modifiers) &&
                        it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
                }
                val binding = if (inflate != null) {
                    // A throwaway FrameLayout with attachToParent false gives the root layout
                    // params from a parent while leaving it unattached, which the root.parent
                    // check below relies on; the null receiver is because the method is static.
                    inflate.invoke(null, inflater, FrameLayout(context), false)
                } else {
                    // bind-only classes: the screen's layout, else the class's name in snake case
                    val name = bindOnlyLayouts[cls.name]
                        ?: cls.simpleName.removeSuffix("Binding").replace(Regex("(?<=[a-z0-9])([A-Z])"), "_$1").lowercase()
                    // With no entry in bindOnlyLayouts, the regex puts an underscore before each
                    // capital that follows a lowercase letter or digit, so a class
                    // FooBar2BazBinding becomes Foo_Bar2_Baz and then foo_bar2_baz. getIdentifier
                    // returns 0 when no layout has that name, and inflating 0 throws, so the class
                    // lands in failures.
                    val layout = context.resources.getIdentifier(name, "layout", context.packageName)
                    val root = inflater.inflate(layout, FrameLayout(context), false)
                    // Generated bind looks up each bound id under the root and throws when a
                    // required one is missing, so this call is what proves the layout holds the
                    // class's views.
                    cls.getMethod("bind", View::class.java).invoke(null, root)
                }
                // Either kind of binding exposes its inflated root; a result of neither kind fails
                // the cast and is reported like any other error.
                val root = (binding as? ViewBinding)?.root ?: (binding as ViewDataBinding).root
                // This holds only because both branches inflate with attachToParent false.
                assertEquals(null, root.parent)
            } catch (e: Throwable) {
                // Reflective calls wrap the real error in InvocationTargetException, so its cause
                // is reported whenever there is one.
                failures += "${cls.name}: ${(e.cause ?: e)}"
            }
        }
        // All failures go into a single message, one class per line.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
