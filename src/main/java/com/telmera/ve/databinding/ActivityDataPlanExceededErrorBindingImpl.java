/*
 * Binds the data-plan-exceeded error screen: it wires the close button to the view model and hands
 * the same view model to the included content layout's binding. That child binding is held in
 * mboundView01 and is kept in step with this one. Invalidation, pending-binding checks, lifecycle
 * owner and bind execution are all forwarded to it. Dirty bit 0x1 marks a new view model, and 0x2
 * marks a full invalidation; the close click reaches the view model through
 * _internalCallbackOnClick.
 */
package com.telmera.ve.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmera.ve.BR;
import com.telmera.ve.R;
import com.telmera.ve.generated.callback.OnClickListener;

public class ActivityDataPlanExceededErrorBindingImpl extends ActivityDataPlanExceededErrorBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) contains one included layout, content_data_plan_exceeded_error, whose
        // binding goes into slot 2 of the 4-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"content_data_plan_exceeded_error"},
            new int[] {2},
            new int[] {com.telmera.ve.R.layout.content_data_plan_exceeded_error});
        sViewsWithIds = new SparseIntArray();
        // The toolbar has no binding tag, so it is found by id and placed in slot 3.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * This is the binding of the included content layout; the view model is pushed into it in
     * executeBindings.
     */
    @NonNull
    private final com.telmera.ve.databinding.ContentDataPlanExceededErrorBinding mboundView01;
    @NonNull
    private final android.view.View.OnClickListener mCallback32;

    public ActivityDataPlanExceededErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDataPlanExceededErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: this layout watches no observable fields, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.filterCloseButton.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.telmera.ve.databinding.ContentDataPlanExceededErrorBinding) bindings[2];
        // Registering the child lets the base class treat it as part of this binding, so its
        // updates follow this one.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full refresh here also redraws the included content.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if the included content still has unapplied changes, even when this
        // binding's own flags are clear.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.telmera.ve.ui.eventDetail.viewModel.DataPlanExceededErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telmera.ve.ui.eventDetail.viewModel.DataPlanExceededErrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x3, so the next pass pushes the new model to the child.
            // It is outside 0x2, so the close listener is not reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that LiveData expressions inside the included layout can observe
        // with the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telmera.ve.ui.eventDetail.viewModel.DataPlanExceededErrorViewModel viewModel = mViewModel;

        // 0x3 covers a new view model (0x1) or full invalidation (0x2); either way the child
        // receives the current model, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView01.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is fixed, so it is attached only on full invalidation.
            this.filterCloseButton.setOnClickListener(mCallback32);
        }
        // Runs the child's pending bindings now, after it has received the view model, so both
        // layouts update in the same pass.
        executeBindingsOn(mboundView01);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telmera.ve.ui.eventDetail.viewModel.DataPlanExceededErrorViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Clicks are ignored while no view model is set; the one source id is the close button.
        if (viewModelJavaLangObjectNull) {




            viewModel.close();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag mapping end*/
}
