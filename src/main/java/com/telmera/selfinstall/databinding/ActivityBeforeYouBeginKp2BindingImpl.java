/*
 * Implements the KP2 before-you-begin binding: it maps the inflated views into an array, stores
 * them, and routes clicks on the back arrow, skip and next buttons to the view model. A single
 * mDirtyFlags word records pending work, with bit 0x1 set when a view model is assigned and bit
 * 0x2 set on full invalidation. executeBindings clears the word and attaches the three click
 * listeners only when 0x2 was set. The listeners do not capture the model; each click reads
 * mViewModel at that moment, so replacing the model needs no listener rebinding.
 */
package com.telmera.selfinstall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmera.selfinstall.BR;
import com.telmera.selfinstall.R;

public class ActivityBeforeYouBeginKp2BindingImpl extends ActivityBeforeYouBeginKp2Binding implements com.telmera.selfinstall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives views found by id fixed slots 4 to 9 of the bindings array. Slots 0 to 3 hold the
     * root, the back arrow, the skip button and the next button, which are found by their layout
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.install_guide_title, 4);
        sViewsWithIds.put(R.id.video_view_portrait, 5);
        sViewsWithIds.put(R.id.descriptionTextView1, 6);
        sViewsWithIds.put(R.id.id_potrait_view_group, 7);
        sViewsWithIds.put(R.id.buttonContainer, 8);
        sViewsWithIds.put(R.id.video_view_landscape, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback67;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback66;

    public ActivityBeforeYouBeginKp2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of array slots, covering indices 0 to 9 read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBeforeYouBeginKp2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched. Slot indices must
        // agree with sViewsWithIds and the layout tags; for example, slot 5 is the PlayerView
        // under R.id.video_view_portrait.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[9]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[5]
            );
        // Clears the tags that marked these views for mapping, now that each view is held in a
        // field.
        this.activityInstallGuideBackArrow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.placementNextButton.setTag(null);
        this.placementSkipButton.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback67 = new com.telmera.selfinstall.generated.callback.OnClickListener(this, 2);
        // Source ids tie each listener to a case in _internalCallbackOnClick: mCallback67 carries
        // 2 (skip), mCallback68 carries 3 (next) and mCallback66 carries 1 (back), matching how
        // executeBindings attaches them.
        mCallback68 = new com.telmera.selfinstall.generated.callback.OnClickListener(this, 3);
        mCallback66 = new com.telmera.selfinstall.generated.callback.OnClickListener(this, 1);
        // Replaces the initial all-ones flags with 0x2 and schedules a rebind, so the first
        // executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, and it is the only bit executeBindings acts
                // on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, including 0x1 from setViewModel, even
            // though that bit alone changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged. A non-null value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.telmera.selfinstall.ui.kp2Flow.beforeYouBegin.BeforeYouBeginKP2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telmera.selfinstall.ui.kp2Flow.beforeYouBegin.BeforeYouBeginKP2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing sets 0x1 without clearing 0x2, so a full rebind that is already pending is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks that viewModel changed, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are registered, so a field change never
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so bits set while this pass runs are
            // kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telmera.selfinstall.ui.kp2Flow.beforeYouBegin.BeforeYouBeginKP2ViewModel viewModel = mViewModel;
        // Only bit 0x2 is tested. After setViewModel alone (flags 0x1) no view changes, because
        // clicks read the model when they happen.
        if ((dirtyFlags & 0x2L) != 0) {

            this.activityInstallGuideBackArrow.setOnClickListener(mCallback66);
            this.placementNextButton.setOnClickListener(mCallback68);
            this.placementSkipButton.setOnClickListener(mCallback67);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telmera.selfinstall.ui.kp2Flow.beforeYouBegin.BeforeYouBeginKP2ViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // While mViewModel is null, clicks are ignored; a model set later takes effect on the next
        // click without any rebind.
        if (viewModelJavaLangObjectNull) {




            // Example: tapping the skip button fires mCallback67 with source id 2, which calls
            // navigateSkip. Ids outside 1 to 3 match no case and do nothing.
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
