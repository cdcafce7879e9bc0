/*
 * Ties the views of the suggested-classification layout to an EventDetailViewModel reference. The
 * public constructor collects the views with mapBindings into a nine-slot array, and the private
 * one casts them into the superclass fields. It then calls invalidateAll, which sets a dirty flag
 * and schedules a rebind. mDirtyFlags is the only state these methods share, and each method
 * changes it inside a lock on the instance.
 */
package com.telmera.ve.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmera.ve.BR;
import com.telmera.ve.R;

@SuppressWarnings("unchecked")
public class MultipleVideosEventSuggestedClassificationBindingImpl extends MultipleVideosEventSuggestedClassificationBinding  {

    /**
     * Null because the layout includes no sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so ids start
        // at 1, and the array size 9 must exceed the highest slot, 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_background_blur, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.linearlayout2, 4);
        sViewsWithIds.put(R.id.classification_label, 5);
        sViewsWithIds.put(R.id.container_yes_no, 6);
        sViewsWithIds.put(R.id.no_button, 7);
        sViewsWithIds.put(R.id.yes_button, 8);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2.
     * hasPendingBindings stays true until the first executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MultipleVideosEventSuggestedClassificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MultipleVideosEventSuggestedClassificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, then the views in the superclass's parameter order
        // rather than slot order: slot 5, classification_label, comes second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.Button) bindings[8]
            );
        // Clears the root container's tag before setRootTag records this binding on the root view.
        this.userfeedbackContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from the view model; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
