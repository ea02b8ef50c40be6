/*
 * Empty final class that declares no fields or methods.
 */
package com.teltanix.hsd_android_v2.addEditRider.newFlow;

public final class EditRiderActivityEntryPointStub {}
