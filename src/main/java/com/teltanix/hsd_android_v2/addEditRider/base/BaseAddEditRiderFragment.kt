/*
 * Base for the fragments that act as steps of the rider add/edit flow. Each learns its step number
 * from the "index" argument and shares the activity-scoped AddEditRiderContainerViewModel with the
 * other steps. onIndexChanged fires only when the container's current step equals this fragment's
 * number.
 */
package com.teltanix.hsd_android_v2.addEditRider.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.addEditRider.container.AddEditRiderContainerViewModel
import app.map.getOptionalInt
import us.cylevik.common.mvvm.BaseMvvmFragment
import viewmodel.BaseViewModel

abstract class BaseAddEditRiderFragment<VM : BaseViewModel>(@LayoutRes contentLayoutId: Int) : BaseMvvmFragment<VM>(contentLayoutId) {
  private var index: Int? = null

  protected lateinit var containerViewModel: AddEditRiderContainerViewModel

  override fun observeViewModel() {
    super.observeViewModel()
    containerViewModel.stepIndexLiveData.observe(this) { index ->
      if (index == this.index) onIndexChanged(index)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // A missing argument leaves this null, so a non-null step number never matches it.
    index = arguments?.getOptionalInt("index")
    // Assigned before super.onCreate because observeViewModel reads it, and the lateinit field
    // would throw if read earlier.
    containerViewModel = ViewModelProvider(requireActivity()).get(AddEditRiderContainerViewModel::class.java)
    super.onCreate(savedInstanceState)
  }

  open fun onIndexChanged(index: Int) {}

  companion object
}
