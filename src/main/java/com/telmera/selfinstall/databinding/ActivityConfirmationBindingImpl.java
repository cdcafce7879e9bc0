/*
 * Connects the confirmation screen's layout to a ConfirmationViewModel. The public constructor has
 * mapBindings fill a 31-slot array from the root view, and the private constructor casts those
 * slots into the base class fields, registers the two included layouts and asks for a first
 * rebind. Five click listeners each carry a source number, and taps come back through
 * _internalCallbackOnClick to one of the view model's actions. Dirty state is kept in mDirtyFlags
 * under the instance lock: setters and include-change callbacks OR bits in, and executeBindings
 * takes the bits, clears them, wires listeners when needed and then flushes both includes.
 */
package com.telmera.selfinstall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmera.selfinstall.BR;
import com.telmera.selfinstall.R;
import com.telmera.selfinstall.generated.callback.OnClickListener;

public class ActivityConfirmationBindingImpl extends ActivityConfirmationBinding implements com.telmera.selfinstall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 31 here matches the slot count passed to mapBindings. Slot 1 (the ConstraintLayout)
        // hosts both includes, and they are placed in slots 7 and 8 in the order of the two
        // arrays.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, 
            new String[] {"layout_confirm_vehicle", "layout_confirmation_dfc_camera"},
            new int[] {7, 8},
            new int[] {com.telmera.selfinstall.R.layout.layout_confirm_vehicle,
                com.telmera.selfinstall.R.layout.layout_confirmation_dfc_camera});
        // Gives slots 9 through 30 to views found by resource id. Slots 0 to 8 are filled without
        // this map, and for the plain views among them the constructor later clears the tag with
        // setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageConfirmationScreenshot, 9);
        sViewsWithIds.put(R.id.textConfirmationTitle, 10);
        sViewsWithIds.put(R.id.textConfirmationSubtitle, 11);
        sViewsWithIds.put(R.id.textConfirmationScanStep, 12);
        sViewsWithIds.put(R.id.textConfirmationPairingMessage, 13);
        sViewsWithIds.put(R.id.viewConfirmatinonHorizontalSeparator, 14);
        sViewsWithIds.put(R.id.imageConfirmationVehicle, 15);
        sViewsWithIds.put(R.id.viewConfirmationVerticalSeparator, 16);
        sViewsWithIds.put(R.id.imageConfirmationPair, 17);
        sViewsWithIds.put(R.id.imageConfirmationCamera, 18);
        sViewsWithIds.put(R.id.textConfirmationLabel, 19);
        sViewsWithIds.put(R.id.textConfirmationSerialNumberLabel, 20);
        sViewsWithIds.put(R.id.textConfirmationSerialNumber, 21);
        sViewsWithIds.put(R.id.progressBarConfirmation, 22);
        sViewsWithIds.put(R.id.confirmViewInitialGroup, 23);
        sViewsWithIds.put(R.id.confirmationFinishedGroup, 24);
        sViewsWithIds.put(R.id.imageConfirmationTick, 25);
        sViewsWithIds.put(R.id.textConfirmationCongratulationTitle, 26);
        sViewsWithIds.put(R.id.textConfirmationCongratulationDetail, 27);
        sViewsWithIds.put(R.id.imageConfirmationFinishedVehicle, 28);
        sViewsWithIds.put(R.id.textConfirmationFinishedId, 29);
        sViewsWithIds.put(R.id.textConfirmationFinishedLabel, 30);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Slot 1, the ConstraintLayout that holds both includes. In this class it is only used so that
     * its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each listener's number is the sourceId that _internalCallbackOnClick switches on. 1 (back
     * arrow) and 2 (back text) call navigateBack, 3 calls makeAssignment, 4 calls addNewCamera and
     * 5 calls finish.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the view tree under root and returns the slot array that the private
     * constructor unpacks.
     */
    public ActivityConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 and 1 for the two included bindings, which are the
        // cases handled in onFieldChange. The casts must follow the base constructor's parameter
        // order. For example, swapping slots 7 and 8 would throw ClassCastException, because the
        // vehicle include sits in slot 7 and the camera include in slot 8.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[15]
            , (com.telmera.selfinstall.databinding.LayoutConfirmationDfcCameraBinding) bindings[8]
            , (com.telmera.selfinstall.databinding.LayoutConfirmVehicleBinding) bindings[7]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            );
        this.addNewCameraButton.setTag(null);
        this.buttonConfirmationFinished.setTag(null);
        this.imageConfirmationBackArrow.setTag(null);
        // Registers each include with this binding, so a rebind the include asks for is driven
        // through this one.
        setContainedBinding(this.layoutConfirmationDfcCamera);
        setContainedBinding(this.layoutVehicleDetail);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textConfirmationActivateCamera.setTag(null);
        this.textConfirmationBackNav.setTag(null);
        // Stores this binding on the root view so that bind(view) can find it later instead of
        // building a second one.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Comes last so every field and listener exists before the first rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x8, which is the bit that makes
                // executeBindings attach the click listeners. The includes are reset by their own
                // invalidateAll calls.
                mDirtyFlags = 0x8L;
        }
        layoutVehicleDetail.invalidateAll();
        layoutConfirmationDfcCamera.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock first, then asks each include. Work
        // pending in either include counts as pending here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutVehicleDetail.hasPendingBindings()) {
            return true;
        }
        if (layoutConfirmationDfcCamera.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the
        // variable doesn't belong to this layout. A value of the wrong type fails at the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.telmera.selfinstall.ui.confirmation.ConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telmera.selfinstall.ui.confirmation.ConfirmationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model as changed. executeBindings tests only 0x8, so this bit
            // alone does not rewire the listeners; they read mViewModel at tap time anyway.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the @Bindable getViewModel before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes so that their lifecycle-aware observers follow
        // this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutVehicleDetail.setLifecycleOwner(lifecycleOwner);
        layoutConfirmationDfcCamera.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is layoutConfirmationDfcCamera and field 1 is layoutVehicleDetail. A true return
        // means a dirty bit was set and a rebind should follow; any other field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutConfirmationDfcCamera((com.telmera.selfinstall.databinding.LayoutConfirmationDfcCameraBinding) object, fieldId);
            case 1 :
                return onChangeLayoutVehicleDetail((com.telmera.selfinstall.databinding.LayoutConfirmVehicleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutConfirmationDfcCamera(com.telmera.selfinstall.databinding.LayoutConfirmationDfcCameraBinding LayoutConfirmationDfcCamera, int fieldId) {
        // Only a whole-binding change (BR._all) marks bit 0x1. Narrower field ids leave the flags
        // alone and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVehicleDetail(com.telmera.selfinstall.databinding.LayoutConfirmVehicleBinding LayoutVehicleDetail, int fieldId) {
        // Same rule as for the camera include, but it sets bit 0x2.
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
        // Takes the bits and clears them in one locked step, so a change that arrives during this
        // pass sets new bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telmera.selfinstall.ui.confirmation.ConfirmationViewModel viewModel = mViewModel;
        // After the constructor the flags are 0x8, so the listeners are attached once. A later
        // setViewModel leaves only 0x4, and 0x4 & 0x8 is 0, so this block is skipped.
        if ((dirtyFlags & 0x8L) != 0) {
            this.addNewCameraButton.setOnClickListener(mCallback4);
            this.buttonConfirmationFinished.setOnClickListener(mCallback5);
            this.imageConfirmationBackArrow.setOnClickListener(mCallback1);
            this.textConfirmationActivateCamera.setOnClickListener(mCallback3);
            this.textConfirmationBackNav.setOnClickListener(mCallback2);
        }
        // Both includes are flushed on every pass, whatever bits were set, and each one checks its
        // own dirty state.
        executeBindingsOn(layoutVehicleDetail);
        executeBindingsOn(layoutConfirmationDfcCamera);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local once, so a setViewModel(null) from another
        // thread between the null check and the call can't cause a NullPointerException. While no
        // view model is set, a tap does nothing.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.telmera.selfinstall.ui.confirmation.ConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.addNewCamera();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telmera.selfinstall.ui.confirmation.ConfirmationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.navigateBack();
                }
                break;
            }
            // The back text (2) and the back arrow (1) lead to the same navigateBack call.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.telmera.selfinstall.ui.confirmation.ConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.navigateBack();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telmera.selfinstall.ui.confirmation.ConfirmationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.finish();
                }
                break;
            }
            // The activate-camera button, which calls makeAssignment rather than a method named
            // after the button.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.telmera.selfinstall.ui.confirmation.ConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.makeAssignment();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutConfirmationDfcCamera
        flag 1 (0x2L): layoutVehicleDetail
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
