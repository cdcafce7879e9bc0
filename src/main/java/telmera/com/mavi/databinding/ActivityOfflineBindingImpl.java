/*
 * Binds activity_offline so that the minimise button calls OfflineActivity.minimiseButtonClick
 * through one OnClickListener with source id 1. The constructor maps the root's view tree into a
 * six-slot array, hands the slots to the superclass, then marks the bindings dirty and requests a
 * rebind. The later executeBindings pass attaches the listener. mDirtyFlags is shared between the
 * setters and that pass and is only read or written inside synchronized(this). A click comes back
 * through _internalCallbackOnClick, which reads mUi at click time, so a setUi after the listener
 * is attached takes effect without another rebind.
 */
package telmera.com.mavi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmera.mavi.activity.OfflineActivity;

import telmera.com.mavi.BR;
import telmera.com.mavi.R;
import telmera.com.mavi.generated.callback.OnClickListener;

public class ActivityOfflineBindingImpl extends ActivityOfflineBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots 2 to 5 to views that are found by id; slots 0 and 1, container and
        // minimiseButton, are not listed and are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleMessage, 2);
        sViewsWithIds.put(R.id.backgroundImage, 3);
        sViewsWithIds.put(R.id.halfwayGuideline, 4);
        sViewsWithIds.put(R.id.centralMessage, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ActivityOfflineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size, one slot for each view field; the slot numbers must match both
        // sViewsWithIds and the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityOfflineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find these two views, so the tags no longer hold
        // binding data.
        this.container.setTag(null);
        this.minimiseButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        // Schedules the first executeBindings, which is the only place minimiseButton gets its
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops the all-ones starting value and any pending
                // ui bit, leaving only the 0x2 bit that executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x1 bit alone after setUi, even though
            // executeBindings does nothing for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and reports false.
        if (BR.ui == variableId) {
            setUi((OfflineActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable OfflineActivity Ui) {
        // Stored before the flag is set, so a rebind that follows sees the new activity.
        super.mUi = Ui;
        synchronized(this) {
            // The 0x1 bit by itself does not reattach the listener; it only marks a pending
            // binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ui);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so a setter that runs during the pass
            // sets fresh bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        OfflineActivity ui = mUi;
        // True only after invalidateAll, at construction or on an explicit call, so the listener
        // is attached once rather than on every setUi.
        if ((dirtyFlags & 0x2L) != 0) {

            this.minimiseButton.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 belongs to mCallback8; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                OfflineActivity ui = mUi;
                boolean uiJavaLangObjectNull = false;



                // A click before setUi, or after setUi(null), is ignored instead of throwing.
                uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {


                    ui.minimiseButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ui
        flag 1 (0x2L): null
    flag mapping end*/
}
