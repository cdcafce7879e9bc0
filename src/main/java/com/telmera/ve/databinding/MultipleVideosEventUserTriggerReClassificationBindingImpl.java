/*
 * Wires the trigger re-classification layout's views to an EventDetailViewModel reference. The
 * public constructor has mapBindings fill a ten-slot array, and the private constructor casts each
 * slot into the superclass fields. It then calls invalidateAll, which marks the binding dirty and
 * requests a rebind. mDirtyFlags is the state these methods share, and every access to it is
 * synchronized on the instance.
 */
package com.telmera.ve.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmera.ve.BR;
import com.telmera.ve.R;

@SuppressWarnings("unchecked")
public class MultipleVideosEventUserTriggerReClassificationBindingImpl extends MultipleVideosEventUserTriggerReClassificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts.
        sIncludes = null;
        // Slots 1 to 9 belong to the nine id-bearing views, and slot 0 is the root, which is why
        // the array size is 10. Insertion order does not matter, because
        // alternative_trigger_list_layout takes slot 5 and the list inside it takes slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_background_blur, 1);
        sViewsWithIds.put(R.id.triggers_back_button, 2);
        sViewsWithIds.put(R.id.triggers_close_button, 3);
        sViewsWithIds.put(R.id.alternative_trigger_label, 4);
        sViewsWithIds.put(R.id.alternative_trigger_list_layout, 5);
        sViewsWithIds.put(R.id.alternative_trigger_list, 6);
        sViewsWithIds.put(R.id.page_indicator_1, 7);
        sViewsWithIds.put(R.id.page_indicator_2, 8);
        sViewsWithIds.put(R.id.submit_triggers_btn, 9);
    }
    /**
     * All bits are set initially. The constructor's invalidateAll then sets 0x2, so a rebind stays
     * pending until executeBindings runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MultipleVideosEventUserTriggerReClassificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MultipleVideosEventUserTriggerReClassificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass parameter order. For example, slot 6, the RecyclerView, comes
        // second and slot 5, its layout, third.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root container's tag before setRootTag attaches this binding to the root.
        this.userfeedbackTriggerContainer.setTag(null);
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
