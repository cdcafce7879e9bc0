/*
 * Binds the VOD date selection screen to a VodDateSelectionViewModel. It shows the selected
 * vehicle's name in idVehicleTile and sends the close, date-selector and next clicks to the view
 * model. No observable fields are registered: the local field count is 0 and onFieldChange always
 * returns false. So the name refreshes only when setViewModel or invalidateAll sets a flag and a
 * rebind runs. executeBindings takes and clears the flags under the lock, then sets listeners only
 * on full invalidation and sets the text whenever either flag is set.
 */
package com.telmera.ve.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmera.ve.BR;
import com.telmera.ve.R;

public class ActivityVodDateSelectionBindingImpl extends ActivityVodDateSelectionBinding implements com.telmera.ve.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4–7 are views found by id; slots 0–3 are the root, the close button, the vehicle
        // title and the next button, which have their tags cleared below.
        sViewsWithIds.put(R.id.from_date_layout, 4);
        sViewsWithIds.put(R.id.vod_select_date_header, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.earliest_vod_date_textview, 7);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback31;

    public ActivityVodDateSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indices 0 to 7, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityVodDateSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, consistent with onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.idVehicleTile.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButtton.setTag(null);
        this.svCloseButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.telmera.ve.generated.callback.OnClickListener(this, 1);
        mCallback30 = new com.telmera.ve.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.telmera.ve.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 attaches listeners and, since the 0x3 mask includes it, also reloads the
                // vehicle name.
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
            setViewModel((com.telmera.ve.ui.vod.timeSelection.VodDateSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telmera.ve.ui.vod.timeSelection.VodDateSelectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 reloads the vehicle name but does not re-attach listeners, since 0x1 & 0x2 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes inside the view model, such as a different selected
        // vehicle, reach the screen only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telmera.ve.model.CategoryVehicle viewModelSelectedVehicle = null;
        com.telmera.ve.ui.vod.timeSelection.VodDateSelectionViewModel viewModel = mViewModel;
        java.lang.String viewModelSelectedVehicleGetName = null;

        // 0x3 means a new view model or a full invalidation; either one re-reads the name.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedVehicle
                    viewModelSelectedVehicle = viewModel.getSelectedVehicle();
                }


                // A null view model or a null selected vehicle leaves the name null, and null is
                // what setText receives.
                if (viewModelSelectedVehicle != null) {
                    // read viewModel.selectedVehicle.getName()
                    viewModelSelectedVehicleGetName = viewModelSelectedVehicle.getName();
                }
        }
        // Listeners are attached once per full invalidation; they look up mViewModel at click
        // time, so a later setViewModel needs no re-attach.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fromDateLayout.setOnClickListener(mCallback30);
            this.nextButtton.setOnClickListener(mCallback31);
            this.svCloseButton.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idVehicleTile, viewModelSelectedVehicleGetName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click with no view model set falls through each case without calling anything.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.telmera.ve.ui.vod.timeSelection.VodDateSelectionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCloseView();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.telmera.ve.ui.vod.timeSelection.VodDateSelectionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onDateSelectorClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.telmera.ve.ui.vod.timeSelection.VodDateSelectionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onNextButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
