/*
 * Inflates the layout through data binding in onCreateView and stores the binding. The subclass
 * hook runs only once the view exists, so the binding is always ready there.
 */
package io.refiner.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom-sheet dialog whose content is the data-bound [layoutId]; subclasses set up [binding]
 * in [onInitDataBinding].
 */
abstract class BaseBottomSheetDialogFragment<B : ViewDataBinding>(private val layoutId: Int) :
    BottomSheetDialogFragment() {

    /**
     * Read it only after onCreateView; reading it earlier throws, since it is lateinit.
     */
    lateinit var binding: B

    abstract fun onInitDataBinding()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here, because the fragment adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitDataBinding()
    }
}
