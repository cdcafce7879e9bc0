/*
 * Binds the vehicle list screen to a VehicleListViewModel. The constructor collects the layout's
 * views into an array, passes them to the superclass and marks everything dirty. Changes come in
 * three ways: setViewModel sets flag 0x4, and the two watched ObservableInt fields set 0x1 or 0x2
 * through onFieldChange. Each sets its bit in mDirtyFlags under the object lock and leads to a
 * rebind. executeBindings takes and clears the flags together, re-reads only the values whose bits
 * are set, and applies visibility and listeners. Clicks come back through
 * _internalCallbackOnClick, keyed by the source id each listener was built with.
 */
package com.telmera.ve.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmera.ve.BR;
import com.telmera.ve.R;

/**
 * Implements the Listener that the OnClickListener objects call back into, so both buttons share
 * one dispatch method instead of two listener classes.
 */
public class ActivityVehicleListBindingImpl extends ActivityVehicleListBinding implements com.telmera.ve.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout ids to slots 4–10 of the bindings array. Slots 0–3 are the root and the
        // three views that executeBindings writes to, which is why those four have their tags
        // cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vehicle_list_toolbar, 4);
        sViewsWithIds.put(R.id.vehicle_custom_search_view, 5);
        sViewsWithIds.put(R.id.all_item_label, 6);
        sViewsWithIds.put(R.id.all_tick, 7);
        sViewsWithIds.put(R.id.item_seperator, 8);
        sViewsWithIds.put(R.id.vehicle_list_container, 9);
        sViewsWithIds.put(R.id.recycler_vehicle_list, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback42;

    public ActivityVehicleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array: slots 0 to 10, matching the highest index used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityVehicleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the two updateRegistration ids (0 and
        // 1) handled by onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.telmera.ve.ui.customWidgets.CustomSearchView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Clears the binding tags left on the views now that mapBindings has found them.
        this.applyButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.selectAllButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new com.telmera.ve.generated.callback.OnClickListener(this, 2);
        mCallback42 = new com.telmera.ve.generated.callback.OnClickListener(this, 1);
        // Gives the first executeBindings pass the full-invalidate flag, so listeners are attached
        // and both visibilities are set from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, yet both masks used for reading, 0xd and 0xe, include 0x8, so a
                // full invalidation re-reads both observables as well as re-attaching listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that every writer of mDirtyFlags uses, so a flag set on another
        // thread is seen here.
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
            setViewModel((com.telmera.ve.ui.vehicleList.viewModel.VehicleListViewModel) variable);
        }
        else {
            // Any other variable id is reported as not handled, and the view model is left
            // unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telmera.ve.ui.vehicleList.viewModel.VehicleListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 sits in both 0xd (binary 1101) and 0xe (binary 1110), so a new view model
            // re-reads both visibility fields but does not re-attach the listeners (0x8).
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's own viewModel property, separate from scheduling
        // the view update on the next line.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is the
        // progress bar visibility and 1 is the select-all visibility; any other id changes
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressBarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelAllButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(androidx.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        // Only a whole-object change (BR._all) marks the flag; any other field id returns false,
        // so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the progress bar handler, but it sets bit 0x2 so that only the select-all
     * visibility is re-read.
     */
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
        // The flags are copied and zeroed in one locked step, so a change that arrives while this
        // method runs sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelProgressBarVisibility = null;
        // The defaults of 0 stay in place when the view model or its observable is null; 0 is
        // View.VISIBLE, so a missing view model leaves both views shown.
        int viewModelProgressBarVisibilityGet = 0;
        com.telmera.ve.ui.vehicleList.viewModel.VehicleListViewModel viewModel = mViewModel;
        int viewModelAllButtonVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelAllButtonVisibility = null;

        // 0xf covers all four flags, so the reads are skipped entirely when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd means flags 0x1, 0x4 or 0x8: the progress field changed, the view model was
                // replaced, or everything was invalidated.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progressBarVisibility
                            viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                        }
                        // Points observable slot 0 at the current ObservableInt, so that later
                        // set() calls on it reach onFieldChange case 0.
                        updateRegistration(0, viewModelProgressBarVisibility);

                        if (viewModelProgressBarVisibility != null) {
                            // read viewModel.progressBarVisibility.get()
                            viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                        }
                }
                // 0xe means flags 0x2, 0x4 or 0x8, the same cases as above but for the select-all
                // visibility in slot 1.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.allButtonVisibility
                            viewModelAllButtonVisibility = viewModel.getAllButtonVisibility();
                        }
                        updateRegistration(1, viewModelAllButtonVisibility);

                        if (viewModelAllButtonVisibility != null) {
                            // read viewModel.allButtonVisibility.get()
                            viewModelAllButtonVisibilityGet = viewModelAllButtonVisibility.get();
                        }
                }
        }
        // Listeners are attached only on a full invalidation, because their targets do not change;
        // the view model is looked up at click time instead.
        if ((dirtyFlags & 0x8L) != 0) {

            this.applyButton.setOnClickListener(mCallback42);
            this.selectAllButton.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The int held by the ObservableInt is passed straight to setVisibility, so it must be
            // one of View's visibility constants.
            this.progressBar.setVisibility(viewModelProgressBarVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.selectAllButton.setVisibility(viewModelAllButtonVisibilityGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id passed to each OnClickListener in the constructor: 1 is the apply
        // button and 2 is the select-all button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.telmera.ve.ui.vehicleList.viewModel.VehicleListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click that arrives before any view model is set does nothing.
                if (viewModelJavaLangObjectNull) {

                    viewModel.done();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.telmera.ve.ui.vehicleList.viewModel.VehicleListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.clickAll();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressBarVisibility
        flag 1 (0x2L): viewModel.allButtonVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
