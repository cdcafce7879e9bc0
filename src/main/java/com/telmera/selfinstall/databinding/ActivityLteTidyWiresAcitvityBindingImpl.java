/*
 * Concrete tidy-wires binding. An 11-slot array is filled by mapBindings: the id table covers
 * slots 4 to 10, and the tagged views occupy slots 0 to 3. The private constructor passes those
 * slots to the superclass. It also creates three click callbacks with source ids 1 to 3.
 * executeBindings attaches them only when bit 0x2 is set in mDirtyFlags, and invalidateAll sets
 * that bit. A click returns through _internalCallbackOnClick, which reads the current view model
 * and navigates back or forward. Every read and write of mDirtyFlags is done under
 * synchronized(this).
 */
package com.telmera.selfinstall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmera.selfinstall.BR;
import com.telmera.selfinstall.R;

public class ActivityLteTidyWiresAcitvityBindingImpl extends ActivityLteTidyWiresAcitvityBinding implements com.telmera.selfinstall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Views not listed here
        // (slots 0 to 3) are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tidy_away_wires_title, 4);
        sViewsWithIds.put(R.id.tidy_away_cables_detail, 5);
        sViewsWithIds.put(R.id.scan_step, 6);
        sViewsWithIds.put(R.id.tidy_wires_image, 7);
        sViewsWithIds.put(R.id.learn_more_text, 8);
        sViewsWithIds.put(R.id.windshield_learn_more_question_mark, 9);
        sViewsWithIds.put(R.id.tidy_wires_footer, 10);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback20;

    public ActivityLteTidyWiresAcitvityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the highest index used, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLteTidyWiresAcitvityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the tag that was used to locate this view, now that the reference is held in a
        // field.
        this.activityCameraIdentifiedBackArrow.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewAlignCameraBackNav.setTag(null);
        this.tidyWiresNextButton.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback21 = new com.telmera.selfinstall.generated.callback.OnClickListener(this, 3);
        mCallback19 = new com.telmera.selfinstall.generated.callback.OnClickListener(this, 1);
        mCallback20 = new com.telmera.selfinstall.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x2 and requests a rebind, so the first executeBindings pass attaches all three
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x2 rather than OR-ing, so a pending view-model bit is
                // dropped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means work is pending until executeBindings resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing. A
        // value of the wrong type throws ClassCastException on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.telmera.selfinstall.ui.tidyWires.TidyWiresViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telmera.selfinstall.ui.tidyWires.TidyWiresViewModel ViewModel) {
        // The field is written before the rebind request, so a click handled after this line
        // already sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever needs
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means bits set during this pass wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telmera.selfinstall.ui.tidyWires.TidyWiresViewModel viewModel = mViewModel;
        // Example: after invalidateAll the flags are 0x2, so listeners are set. After setViewModel
        // alone they are 0x1, and no view is touched, because clicks read mViewModel when they
        // fire.
        if ((dirtyFlags & 0x2L) != 0) {

            this.activityCameraIdentifiedBackArrow.setOnClickListener(mCallback19);
            this.textviewAlignCameraBackNav.setOnClickListener(mCallback20);
            this.tidyWiresNextButton.setOnClickListener(mCallback21);
        }
    }
    /**
     * Reads mViewModel once into a local, so each case tests and calls the same reference. With a
     * null model a click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.telmera.selfinstall.ui.tidyWires.TidyWiresViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.navigateForward();
                }
                break;
            }
            // Source ids 1 and 2 both lead to navigateBack, so the arrow and the back-nav text
            // behave the same.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.navigateBack();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.navigateBack();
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
