/*
 * Concrete binding for the drivers-list screen. It keeps the progress bar and the select-all row
 * in step with two ObservableInt visibility values on DriverListViewModel, and it sends clicks on
 * the select-all row and the apply button to the model. Pending work is kept as bits in
 * mDirtyFlags, set by setViewModel, invalidateAll or an observed field. requestRebind schedules
 * executeBindings, which takes and clears the bits and redoes only the view updates those bits
 * cover. The click handler reads the model at click time, so clicks reach a model that was swapped
 * in later.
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
 * Implementing Listener lets each shared click-listener object call back into
 * _internalCallbackOnClick with its own source id.
 */
public class ActivityDriversListBindingImpl extends ActivityDriversListBinding implements com.telmera.ve.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 4 to 11 in the array
        // built by mapBindings. The constructor casts show that slots 0 to 3 hold the root, the
        // select-all row, the progress bar and the apply button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groups_list_toolbar, 4);
        sViewsWithIds.put(R.id.driver_custom_search_view, 5);
        sViewsWithIds.put(R.id.top_separator, 6);
        sViewsWithIds.put(R.id.all_item_label, 7);
        sViewsWithIds.put(R.id.all_tick, 8);
        sViewsWithIds.put(R.id.item_seperator, 9);
        sViewsWithIds.put(R.id.driver_list_container, 10);
        sViewsWithIds.put(R.id.recycler_driver_list, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor and attached in executeBindings. mCallback21 reports source
     * id 1 and mCallback22 reports source id 2.
     */
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback22;

    public ActivityDriversListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the length of the views array, one slot for each index 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityDriversListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding watches: progressBarVisibility in slot
        // 0 and allButtonVisibility in slot 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.Button) bindings[3]
            , (com.telmera.ve.ui.customWidgets.CustomSearchView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Clears the tags that let mapBindings find these views. Then it tags the root, so a later
        // bind on the root returns this binding.
        this.applyButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.selectAllButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.telmera.ve.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.telmera.ve.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass, which sets both visibilities and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 is in every mask that executeBindings tests, so
                // this one bit makes every view update run, and it replaces the all-ones starting
                // value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist here, so a set bit is the only thing that counts as
            // pending.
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
            setViewModel((com.telmera.ve.ui.driversList.viewModel.DriverListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telmera.ve.ui.driversList.viewModel.DriverListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both masks, 0xd and 0xe. The next pass therefore re-reads and
            // re-registers both ObservableInts from the new model. Without 0x8, it leaves the
            // click listeners as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Returning true asks the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressBarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelAllButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(androidx.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        // ObservableInt reports a set with BR._all. Any other field id is ignored and returns
        // false, so no rebind is requested.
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
            // Snapshots and clears the bits under the lock. A bit set while this pass runs is then
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelProgressBarVisibilityGet = null;
        int viewModelProgressBarVisibilityInt0 = 0;
        com.telmera.ve.ui.driversList.viewModel.DriverListViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelProgressBarVisibility = null;
        androidx.databinding.ObservableInt viewModelAllButtonVisibility = null;
        int viewModelAllButtonVisibilityGet = 0;
        java.lang.Integer viewModelAllButtonVisibilityGet1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x8 | 0x4 | 0x1, so the progress bar is refreshed after invalidateAll,
                // after a new model, or after progressBarVisibility itself changes.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progressBarVisibility
                            viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                        }
                        // Runs even when the model is null, so the slot 0 listener follows
                        // whichever ObservableInt is current. Passing null drops the previous
                        // listener.
                        updateRegistration(0, viewModelProgressBarVisibility);

                        // If the model or its field is null, the boxed value stays null and
                        // safeUnbox turns it into 0. That is View.VISIBLE, so the progress bar
                        // shows while no model is set.
                        if (viewModelProgressBarVisibility != null) {
                            // read viewModel.progressBarVisibility.get()
                            viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                        }
                            // read safeUnbox(viewModel.progressBarVisibility.get())
                            viewModelProgressBarVisibilityInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressBarVisibilityGet);
                }


                // 0xe is 0x8 | 0x4 | 0x2: the same triggers, with the select-all row's visibility
                // in place of the progress bar's. A null model again yields 0, which is visible.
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
        // Listeners are attached only on a full invalidation, because they do not depend on the
        // model.
        if ((dirtyFlags & 0x8L) != 0) {

            this.applyButton.setOnClickListener(mCallback22);
            this.selectAllButton.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressBar.setVisibility(viewModelProgressBarVisibilityInt0);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.selectAllButton.setVisibility(viewModelAllButtonVisibilityGet);
        }
    }
    /**
     * A click listener calls this with its source id. Id 1 comes from the select-all row and runs
     * clickAll, and id 2 comes from the apply button and runs done. A click made while the model
     * is null does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.telmera.ve.ui.driversList.viewModel.DriverListViewModel viewModel = mViewModel;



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
     * Bit set of pending view updates, decoded by the mapping below. Every method here reads and
     * writes it inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressBarVisibility
        flag 1 (0x2L): viewModel.allButtonVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
