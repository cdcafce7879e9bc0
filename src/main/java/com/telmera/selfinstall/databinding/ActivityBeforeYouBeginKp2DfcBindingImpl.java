/*
 * Implements the DFC before-you-begin binding: the constructor maps nine views into an array,
 * stores them, and creates three click listeners for the back arrow, skip and next buttons.
 * Pending work is tracked in mDirtyFlags, where 0x1 marks a newly assigned view model and 0x2
 * marks a full invalidation. executeBindings clears the flags and attaches the listeners only when
 * 0x2 was set. Each click reads mViewModel at that moment and calls one of its navigation methods,
 * so changing the model needs no rebinding.
 */
package com.telmera.selfinstall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmera.selfinstall.BR;
import com.telmera.selfinstall.R;

public class ActivityBeforeYouBeginKp2DfcBindingImpl extends ActivityBeforeYouBeginKp2DfcBinding implements com.telmera.selfinstall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives views found by id fixed slots 4 to 8. Slots 0 to 3 hold the root, the back arrow, the
     * skip button and the next button, which are found by their layout tags, so the array has 9
     * entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.install_guide_title, 4);
        sViewsWithIds.put(R.id.image_view, 5);
        sViewsWithIds.put(R.id.descriptionTextView1, 6);
        sViewsWithIds.put(R.id.id_potrait_view_group, 7);
        sViewsWithIds.put(R.id.buttonContainer, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback61;
    private final android.view.View.OnClickListener mCallback62;
    private final android.view.View.OnClickListener mCallback60;

    public ActivityBeforeYouBeginKp2DfcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, covering indices 0 to 8 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBeforeYouBeginKp2DfcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched. The index order
        // must match sViewsWithIds and the layout tags; for example, slot 5 is the ImageView under
        // R.id.image_view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        // Clears the mapping tags from the views that are now held in fields.
        this.activityInstallGuideBackArrow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.placementNextButton.setTag(null);
        this.placementSkipButton.setTag(null);
        // Attaches this binding to the root view so the binding can be retrieved from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback61 = new com.telmera.selfinstall.generated.callback.OnClickListener(this, 2);
        // Source ids tie each listener to a case in _internalCallbackOnClick: mCallback61 carries
        // 2 (skip), mCallback62 carries 3 (next) and mCallback60 carries 1 (back).
        mCallback62 = new com.telmera.selfinstall.generated.callback.OnClickListener(this, 3);
        mCallback60 = new com.telmera.selfinstall.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x2 and requests a rebind, so the first
        // executeBindings wires up the click listeners.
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
            // Any set bit counts as pending, even 0x1 alone, although executeBindings changes no
            // view for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel and returns false for every other id. A value of another type
        // fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.telmera.selfinstall.ui.kp2DFC.beforeYouBegin.BeforeYouBeginKp2DFCViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telmera.selfinstall.ui.kp2DFC.beforeYouBegin.BeforeYouBeginKp2DFCViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps any pending 0x2, so assigning a model never cancels a full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, this always returns false and never triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps any bits set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telmera.selfinstall.ui.kp2DFC.beforeYouBegin.BeforeYouBeginKp2DFCViewModel viewModel = mViewModel;
        // Listeners are set only on full invalidation. After setViewModel alone (flags 0x1),
        // nothing here changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.activityInstallGuideBackArrow.setOnClickListener(mCallback60);
            this.placementNextButton.setOnClickListener(mCallback62);
            this.placementSkipButton.setOnClickListener(mCallback61);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telmera.selfinstall.ui.kp2DFC.beforeYouBegin.BeforeYouBeginKp2DFCViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null model turns every click into a no-op; once a model is set, the next click uses
        // it.
        if (viewModelJavaLangObjectNull) {




            // Example: the next button carries mCallback62 with id 3, so a tap calls
            // navigateForward. Unknown ids match no case.
            switch(sourceId) {
                case 2: {

                    viewModel.navigateSkip();
                    break;
                }
                case 3: {

                    viewModel.navigateForward();
                    break;
                }
                case 1: {

                    viewModel.navigateBack();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
