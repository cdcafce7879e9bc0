/*
 * Connects the re-classification layout's views to an EventDetailViewModel reference. The public
 * constructor gathers the views into a seven-slot array with mapBindings, and the private
 * constructor casts them into the superclass fields. It then calls invalidateAll, which marks the
 * binding dirty and schedules a rebind. The binding step resets mDirtyFlags, the state these
 * methods share, and each access is synchronized on the instance.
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
public class MultipleVideosEventUserReClassificationBindingImpl extends MultipleVideosEventUserReClassificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts exist, so mapBindings gets null here.
        sIncludes = null;
        // Assigns slots 1 to 6 to the six id-bearing views. Slot 0 is the root, so the array size
        // passed to mapBindings is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_background_blur, 1);
        sViewsWithIds.put(R.id.classify_back_button, 2);
        sViewsWithIds.put(R.id.classify_close_button, 3);
        sViewsWithIds.put(R.id.alternative_classification_label, 4);
        sViewsWithIds.put(R.id.alternative_classifications_list, 5);
        sViewsWithIds.put(R.id.classify_next_label, 6);
    }
    /**
     * Every bit is set at first, and the constructor then narrows it to 0x2 through invalidateAll.
     * Pending bindings therefore report true until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MultipleVideosEventUserReClassificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MultipleVideosEventUserReClassificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 4,
        // alternative_classification_label, is passed first and slot 0, the root, last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root container's tag before setRootTag stores this binding on the root.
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
