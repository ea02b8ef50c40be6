/*
 * Hosts the invitation steps in a ViewPager2 the user cannot swipe: the view model's steps fill
 * the adapter and its step index moves the pager. Each page shown is reported back to onStepShown,
 * which stores the step. When the view model reports the flow finished, the activity sets its
 * result and closes.
 */
package com.teltanix.hsd_android_v2.galreNo.flowContainer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.DynamicFragmentStateAdapter
import app.binding.GalreNoFlowBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The caregiver invitation flow: one page per step of [GalreNoFlowViewModel], moved on by the
 * steps themselves; it closes with RESULT_OK once the rider was added.
 */
@AndroidEntryPoint
class GalreNoFlowActivity : Hilt_GalreNoFlowActivity<GalreNoFlowViewModel>() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { GalreNoFlowBinding.inflate(layoutInflater) }
    private lateinit var adapter: DynamicFragmentStateAdapter
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = viewModel.onStepShown(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        adapter = DynamicFragmentStateAdapter(supportFragmentManager, lifecycle)
        binding.careGiverVp.adapter = adapter
        // Swiping is off, so pages change only when the view model moves stepIndex.
        binding.careGiverVp.isUserInputEnabled = false
        binding.careGiverVp.registerOnPageChangeCallback(pageCallback)
        viewModel.steps.observe(this) { adapter.setTabs(it) }
        // Pages change without animation; a new index also fires the page callback, which reports
        // the step to the view model.
        viewModel.stepIndex.observe(this) { binding.careGiverVp.setCurrentItem(it, false) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.finished.observe(this) { added ->
            setResult(if (added) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onDestroy() {
        binding.careGiverVp.unregisterOnPageChangeCallback(pageCallback)
        super.onDestroy()
    }

    override fun createViewModel(): GalreNoFlowViewModel = ViewModelProvider(this)[GalreNoFlowViewModel::class.java]

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, GalreNoFlowActivity::class.java)
    }
}
