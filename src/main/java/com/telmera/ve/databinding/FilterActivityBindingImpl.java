/*
 * Binds the filter screen's layout to a FilterViewModel. It finds the views and three included
 * sub-layouts, shows the view model's observable checkbox states and one visibility value on five
 * checkboxes, and sends clicks back to view-model methods. Changes from the model side set bits in
 * mDirtyFlags and request a rebind, either through setViewModel or through the registered
 * ObservableBoolean and ObservableInt listeners. executeBindings later takes and clears those bits
 * and updates only the views whose bits are set. Checkbox toggles flow back through inverse
 * listeners, and every click arrives at _internalCallbackOnClick, which switches on a numeric
 * source id.
 */
package com.telmera.ve.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmera.ve.BR;

/**
 * Implements the callback Listener interface so that each numbered OnClickListener built in the
 * constructor calls back into _internalCallbackOnClick with its own id. The typed view fields and
 * mViewModel used below come from FilterActivityBinding.
 */
public class FilterActivityBindingImpl extends FilterActivityBinding implements com.telmera.ve.generated.callback.OnClickListener.Listener {

    /**
     * Describes which sub-layouts are included and which binding slots receive their bindings;
     * shared by every instance and filled once in the static block.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to binding slots for views that are looked up by id rather than through a
     * binding expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 21 matches the 21 binding slots that mapBindings fills and that the private
        // constructor reads back by index.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // The three sub-layouts sit inside the view in slot 3 (mboundView3), and their bindings go
        // to slots 12, 13 and 14. The constructor casts these to the category, trigger-event and
        // viewed-status binding types in that same order, so the three arrays must stay aligned.
        sIncludes.setIncludes(3, 
            new String[] {"category_field_layout", "trigger_event_field_layout", "filter_viewed_status"},
            new int[] {12, 13, 14},
            new int[] {com.telmera.ve.R.layout.category_field_layout, com.telmera.ve.R.layout.trigger_event_field_layout, com.telmera.ve.R.layout.filter_viewed_status});
        // Slots 10, 11 and 15 to 20 are filled by id lookup. For example, from_date_layout lands
        // in slot 10, which the constructor passes on as fromDateLayout and which later gets the
        // from-date click listener.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telmera.ve.R.id.from_date_layout, 10);
        sViewsWithIds.put(com.telmera.ve.R.id.to_date_layout, 11);
        sViewsWithIds.put(com.telmera.ve.R.id.filters_toolbar, 15);
        sViewsWithIds.put(com.telmera.ve.R.id.filter_title, 16);
        sViewsWithIds.put(com.telmera.ve.R.id.filter_scroll_view, 17);
        sViewsWithIds.put(com.telmera.ve.R.id.filter_middle_vertical_guideline, 18);
        sViewsWithIds.put(com.telmera.ve.R.id.classification_title, 19);
        sViewsWithIds.put(com.telmera.ve.R.id.classification_text, 20);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Holds the three included layouts; kept here only so its tag can be cleared, since the base
     * class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each mCallbackN is built with source id N minus one, so mCallback2 reports id 1 and
     * mCallback13 reports id 12. The id, not the field name, picks the branch in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Runs when the collision checkbox changes its checked state from the UI and copies isChecked
     * into viewModel.getCollisionCheckBoxState(). If mViewModel or that observable is null, the
     * new state is dropped and the box shows a value the view model does not hold.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener filterClassificationCollisionandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCollisionCheckBoxState()
            //         is viewModel.getCollisionCheckBoxState().set(filterClassificationCollision.isChecked())
            boolean callbackArg_0 = filterClassificationCollision.isChecked();
            boolean collisionCheckBoxStateJavaLangObjectNull = false;
            // viewModel.getCollisionCheckBoxState()
            androidx.databinding.ObservableBoolean viewModelCollisionCheckBoxState = null;
            // viewModel
            com.telmera.ve.ui.filter.viewModel.FilterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelCollisionCheckBoxState = viewModel.getCollisionCheckBoxState();

                collisionCheckBoxStateJavaLangObjectNull = (viewModelCollisionCheckBoxState) != (null);
                if (collisionCheckBoxStateJavaLangObjectNull) {


                    // The write reaches this binding again through local field 5 and bit 0x20. The
                    // resulting pass hands the same value back to setChecked, which leaves an
                    // already matching box alone, so the round trip does not loop.
                    viewModelCollisionCheckBoxState.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as the collision listener, for the harsh-driving checkbox and
     * viewModel.getHarshDrivingCheckBoxState(), which this binding watches as local field 6 with
     * bit 0x40.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener filterClassificationHarshDrivingandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getHarshDrivingCheckBoxState()
            //         is viewModel.getHarshDrivingCheckBoxState().set(filterClassificationHarshDriving.isChecked())
            boolean callbackArg_0 = filterClassificationHarshDriving.isChecked();
            boolean harshDrivingCheckBoxStateJavaLangObjectNull = false;
            // viewModel.getHarshDrivingCheckBoxState()
            androidx.databinding.ObservableBoolean viewModelHarshDrivingCheckBoxState = null;
            // viewModel
            com.telmera.ve.ui.filter.viewModel.FilterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelHarshDrivingCheckBoxState = viewModel.getHarshDrivingCheckBoxState();

                harshDrivingCheckBoxStateJavaLangObjectNull = (viewModelHarshDrivingCheckBoxState) != (null);
                if (harshDrivingCheckBoxStateJavaLangObjectNull) {


                    viewModelHarshDrivingCheckBoxState.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back for the low-risk checkbox into viewModel.getLowRiskCheckBoxState(), watched as
     * local field 8 with bit 0x100. A null view model or null observable drops the change.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener filterClassificationLowRiskandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getLowRiskCheckBoxState()
            //         is viewModel.getLowRiskCheckBoxState().set(filterClassificationLowRisk.isChecked())
            boolean callbackArg_0 = filterClassificationLowRisk.isChecked();
            boolean lowRiskCheckBoxStateJavaLangObjectNull = false;
            // viewModel.getLowRiskCheckBoxState()
            androidx.databinding.ObservableBoolean viewModelLowRiskCheckBoxState = null;
            // viewModel
            com.telmera.ve.ui.filter.viewModel.FilterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelLowRiskCheckBoxState = viewModel.getLowRiskCheckBoxState();

                lowRiskCheckBoxStateJavaLangObjectNull = (viewModelLowRiskCheckBoxState) != (null);
                if (lowRiskCheckBoxStateJavaLangObjectNull) {


                    viewModelLowRiskCheckBoxState.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back for the near-miss checkbox into viewModel.getNearMissCheckBoxState(), watched as
     * local field 2 with bit 0x4. A null view model or null observable drops the change.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener filterClassificationNearMissandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getNearMissCheckBoxState()
            //         is viewModel.getNearMissCheckBoxState().set(filterClassificationNearMiss.isChecked())
            boolean callbackArg_0 = filterClassificationNearMiss.isChecked();
            boolean nearMissCheckBoxStateJavaLangObjectNull = false;
            // viewModel.getNearMissCheckBoxState()
            androidx.databinding.ObservableBoolean viewModelNearMissCheckBoxState = null;
            // viewModel
            com.telmera.ve.ui.filter.viewModel.FilterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelNearMissCheckBoxState = viewModel.getNearMissCheckBoxState();

                nearMissCheckBoxStateJavaLangObjectNull = (viewModelNearMissCheckBoxState) != (null);
                if (nearMissCheckBoxStateJavaLangObjectNull) {


                    viewModelNearMissCheckBoxState.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back for the requested checkbox into viewModel.getRequestedCheckBoxState(), watched as
     * local field 0 with bit 0x1. This box's visibility is bound separately and is not touched
     * here.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener filterClassificationRequestedandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getRequestedCheckBoxState()
            //         is viewModel.getRequestedCheckBoxState().set(filterClassificationRequested.isChecked())
            boolean callbackArg_0 = filterClassificationRequested.isChecked();
            boolean requestedCheckBoxStateJavaLangObjectNull = false;
            // viewModel.getRequestedCheckBoxState()
            androidx.databinding.ObservableBoolean viewModelRequestedCheckBoxState = null;
            // viewModel
            com.telmera.ve.ui.filter.viewModel.FilterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelRequestedCheckBoxState = viewModel.getRequestedCheckBoxState();

                requestedCheckBoxStateJavaLangObjectNull = (viewModelRequestedCheckBoxState) != (null);
                if (requestedCheckBoxStateJavaLangObjectNull) {


                    viewModelRequestedCheckBoxState.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit map of pending work: 0x1 requested state, 0x2 trigger-event layout, 0x4 near-miss state,
     * 0x8 viewed-status layout, 0x10 requested visibility, 0x20 collision state, 0x40
     * harsh-driving state, 0x80 category layout, 0x100 low-risk state, 0x200 view model and 0x400
     * full refresh. It starts at -1L until the constructor's invalidateAll sets it to 0x400, and
     * every read or write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root, using sIncludes and sViewsWithIds, and returns the
     * 21-slot array that the private constructor unpacks.
     */
    public FilterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array into typed fields, clears view tags, builds the click callbacks and
     * schedules a first full pass; the order of these steps matters for the last one.
     */
    private FilterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 tells the base class how many local observable fields to track, matching local ids
        // 0 to 8 in onFieldChange. The other arguments hand each typed view or sub-binding from
        // its slot to FilterActivityBinding's fields in the order that constructor expects.
        super(bindingComponent, root, 9
            , (com.telmera.ve.databinding.CategoryFieldLayoutBinding) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.Button) bindings[9]
            , (android.widget.ScrollView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.telmera.ve.databinding.FilterViewedStatusBinding) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (com.telmera.ve.databinding.TriggerEventFieldLayoutBinding) bindings[13]
            );
        // Clears the tags that mapBindings used to find the views carrying binding expressions.
        // After this, those views are reached only through the fields.
        this.filterApplyButton.setTag(null);
        this.filterClassificationCollision.setTag(null);
        this.filterClassificationHarshDriving.setTag(null);
        this.filterClassificationLowRisk.setTag(null);
        this.filterClassificationNearMiss.setTag(null);
        this.filterClassificationRequested.setTag(null);
        this.filterCloseButton.setTag(null);
        this.filterResetButton.setTag(null);
        // Slot 0 is the root LinearLayout; it has no field in the base class, so it is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Ties the root view to this binding so the binding can later be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback11 = new com.telmera.ve.generated.callback.OnClickListener(this, 10);
        // Source ids run from 1 to 12, and each must have a case in _internalCallbackOnClick. For
        // example, the listener with id 5 goes on the category layout root and ends up calling
        // categoryFieldClicked.
        mCallback6 = new com.telmera.ve.generated.callback.OnClickListener(this, 5);
        mCallback2 = new com.telmera.ve.generated.callback.OnClickListener(this, 1);
        mCallback12 = new com.telmera.ve.generated.callback.OnClickListener(this, 11);
        mCallback9 = new com.telmera.ve.generated.callback.OnClickListener(this, 8);
        mCallback5 = new com.telmera.ve.generated.callback.OnClickListener(this, 4);
        mCallback13 = new com.telmera.ve.generated.callback.OnClickListener(this, 12);
        mCallback8 = new com.telmera.ve.generated.callback.OnClickListener(this, 7);
        mCallback4 = new com.telmera.ve.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.telmera.ve.generated.callback.OnClickListener(this, 9);
        mCallback7 = new com.telmera.ve.generated.callback.OnClickListener(this, 6);
        mCallback3 = new com.telmera.ve.generated.callback.OnClickListener(this, 2);
        // Comes last so that the first pass, driven by bit 0x400, finds the callbacks, the inverse
        // listeners and the child bindings already assigned when it attaches listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // The three included bindings are invalidated as well, so a full refresh also covers their
        // own views; a single requestRebind then schedules the combined pass.
        categoryFieldLayout.invalidateAll();
        triggersEventsFieldLayout.invalidateAll();
        filterViewedStatusLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while this binding has any dirty bit or any of the three included bindings
     * still has work. Own flags are checked under the lock and the children outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (categoryFieldLayout.hasPendingBindings()) {
            return true;
        }
        if (triggersEventsFieldLayout.hasPendingBindings()) {
            return true;
        }
        if (filterViewedStatusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing. Passing a
        // non-FilterViewModel object for BR.viewModel fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.telmera.ve.ui.filter.viewModel.FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telmera.ve.ui.filter.viewModel.FilterViewModel ViewModel) {
        // The field is stored before the bit is set, so any pass that sees 0x200 reads from the
        // new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is in every read mask, so the next pass fetches and re-registers all six
            // observables from the new model. The registrations on the previous model's
            // observables are replaced, or removed when the new read is null. With a null model,
            // every checkbox is shown unchecked and the requested one with visibility 0.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the three included bindings so they observe with the same lifecycle as
     * this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        categoryFieldLayout.setLifecycleOwner(lifecycleOwner);
        triggersEventsFieldLayout.setLifecycleOwner(lifecycleOwner);
        filterViewedStatusLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids are the first argument to updateRegistration in executeBindings: 0 requested, 2
     * near miss, 4 visibility, 5 collision, 6 harsh driving and 8 low risk. Ids 1, 3 and 7 are
     * routed to the trigger-event, viewed-status and category sub-bindings. A true return tells
     * the base class to schedule a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelRequestedCheckBoxState((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeTriggersEventsFieldLayout((com.telmera.ve.databinding.TriggerEventFieldLayoutBinding) object, fieldId);
            }
            case 2: {
                return onChangeViewModelNearMissCheckBoxState((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onChangeFilterViewedStatusLayout((com.telmera.ve.databinding.FilterViewedStatusBinding) object, fieldId);
            }
            case 4: {
                return onChangeViewModelRequestedVisibility((androidx.databinding.ObservableInt) object, fieldId);
            }
            case 5: {
                return onChangeViewModelCollisionCheckBoxState((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 6: {
                return onChangeViewModelHarshDrivingCheckBoxState((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 7: {
                return onChangeCategoryFieldLayout((com.telmera.ve.databinding.CategoryFieldLayoutBinding) object, fieldId);
            }
            case 8: {
                return onChangeViewModelLowRiskCheckBoxState((androidx.databinding.ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id an ObservableBoolean or ObservableInt reports when its value
     * is set. A notification under any other field id returns false and schedules nothing.
     */
    private boolean onChangeViewModelRequestedCheckBoxState(androidx.databinding.ObservableBoolean ViewModelRequestedCheckBoxState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the trigger-event sub-binding, marking bit 0x2.
     */
    private boolean onChangeTriggersEventsFieldLayout(com.telmera.ve.databinding.TriggerEventFieldLayoutBinding TriggersEventsFieldLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which makes the next pass re-read and re-apply only the near-miss checkbox
     * state.
     */
    private boolean onChangeViewModelNearMissCheckBoxState(androidx.databinding.ObservableBoolean ViewModelNearMissCheckBoxState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the viewed-status sub-binding, marking bit 0x8.
     */
    private boolean onChangeFilterViewedStatusLayout(com.telmera.ve.databinding.FilterViewedStatusBinding FilterViewedStatusLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10, which covers only the setVisibility call on the requested checkbox; its
     * checked state has a separate bit.
     */
    private boolean onChangeViewModelRequestedVisibility(androidx.databinding.ObservableInt ViewModelRequestedVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x20 for the collision checkbox state.
     */
    private boolean onChangeViewModelCollisionCheckBoxState(androidx.databinding.ObservableBoolean ViewModelCollisionCheckBoxState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x40 for the harsh-driving checkbox state.
     */
    private boolean onChangeViewModelHarshDrivingCheckBoxState(androidx.databinding.ObservableBoolean ViewModelHarshDrivingCheckBoxState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the category sub-binding, marking bit 0x80.
     */
    private boolean onChangeCategoryFieldLayout(com.telmera.ve.databinding.CategoryFieldLayoutBinding CategoryFieldLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x100 for the low-risk checkbox state.
     */
    private boolean onChangeViewModelLowRiskCheckBoxState(androidx.databinding.ObservableBoolean ViewModelLowRiskCheckBoxState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending work recorded in mDirtyFlags: it reads the needed observables, updates this
     * binding's views, then runs the three child bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A change arriving while this pass runs
        // sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element values
        boolean viewModelRequestedCheckBoxStateGet = false;
        boolean viewModelNearMissCheckBoxStateGet = false;
        int viewModelRequestedVisibilityGet = 0;
        boolean viewModelCollisionCheckBoxStateGet = false;
        boolean viewModelHarshDrivingCheckBoxStateGet = false;
        boolean viewModelLowRiskCheckBoxStateGet = false;
        // viewModel
        com.telmera.ve.ui.filter.viewModel.FilterViewModel viewModel = mViewModel;
        // viewModel.getRequestedCheckBoxState()
        androidx.databinding.ObservableBoolean viewModelRequestedCheckBoxState = null;
        // viewModel.getRequestedCheckBoxState().get()
        boolean viewModelRequestedCheckBoxStateGet1 = false;
        // viewModel.getRequestedCheckBoxState() != null
        boolean viewModelRequestedCheckBoxStateJavaLangObjectNull = false;
        // viewModel.getNearMissCheckBoxState()
        androidx.databinding.ObservableBoolean viewModelNearMissCheckBoxState = null;
        // viewModel.getNearMissCheckBoxState() != null
        boolean viewModelNearMissCheckBoxStateJavaLangObjectNull = false;
        // viewModel.getNearMissCheckBoxState().get()
        boolean viewModelNearMissCheckBoxStateGet1 = false;
        // viewModel.getRequestedVisibility()
        androidx.databinding.ObservableInt viewModelRequestedVisibility = null;
        // viewModel.getRequestedVisibility() != null
        boolean viewModelRequestedVisibilityJavaLangObjectNull = false;
        // viewModel.getRequestedVisibility().get()
        int viewModelRequestedVisibilityGet1 = 0;
        // viewModel.getCollisionCheckBoxState()
        androidx.databinding.ObservableBoolean viewModelCollisionCheckBoxState = null;
        // viewModel.getCollisionCheckBoxState() != null
        boolean viewModelCollisionCheckBoxStateJavaLangObjectNull = false;
        // viewModel.getCollisionCheckBoxState().get()
        boolean viewModelCollisionCheckBoxStateGet1 = false;
        // viewModel.getHarshDrivingCheckBoxState()
        androidx.databinding.ObservableBoolean viewModelHarshDrivingCheckBoxState = null;
        // viewModel.getHarshDrivingCheckBoxState() != null
        boolean viewModelHarshDrivingCheckBoxStateJavaLangObjectNull = false;
        // viewModel.getHarshDrivingCheckBoxState().get()
        boolean viewModelHarshDrivingCheckBoxStateGet1 = false;
        // viewModel.getLowRiskCheckBoxState()
        androidx.databinding.ObservableBoolean viewModelLowRiskCheckBoxState = null;
        // viewModel.getLowRiskCheckBoxState() != null
        boolean viewModelLowRiskCheckBoxStateJavaLangObjectNull = false;
        // viewModel.getLowRiskCheckBoxState().get()
        boolean viewModelLowRiskCheckBoxStateGet1 = false;

        // 0x775 is the union of every read mask below: 0x400, 0x200 and the six observable bits.
        // For example, a near-miss change sets only 0x4, so only the near-miss block runs and the
        // other locals keep their defaults. That is harmless because only the matching setChecked
        // call further down runs.
        if (((dirtyFlags & 0x775L) != 0)) {



                // 0x601 is full refresh, new view model or bit 0x1. The observable is re-read on
                // any of these, and updateRegistration moves this binding's listener for local id
                // 0 onto the object just read, or drops it when the read gave null.
                if (((dirtyFlags & 0x601L) != 0)) {

                        // read viewModel.getRequestedCheckBoxState()
                        viewModelRequestedCheckBoxState = viewModel != null ? viewModel.getRequestedCheckBoxState() : null;
                        updateRegistration(0, viewModelRequestedCheckBoxState);


                        // read viewModel.getRequestedCheckBoxState() != null
                        viewModelRequestedCheckBoxStateJavaLangObjectNull = (viewModelRequestedCheckBoxState) != (null);
                        if (viewModelRequestedCheckBoxStateJavaLangObjectNull) {




                            // read viewModel.getRequestedCheckBoxState().get()
                            viewModelRequestedCheckBoxStateGet1 = viewModelRequestedCheckBoxState.get();
                        }

                        // A null view model or null observable yields false, so the requested
                        // checkbox is shown unchecked.
                        viewModelRequestedCheckBoxStateGet = (viewModelRequestedCheckBoxStateJavaLangObjectNull) ? (viewModelRequestedCheckBoxStateGet1) : (false);
                }
                // Same read-and-register step for the near-miss state under local id 2, with mask
                // 0x604.
                if (((dirtyFlags & 0x604L) != 0)) {

                        // read viewModel.getNearMissCheckBoxState()
                        viewModelNearMissCheckBoxState = viewModel != null ? viewModel.getNearMissCheckBoxState() : null;
                        updateRegistration(2, viewModelNearMissCheckBoxState);


                        // read viewModel.getNearMissCheckBoxState() != null
                        viewModelNearMissCheckBoxStateJavaLangObjectNull = (viewModelNearMissCheckBoxState) != (null);
                        if (viewModelNearMissCheckBoxStateJavaLangObjectNull) {




                            // read viewModel.getNearMissCheckBoxState().get()
                            viewModelNearMissCheckBoxStateGet1 = viewModelNearMissCheckBoxState.get();
                        }

                        viewModelNearMissCheckBoxStateGet = (viewModelNearMissCheckBoxStateJavaLangObjectNull) ? (viewModelNearMissCheckBoxStateGet1) : (false);
                }
                // Reads the requested checkbox's visibility under local id 4, with mask 0x610.
                if (((dirtyFlags & 0x610L) != 0)) {

                        // read viewModel.getRequestedVisibility()
                        viewModelRequestedVisibility = viewModel != null ? viewModel.getRequestedVisibility() : null;
                        updateRegistration(4, viewModelRequestedVisibility);


                        // read viewModel.getRequestedVisibility() != null
                        viewModelRequestedVisibilityJavaLangObjectNull = (viewModelRequestedVisibility) != (null);
                        if (viewModelRequestedVisibilityJavaLangObjectNull) {




                            // read viewModel.getRequestedVisibility().get()
                            viewModelRequestedVisibilityGet1 = viewModelRequestedVisibility.get();
                        }

                        // Falls back to 0, which equals View.VISIBLE, so the requested checkbox
                        // stays shown when no value is available. A stored value of 8 (View.GONE)
                        // would hide it.
                        viewModelRequestedVisibilityGet = (viewModelRequestedVisibilityJavaLangObjectNull) ? (viewModelRequestedVisibilityGet1) : (0);
                }
                // Same read-and-register step for the collision state under local id 5, with mask
                // 0x620.
                if (((dirtyFlags & 0x620L) != 0)) {

                        // read viewModel.getCollisionCheckBoxState()
                        viewModelCollisionCheckBoxState = viewModel != null ? viewModel.getCollisionCheckBoxState() : null;
                        updateRegistration(5, viewModelCollisionCheckBoxState);


                        // read viewModel.getCollisionCheckBoxState() != null
                        viewModelCollisionCheckBoxStateJavaLangObjectNull = (viewModelCollisionCheckBoxState) != (null);
                        if (viewModelCollisionCheckBoxStateJavaLangObjectNull) {




                            // read viewModel.getCollisionCheckBoxState().get()
                            viewModelCollisionCheckBoxStateGet1 = viewModelCollisionCheckBoxState.get();
                        }

                        viewModelCollisionCheckBoxStateGet = (viewModelCollisionCheckBoxStateJavaLangObjectNull) ? (viewModelCollisionCheckBoxStateGet1) : (false);
                }
                // Same step for the harsh-driving state under local id 6, with mask 0x640.
                if (((dirtyFlags & 0x640L) != 0)) {

                        // read viewModel.getHarshDrivingCheckBoxState()
                        viewModelHarshDrivingCheckBoxState = viewModel != null ? viewModel.getHarshDrivingCheckBoxState() : null;
                        updateRegistration(6, viewModelHarshDrivingCheckBoxState);


                        // read viewModel.getHarshDrivingCheckBoxState() != null
                        viewModelHarshDrivingCheckBoxStateJavaLangObjectNull = (viewModelHarshDrivingCheckBoxState) != (null);
                        if (viewModelHarshDrivingCheckBoxStateJavaLangObjectNull) {




                            // read viewModel.getHarshDrivingCheckBoxState().get()
                            viewModelHarshDrivingCheckBoxStateGet1 = viewModelHarshDrivingCheckBoxState.get();
                        }

                        viewModelHarshDrivingCheckBoxStateGet = (viewModelHarshDrivingCheckBoxStateJavaLangObjectNull) ? (viewModelHarshDrivingCheckBoxStateGet1) : (false);
                }
                // Same step for the low-risk state under local id 8, with mask 0x700.
                if (((dirtyFlags & 0x700L) != 0)) {

                        // read viewModel.getLowRiskCheckBoxState()
                        viewModelLowRiskCheckBoxState = viewModel != null ? viewModel.getLowRiskCheckBoxState() : null;
                        updateRegistration(8, viewModelLowRiskCheckBoxState);


                        // read viewModel.getLowRiskCheckBoxState() != null
                        viewModelLowRiskCheckBoxStateJavaLangObjectNull = (viewModelLowRiskCheckBoxState) != (null);
                        if (viewModelLowRiskCheckBoxStateJavaLangObjectNull) {




                            // read viewModel.getLowRiskCheckBoxState().get()
                            viewModelLowRiskCheckBoxStateGet1 = viewModelLowRiskCheckBoxState.get();
                        }

                        viewModelLowRiskCheckBoxStateGet = (viewModelLowRiskCheckBoxStateJavaLangObjectNull) ? (viewModelLowRiskCheckBoxStateGet1) : (false);
                }
        }
        // Listeners are attached only on a full refresh, which means the first pass after
        // construction or a later invalidateAll. A new view model needs no reattachment because
        // the callbacks read mViewModel at click time.
        if ((dirtyFlags & 0x400L) != 0) {

            // The click target is the root view of the included category layout, not a view inside
            // it.
            this.categoryFieldLayout.getRoot().setOnClickListener(mCallback6);
            this.filterApplyButton.setOnClickListener(mCallback3);
            // Each checkbox gets both a click listener and, through setListeners, the inverse
            // listener for its checked state. CompoundButton toggles its state before calling the
            // click listener, so the ObservableBoolean already holds the new value when
            // classificationClicked runs.
            this.filterClassificationCollision.setOnClickListener(mCallback8);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.filterClassificationCollision, (android.widget.CompoundButton.OnCheckedChangeListener) (null), filterClassificationCollisionandroidCheckedAttrChanged);
            this.filterClassificationHarshDriving.setOnClickListener(mCallback10);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.filterClassificationHarshDriving, (android.widget.CompoundButton.OnCheckedChangeListener) (null), filterClassificationHarshDrivingandroidCheckedAttrChanged);
            this.filterClassificationLowRisk.setOnClickListener(mCallback11);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.filterClassificationLowRisk, (android.widget.CompoundButton.OnCheckedChangeListener) (null), filterClassificationLowRiskandroidCheckedAttrChanged);
            this.filterClassificationNearMiss.setOnClickListener(mCallback9);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.filterClassificationNearMiss, (android.widget.CompoundButton.OnCheckedChangeListener) (null), filterClassificationNearMissandroidCheckedAttrChanged);
            this.filterClassificationRequested.setOnClickListener(mCallback12);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.filterClassificationRequested, (android.widget.CompoundButton.OnCheckedChangeListener) (null), filterClassificationRequestedandroidCheckedAttrChanged);
            // Close, reset and the two date layouts get plain click callbacks with no state
            // binding.
            this.filterCloseButton.setOnClickListener(mCallback2);
            this.filterResetButton.setOnClickListener(mCallback13);
            this.fromDateLayout.setOnClickListener(mCallback4);
            this.toDateLayout.setOnClickListener(mCallback5);
            this.triggersEventsFieldLayout.getRoot().setOnClickListener(mCallback7);
        }
        // 0x600 means full refresh or new view model; the three included bindings then receive the
        // same view model reference.
        if ((dirtyFlags & 0x600L) != 0) {

            this.categoryFieldLayout.setViewModel(viewModel);
            this.filterViewedStatusLayout.setViewModel(viewModel);
            this.triggersEventsFieldLayout.setViewModel(viewModel);
        }
        // CompoundButtonBindingAdapter.setChecked leaves a box alone when it already has the
        // requested state. A value echoed back after an inverse listener's write therefore does
        // not fire the checked-change listener again.
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterClassificationCollision, viewModelCollisionCheckBoxStateGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterClassificationHarshDriving, viewModelHarshDrivingCheckBoxStateGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterClassificationLowRisk, viewModelLowRiskCheckBoxStateGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterClassificationNearMiss, viewModelNearMissCheckBoxStateGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterClassificationRequested, viewModelRequestedCheckBoxStateGet);
        }
        // The requested checkbox also has its visibility driven from the view model, using the
        // value worked out above.
        if ((dirtyFlags & 0x610L) != 0) {

            this.filterClassificationRequested.setVisibility(viewModelRequestedVisibilityGet);
        }
        // Child bindings run after this binding's own views are updated, so a view model handed to
        // them under 0x600 is in place before their own pass runs.
        executeBindingsOn(categoryFieldLayout);
        executeBindingsOn(triggersEventsFieldLayout);
        executeBindingsOn(filterViewedStatusLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.telmera.ve.ui.filter.viewModel.FilterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel at click time, so clicks after setViewModel reach the new model and
        // clicks while it is null do nothing. Ids 7 to 11, the five classification checkboxes, all
        // call classificationClicked. Ids 1 to 6 and 12 map to close, apply, the from-date and
        // to-date selectors, the category and trigger-event fields, and reset.
        switch(sourceId) {
            // Id 1 comes from mCallback2, attached to filterCloseButton.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.close()
                    viewModel.close();
                }
                break;
            }
            // Id 10 comes from mCallback11, attached to the low-risk checkbox.
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.classificationClicked()
                    viewModel.classificationClicked();
                }
                break;
            }
            // Id 5 comes from mCallback6, attached to the category layout's root view.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.categoryFieldClicked()
                    viewModel.categoryFieldClicked();
                }
                break;
            }
            // Id 2 comes from mCallback3, attached to filterApplyButton.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.apply()
                    viewModel.apply();
                }
                break;
            }
            // Id 11 comes from mCallback12, attached to the requested checkbox.
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.classificationClicked()
                    viewModel.classificationClicked();
                }
                break;
            }
            // Id 8 comes from mCallback9, attached to the near-miss checkbox.
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.classificationClicked()
                    viewModel.classificationClicked();
                }
                break;
            }
            // Id 4 comes from mCallback5, attached to toDateLayout.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openToDateSelector()
                    viewModel.openToDateSelector();
                }
                break;
            }
            // Id 12 comes from mCallback13, attached to filterResetButton.
            case 12: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.reset()
                    viewModel.reset();
                }
                break;
            }
            // Id 7 comes from mCallback8, attached to the collision checkbox.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.classificationClicked()
                    viewModel.classificationClicked();
                }
                break;
            }
            // Id 3 comes from mCallback4, attached to fromDateLayout.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openFromDateSelector()
                    viewModel.openFromDateSelector();
                }
                break;
            }
            // Id 9 comes from mCallback10, attached to the harsh-driving checkbox.
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.classificationClicked()
                    viewModel.classificationClicked();
                }
                break;
            }
            // Id 6 comes from mCallback7, attached to the trigger-event layout's root view.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.triggerEventFieldClicked()
                    viewModel.triggerEventFieldClicked();
                }
                break;
            }
        }
    }
}
