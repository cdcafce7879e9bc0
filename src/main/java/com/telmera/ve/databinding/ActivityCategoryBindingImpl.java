/*
 * Binds the category screen's views to a CategoryViewModel and forwards clicks on them back to it.
 * Three ObservableBoolean flags on the view model (drivers, groups, vehicles clickable) are
 * registered as local fields 0 to 2. A change to any of them, or a new view model, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then consumes those bits and refreshes only
 * the rows they cover: icon, text colour, focusability and clickability. The five click listeners
 * are fixed wrappers carrying a source id, and _internalCallbackOnClick maps each id to a
 * view-model call.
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

public class ActivityCategoryBindingImpl extends ActivityCategoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that take part in no binding expression have no binding tag in the layout, so they
        // are found by id here and placed in the listed slots of the 14-slot bindings array. Slots
        // 0 to 9 hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_toolbar, 10);
        sViewsWithIds.put(R.id.category_title, 11);
        sViewsWithIds.put(R.id.groups_count, 12);
        sViewsWithIds.put(R.id.vehicles_count, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each callback wraps this object with a source id that _internalCallbackOnClick switches on.
     * The ids do not follow the field numbers: 16 is 1 (close), 17 is 2 (groups), 18 is 3
     * (vehicles), 19 is 4 (drivers) and 20 is 5 (reset).
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    @NonNull
    private final android.view.View.OnClickListener mCallback17;
    @NonNull
    private final android.view.View.OnClickListener mCallback20;
    @NonNull
    private final android.view.View.OnClickListener mCallback18;

    public ActivityCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 14 views indexed by tag or
        // by the sViewsWithIds slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 reserves the observable slots that updateRegistration uses for the three
        // clickable flags. The array indices must match the layout's tags; for example, slot 1 is
        // the close button and slot 9 is the reset button.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // Clears the binding tags the layout used for lookup, so later code reading view tags does
        // not see them.
        this.categoryCloseButton.setTag(null);
        this.categoryResetButton.setTag(null);
        this.driversCount.setTag(null);
        this.driversHint.setTag(null);
        this.driversLayout.setTag(null);
        this.groupsHint.setTag(null);
        this.groupsLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vehiclesHint.setTag(null);
        this.vehiclesLayout.setTag(null);
        // setRootTag records this binding on the root view, so a later bind or lookup on that view
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 4);
        mCallback16 = new OnClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 5);
        mCallback18 = new OnClickListener(this, 3);
        // Schedules the first full bind, so the views show the null-model state until a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the one bit outside the flag mapping, and invalidateAll alone sets it.
                // It falls inside every mask that executeBindings tests (0x1f, 0x19, 0x1a, 0x1c
                // and 0x10), so the next pass refreshes all three rows and attaches the click
                // listeners.
                mDirtyFlags = 0x10L;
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
        // Returns false for any variable id other than viewModel, so a caller setting variables
        // generically can tell the layout does not declare it.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.telmera.ve.ui.category.viewModel.CategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telmera.ve.ui.category.viewModel.CategoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is included in the 0x19, 0x1a and 0x1c masks, so a new model rereads all
            // three clickable flags. It is not in 0x10, so listeners are not reattached.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding first, then schedules the rebind; the views update on
        // the next frame, not during this call.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is drivers,
        // 1 is groups and 2 is vehicles. Any other id is ignored and reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDriversClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsGroupsClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsVehiclesClickable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDriversClickable(androidx.databinding.ObservableBoolean ViewModelIsDriversClickable, int fieldId) {
        // Only a whole-object change (BR._all), which is how an ObservableBoolean reports a new
        // value, marks bit 0x1. Returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGroupsClickable(androidx.databinding.ObservableBoolean ViewModelIsGroupsClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVehiclesClickable(androidx.databinding.ObservableBoolean ViewModelIsVehiclesClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them under the lock. A change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telmera.ve.ui.category.viewModel.CategoryViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelIsDriversClickableViewModelDrawableDriversAppCompatResourcesGetDrawableDriversHintGetContextViewModelIsDriversClickableGetBooleanIcDriversIcDriversDisabled = null;
        int driversHintAndroidColorViewModelIsDriversClickableViewModelColorVideoExpTextCharcoalDriversHintColorVideoExpTextLightCharcoal = 0;
        androidx.databinding.ObservableBoolean viewModelIsDriversClickable = null;
        androidx.databinding.ObservableBoolean viewModelIsVehiclesClickable = null;
        android.graphics.drawable.Drawable viewModelIsGroupsClickableViewModelDrawableGroupsAppCompatResourcesGetDrawableGroupsHintGetContextViewModelIsGroupsClickableGetBooleanIcGroupsIcGroupsDisabled = null;
        int vehiclesHintAndroidColorViewModelIsVehiclesClickable2ViewModelColorVideoExpTextCharcoal1VehiclesHintColorVideoExpTextLightCharcoal1 = 0;
        androidx.databinding.ObservableBoolean viewModelIsGroupsClickable = null;
        boolean viewModelIsVehiclesClickable2 = false;
        android.graphics.drawable.Drawable viewModelIsVehiclesClickableViewModelDrawableVehiclesAppCompatResourcesGetDrawableVehiclesHintGetContextViewModelIsVehiclesClickableGetBooleanIcVehiclesIcVehiclesDisabled = null;
        boolean viewModelIsGroupsClickable2 = false;
        boolean viewModelIsDriversClickable2 = false;
        int driversCountAndroidColorViewModelIsDriversClickable2ViewModelColorVideoExpTextCharcoal2DriversCountColorVideoExpTextLightCharcoal2 = 0;
        int groupsHintAndroidColorViewModelIsGroupsClickable2ViewModelColorVideoExpTextCharcoal2GroupsHintColorVideoExpTextLightCharcoal2 = 0;

        // 0x1f is the union of every bit that feeds a computed value; if none is set, all value
        // computation is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 (drivers flag changed), 0x8 (new view model) and 0x10 (full
            // invalidation). For example, setViewModel alone gives 0x8, and 0x8 & 0x19 is nonzero,
            // so this row is recomputed.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isDriversClickable
                        viewModelIsDriversClickable = viewModel.isDriversClickable();
                    }
                    // Points slot 0 at the current model's observable, or clears it when the model
                    // is null. This keeps a replaced view model's flag from triggering rebinds
                    // here.
                    updateRegistration(0, viewModelIsDriversClickable);


                    // With a null model or a null observable the flag stays false, so the row is
                    // drawn in its disabled look.
                    if (viewModelIsDriversClickable != null) {
                        // read viewModel.isDriversClickable.get()
                        viewModelIsDriversClickable2 = viewModelIsDriversClickable.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsDriversClickable2) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.isDriversClickable()?@color/video_exp_text_charcoal:@color/video_exp_text_light_charcoal
                    driversCountAndroidColorViewModelIsDriversClickable2ViewModelColorVideoExpTextCharcoal2DriversCountColorVideoExpTextLightCharcoal2 = ((viewModelIsDriversClickable2) ? (getColorFromResource(driversCount, R.color.video_exp_text_charcoal)) : (getColorFromResource(driversCount, R.color.video_exp_text_light_charcoal)));


                    // read AppCompatResources.getDrawable(driversHint.getContext(), viewModelIsDriversClickable2?R.drawable.ic_drivers:R.drawable.ic_drivers_disabled)
                    viewModelIsDriversClickableViewModelDrawableDriversAppCompatResourcesGetDrawableDriversHintGetContextViewModelIsDriversClickableGetBooleanIcDriversIcDriversDisabled = androidx.appcompat.content.res.AppCompatResources.getDrawable(driversHint.getContext(), ((viewModelIsDriversClickable2) ? (R.drawable.ic_drivers) : (R.drawable.ic_drivers_disabled)));


                    // read viewModel.isDriversClickable()?@color/video_exp_text_charcoal:@color/video_exp_text_light_charcoal
                    driversHintAndroidColorViewModelIsDriversClickableViewModelColorVideoExpTextCharcoalDriversHintColorVideoExpTextLightCharcoal = ((viewModelIsDriversClickable2) ? (getColorFromResource(driversHint, R.color.video_exp_text_charcoal)) : (getColorFromResource(driversHint, R.color.video_exp_text_light_charcoal)));
            }
            // 0x1a is 0x2 (groups flag), 0x8 and 0x10; this is the same sequence as the drivers
            // row, using observable slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isGroupsClickable
                        viewModelIsGroupsClickable = viewModel.isGroupsClickable();
                    }
                    updateRegistration(1, viewModelIsGroupsClickable);


                    if (viewModelIsGroupsClickable != null) {
                        // read viewModel.isGroupsClickable.get()
                        viewModelIsGroupsClickable2 = viewModelIsGroupsClickable.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelIsGroupsClickable2) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read AppCompatResources.getDrawable(groupsHint.getContext(), viewModelIsGroupsClickable2?R.drawable.ic_groups:R.drawable.ic_groups_disabled)
                    viewModelIsGroupsClickableViewModelDrawableGroupsAppCompatResourcesGetDrawableGroupsHintGetContextViewModelIsGroupsClickableGetBooleanIcGroupsIcGroupsDisabled = androidx.appcompat.content.res.AppCompatResources.getDrawable(groupsHint.getContext(), ((viewModelIsGroupsClickable2) ? (R.drawable.ic_groups) : (R.drawable.ic_groups_disabled)));


                    // read viewModel.isGroupsClickable()?@color/video_exp_text_charcoal:@color/video_exp_text_light_charcoal
                    groupsHintAndroidColorViewModelIsGroupsClickable2ViewModelColorVideoExpTextCharcoal2GroupsHintColorVideoExpTextLightCharcoal2 = ((viewModelIsGroupsClickable2) ? (getColorFromResource(groupsHint, R.color.video_exp_text_charcoal)) : (getColorFromResource(groupsHint, R.color.video_exp_text_light_charcoal)));
            }
            // 0x1c is 0x4 (vehicles flag), 0x8 and 0x10; this is the same sequence again, using
            // observable slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isVehiclesClickable
                        viewModelIsVehiclesClickable = viewModel.isVehiclesClickable();
                    }
                    updateRegistration(2, viewModelIsVehiclesClickable);


                    if (viewModelIsVehiclesClickable != null) {
                        // read viewModel.isVehiclesClickable.get()
                        viewModelIsVehiclesClickable2 = viewModelIsVehiclesClickable.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelIsVehiclesClickable2) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.isVehiclesClickable()?@color/video_exp_text_charcoal:@color/video_exp_text_light_charcoal
                    vehiclesHintAndroidColorViewModelIsVehiclesClickable2ViewModelColorVideoExpTextCharcoal1VehiclesHintColorVideoExpTextLightCharcoal1 = ((viewModelIsVehiclesClickable2) ? (getColorFromResource(vehiclesHint, R.color.video_exp_text_charcoal)) : (getColorFromResource(vehiclesHint, R.color.video_exp_text_light_charcoal)));


                    // read AppCompatResources.getDrawable(vehiclesHint.getContext(), viewModelIsVehiclesClickable2?R.drawable.ic_vehicles:R.drawable.ic_vehicles_disabled)
                    viewModelIsVehiclesClickableViewModelDrawableVehiclesAppCompatResourcesGetDrawableVehiclesHintGetContextViewModelIsVehiclesClickableGetBooleanIcVehiclesIcVehiclesDisabled = androidx.appcompat.content.res.AppCompatResources.getDrawable(vehiclesHint.getContext(), ((viewModelIsVehiclesClickable2) ? (R.drawable.ic_vehicles) : (R.drawable.ic_vehicles_disabled)));
            }
        }
        // The listeners never change, so they are attached only when invalidateAll has set 0x10,
        // not on every flag change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.categoryCloseButton.setOnClickListener(mCallback16);
            this.categoryResetButton.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The drivers row alone also recolours its count text; the groups and vehicles counts
            // are not touched here.
            this.driversCount.setTextColor(driversCountAndroidColorViewModelIsDriversClickable2ViewModelColorVideoExpTextCharcoal2DriversCountColorVideoExpTextLightCharcoal2);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.driversHint, viewModelIsDriversClickableViewModelDrawableDriversAppCompatResourcesGetDrawableDriversHintGetContextViewModelIsDriversClickableGetBooleanIcDriversIcDriversDisabled);
            this.driversHint.setTextColor(driversHintAndroidColorViewModelIsDriversClickableViewModelColorVideoExpTextCharcoalDriversHintColorVideoExpTextLightCharcoal);
            this.driversLayout.setFocusable(viewModelIsDriversClickable2);
            // ViewBindingAdapter.setOnClick attaches the listener and sets the view's clickable
            // state from the flag, so a disabled row keeps its listener but does not accept
            // clicks.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.driversLayout, mCallback19, viewModelIsDriversClickable2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.groupsHint, viewModelIsGroupsClickableViewModelDrawableGroupsAppCompatResourcesGetDrawableGroupsHintGetContextViewModelIsGroupsClickableGetBooleanIcGroupsIcGroupsDisabled);
            this.groupsHint.setTextColor(groupsHintAndroidColorViewModelIsGroupsClickable2ViewModelColorVideoExpTextCharcoal2GroupsHintColorVideoExpTextLightCharcoal2);
            this.groupsLayout.setFocusable(viewModelIsGroupsClickable2);
            // Uses the same pattern as the drivers row: the groups flag drives focusability and
            // clickability, with callback id 2.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.groupsLayout, mCallback17, viewModelIsGroupsClickable2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.vehiclesHint, viewModelIsVehiclesClickableViewModelDrawableVehiclesAppCompatResourcesGetDrawableVehiclesHintGetContextViewModelIsVehiclesClickableGetBooleanIcVehiclesIcVehiclesDisabled);
            this.vehiclesHint.setTextColor(vehiclesHintAndroidColorViewModelIsVehiclesClickable2ViewModelColorVideoExpTextCharcoal1VehiclesHintColorVideoExpTextLightCharcoal1);
            this.vehiclesLayout.setFocusable(viewModelIsVehiclesClickable2);
            // Uses the same pattern for vehicles, with callback id 3.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.vehiclesLayout, mCallback18, viewModelIsVehiclesClickable2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telmera.ve.ui.category.viewModel.CategoryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, every click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {






            // The source ids come from the OnClickListener wrappers built in the constructor. For
            // example, id 4 comes from mCallback19 on driversLayout and opens driver selection.
            switch(sourceId) {

                case 4: {

                    viewModel.toDriversSelection();
                    break;
                }

                case 1: {

                    viewModel.close();
                    break;
                }

                case 2: {

                    viewModel.toGroupsSelection();
                    break;
                }

                case 5: {

                    viewModel.reset();
                    break;
                }

                case 3: {

                    viewModel.toVehiclesSelection();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDriversClickable
        flag 1 (0x2L): viewModel.isGroupsClickable
        flag 2 (0x4L): viewModel.isVehiclesClickable
        flag 3 (0x8L): viewModel
    flag mapping end*/
}
