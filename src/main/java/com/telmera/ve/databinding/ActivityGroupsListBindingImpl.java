/*
 * Concrete binding for the groups-list screen. It mirrors two ObservableInt values on
 * GroupsListViewModel onto the visibility of the progress bar and the select-all row, and it
 * forwards clicks on that row and on the apply button to the model. setViewModel, invalidateAll
 * and changes in the observed fields record bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and repeats only the updates they select. Click
 * handling reads mViewModel when the click happens, so a model set after binding still receives
 * it.
 */
package com.telmera.ve.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmera.ve.BR;
import com.telmera.ve.R;

/**
 * As an OnClickListener.Listener, this binding receives every click from its two listener objects
 * in _internalCallbackOnClick, told apart by source id.
 */
public class ActivityGroupsListBindingImpl extends ActivityGroupsListBinding implements com.telmera.ve.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression get slots 4 to 10 of the mapBindings array. Per the
        // constructor casts, slots 0 to 3 are the root, the select-all row, the progress bar and
        // the apply button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groups_list_toolbar, 4);
        sViewsWithIds.put(R.id.groups_custom_search_view, 5);
        sViewsWithIds.put(R.id.item_label, 6);
        sViewsWithIds.put(R.id.all_tick, 7);
        sViewsWithIds.put(R.id.item_seperator, 8);
        sViewsWithIds.put(R.id.groups_list_container, 9);
        sViewsWithIds.put(R.id.recycler_groups_list, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once in the constructor. mCallback14 carries source id 1 and mCallback15 carries
     * source id 2. executeBindings attaches them.
     */
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback15;

    public ActivityGroupsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the views array, covering indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityGroupsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 for progressBarVisibility and slot 1 for allButtonVisibility.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.Button) bindings[3]
            , (com.telmera.ve.ui.customWidgets.CustomSearchView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Removes the tags mapBindings used to find these views, then tags the root so that
        // binding the root again returns this instance.
        this.applyButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.selectAllButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.telmera.ve.generated.callback.OnClickListener(this, 1);
        mCallback15 = new com.telmera.ve.generated.callback.OnClickListener(this, 2);
        // The first pass sets both visibilities and hooks up the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing. Every mask in executeBindings contains 0x8, so
                // this one bit triggers every update and replaces the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so the dirty bits alone decide.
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
            setViewModel((com.telmera.ve.ui.groupsList.viewModel.GroupsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telmera.ve.ui.groupsList.viewModel.GroupsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 matches both 0xd and 0xe, so both visibility fields are re-read and
            // re-registered from the new model. The listeners stay as they are because 0x8 is not
            // set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration. A true result makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressBarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelAllButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(androidx.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        // A set on an ObservableInt is reported as BR._all. Other field ids return false and cause
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllButtonVisibility(androidx.databinding.ObservableInt ViewModelAllButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so bits set during this pass survive for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelAllButtonVisibility = null;
        int viewModelAllButtonVisibilityGet = 0;
        com.telmera.ve.ui.groupsList.viewModel.GroupsListViewModel viewModel = mViewModel;
        java.lang.Integer viewModelAllButtonVisibilityGet1 = null;
        java.lang.Integer viewModelProgressBarVisibilityGet = null;
        androidx.databinding.ObservableInt viewModelProgressBarVisibility = null;
        int viewModelProgressBarVisibilityInt0 = 0;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x8 | 0x4 | 0x1, so the progress bar updates on a full invalidation, on a
                // model change, or on a change to progressBarVisibility.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progressBarVisibility
                            viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                        }
                        // Called even for a null model, so slot 0 always tracks the current
                        // ObservableInt. A null argument removes the earlier listener.
                        updateRegistration(0, viewModelProgressBarVisibility);

                        // A null model or field leaves the boxed value null, and safeUnbox maps
                        // that to 0, View.VISIBLE. The progress bar therefore shows until a model
                        // provides a value.
                        if (viewModelProgressBarVisibility != null) {
                            // read viewModel.progressBarVisibility.get()
                            viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                        }
                            // read safeUnbox(viewModel.progressBarVisibility.get())
                            viewModelProgressBarVisibilityInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressBarVisibilityGet);
                }

                // 0xe is 0x8 | 0x4 | 0x2, the same three triggers for the select-all row. A
                // missing model again gives 0, which is visible.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.allButtonVisibility
                            viewModelAllButtonVisibility = viewModel.getAllButtonVisibility();
                        }
                        updateRegistration(1, viewModelAllButtonVisibility);

                        if (viewModelAllButtonVisibility != null) {
                            // read viewModel.allButtonVisibility.get()
                            viewModelAllButtonVisibilityGet1 = viewModelAllButtonVisibility.get();
                        }
                            // read safeUnbox(viewModel.allButtonVisibility.get())
                            viewModelAllButtonVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllButtonVisibilityGet1);
                }
        }
        // The listeners are set only when 0x8 is present, since they never depend on the model.
        if ((dirtyFlags & 0x8L) != 0) {

            this.applyButton.setOnClickListener(mCallback15);
            this.selectAllButton.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressBar.setVisibility(viewModelProgressBarVisibilityInt0);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.selectAllButton.setVisibility(viewModelAllButtonVisibilityGet);
        }
    }
    /**
     * Source id 1, from the select-all row, calls clickAll. Source id 2, from the apply button,
     * calls done. When no model is set, the click is dropped.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.telmera.ve.ui.groupsList.viewModel.GroupsListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.clickAll();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.done();
                }
                break;
            }
        }
    }
    /**
     * Pending-update bits, explained by the mapping that follows. The methods here always touch
     * them inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressBarVisibility
        flag 1 (0x2L): viewModel.allButtonVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
