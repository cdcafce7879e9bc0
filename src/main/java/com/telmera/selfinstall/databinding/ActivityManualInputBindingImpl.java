/*
 * Concrete manual-input binding. mapBindings fills 9 slots: ids place seven views in slots 2 to 8,
 * and the root and back arrow are found by tag in slots 0 and 1. A single click callback with
 * source id 1 is attached to the back arrow when bit 0x2 is set. Clicks call navigateBack on the
 * current view model. The dirty flags are guarded by synchronized(this).
 */
package com.telmera.selfinstall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmera.selfinstall.BR;
import com.telmera.selfinstall.R;

public class ActivityManualInputBindingImpl extends ActivityManualInputBinding implements com.telmera.selfinstall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot index; slots 0 and 1 are absent and are found by
        // binding tag.
        sViewsWithIds.put(R.id.manual_input_title, 2);
        sViewsWithIds.put(R.id.scan_text, 3);
        sViewsWithIds.put(R.id.serialIdLabel, 4);
        sViewsWithIds.put(R.id.serialIdText, 5);
        sViewsWithIds.put(R.id.identificationError, 6);
        sViewsWithIds.put(R.id.button_manual_input_next, 7);
        sViewsWithIds.put(R.id.progress_manual_input_next, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback63;

    public ActivityManualInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityManualInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            );
        // Clears the lookup tag once the view is held in a field.
        this.activityManualInputBackArrow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback63 = new com.telmera.selfinstall.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is left set, the bit that makes executeBindings attach the click
                // listener.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than viewModel is rejected by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((com.telmera.selfinstall.ui.manualinput.ManualInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telmera.selfinstall.ui.manualinput.ManualInputViewModel ViewModel) {
        // Because clicks read the field when they fire, a new model takes effect for clicks at
        // once, without waiting for the rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared in one locked step, so a concurrent change
            // lands in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telmera.selfinstall.ui.manualinput.ManualInputViewModel viewModel = mViewModel;
        // Example: flags 0x1 from setViewModel skip this block, and flags 0x2 from invalidateAll
        // attach the listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.activityManualInputBackArrow.setOnClickListener(mCallback63);
        }
    }
    /**
     * Every click reaches navigateBack regardless of sourceId, since only one callback exists. A
     * null model makes the click a no-op.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.telmera.selfinstall.ui.manualinput.ManualInputViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.navigateBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
