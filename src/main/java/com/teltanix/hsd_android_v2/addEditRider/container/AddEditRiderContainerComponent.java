/*
 * Dagger injection contract for the add/edit rider container activity's members.
 */
package com.teltanix.hsd_android_v2.addEditRider.container;

public interface AddEditRiderContainerComponent {

    void injectActivity(AddEditRiderContainerActivity addEditRiderContainerActivity);
}
