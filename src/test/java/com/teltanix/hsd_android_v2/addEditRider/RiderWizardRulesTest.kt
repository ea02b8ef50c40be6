/*
 * Plain view-model tests of the wizard's birthday-and-phone step and its emergency-contact step.
 * Each view model is built directly with a ResourceProvider and checked through its errorDialog,
 * consent and next LiveData values.
 */
package com.teltanix.hsd_android_v2.addEditRider

import app.providers.ResourceProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.birthdayGender.BirthdayGenderViewModel
import com.teltanix.hsd_android_v2.addEditRider.contact.EmergencyContactViewModel
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import restriction.RiderRepository

/** The wizard's steps refuse a birthday that is not in the past, a phone number without 10 digits, and a contact name with digits. */
@RunWith(RobolectricTestRunner::class)
class RiderWizardRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val res = ResourceProvider(app.resources, app)

    @Test fun birthdayAndPhoneStep() {
        val vm = BirthdayGenderViewModel(app, RiderRepository(res))
        // With an empty phone the reported message is the birthday one, so the date one day back
        // is what is refused.
        vm.submit(DateTime().minusDays(1), "", ignoreRestriction = true)
        assertEquals(app.getString(R.string.invalid_rider_birthday), vm.errorDialog.value?.message)
        vm.submit(DateTime(2015, 4, 2, 0, 0), "555-1234", ignoreRestriction = true)
        // Seven digits, refused.
        assertEquals(app.getString(R.string.phone_num_digit_warning), vm.errorDialog.value?.message)
        assertNull(vm.consent.value)
        // Setting the punctuation aside this has ten digits, so it passes and consent is set.
        vm.submit(DateTime(2015, 4, 2, 0, 0), "(555) 111-2222", ignoreRestriction = true)
        assertEquals(true, vm.consent.value)
    }

    @Test fun emergencyContactStep() {
        val vm = EmergencyContactViewModel(app, res)
        vm.submitContact("Gr4ndma", "Jo", "5551112222")
        assertEquals(app.getString(R.string.numbers_in_name_error_msg), vm.errorDialog.value?.message)
        // Nine digits, refused even with a clean name.
        vm.submitContact("Grandma", "Jo", "555111222")
        assertEquals(app.getString(R.string.phone_num_digit_warning), vm.errorDialog.value?.message)
        // next stays unset until a submit passes.
        assertNull(vm.next.value)
        vm.submitContact("Grandma", "Jo", "5551112222")
        assertTrue(vm.next.value == true)
    }
}
