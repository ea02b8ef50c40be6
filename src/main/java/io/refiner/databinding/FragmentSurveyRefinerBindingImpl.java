/*
 * The concrete binding for fragment_survey_refiner: a root ConstraintLayout plus a WebView found
 * by id, with no variables or observed fields. The constructor collects both views, hands the
 * WebView to the parent class, clears the root's layout tag and marks the binding dirty.
 * executeBindings only resets the flags.
 */
package io.refiner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.refiner.R;

public class FragmentSurveyRefinerBindingImpl extends FragmentSurveyRefinerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the WebView's id to slot 1 of the bindings array, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.web_view, 1);
    }
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public FragmentSurveyRefinerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count of 2 must exceed the largest index in sViewsWithIds, which here is 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSurveyRefinerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WebView) bindings[1]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flags from -1 to 1 and requests a rebind; synchronizing on this keeps the
        // flag updates from invalidateAll and executeBindings from interleaving.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
