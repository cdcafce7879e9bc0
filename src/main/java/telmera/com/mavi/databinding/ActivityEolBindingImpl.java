/*
 * Concrete binding for activity_eol. It maps the inflated view tree into an array of slots, passes
 * the views to its superclass and sets up two click listeners that forward to the EolActivity held
 * in mUi. mDirtyFlags is the shared state and is guarded by synchronized(this). setUi sets bit
 * 0x1, invalidateAll sets 0x2, and executeBindings takes and clears both bits but attaches
 * listeners only when 0x2 is set. A click comes back through _internalCallbackOnClick with the
 * source id that was given when the listener was created.
 */
package telmera.com.mavi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmera.mavi.activity.EolActivity;

import telmera.com.mavi.BR;
import telmera.com.mavi.R;
import telmera.com.mavi.generated.callback.OnClickListener;

public class ActivityEolBindingImpl extends ActivityEolBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id get slots 3 to 6. The constructor reads slots 0 to 2 for container,
        // updateButton and checkWhatsNewText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleMessage, 3);
        sViewsWithIds.put(R.id.backgroundImage, 4);
        sViewsWithIds.put(R.id.halfwayGuideline, 5);
        sViewsWithIds.put(R.id.centralMessage, 6);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ActivityEolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the slot count, covering indexes 0 to 6 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        // The tags used to find these views are set back to null once they are mapped. setRootTag
        // records this binding on the root.
        this.checkWhatsNewText.setTag(null);
        this.container.setTag(null);
        this.updateButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It replaces any pending 0x1 bit and leaves
                // only the bit that re-attaches the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.ui is accepted, and any other id returns false. A value of another type makes
        // the cast throw ClassCastException.
        if (BR.ui == variableId) {
            setUi((EolActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable EolActivity Ui) {
        // The field is written before the flag and the notification, so any rebind that follows
        // reads the new ui. executeBindings reads nothing from 0x1, so this flag only marks work
        // as pending.
        super.mUi = Ui;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ui);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setUi that runs during binding
            // sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EolActivity ui = mUi;
        // Listeners read mUi when a click happens, not here. Swapping ui therefore needs no new
        // listeners, and only 0x2 sets them.
        if ((dirtyFlags & 0x2L) != 0) {

            this.checkWhatsNewText.setOnClickListener(mCallback7);
            this.updateButton.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                EolActivity ui = mUi;
                // mUi is read once into a local, so the null check and the call below use the same
                // reference.
                boolean uiJavaLangObjectNull = false;



                uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {


                    // When no ui is set, the click does nothing.
                    ui.updateApp();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                EolActivity ui = mUi;
                boolean uiJavaLangObjectNull = false;



                uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {


                    // Source id 2 comes from mCallback7, which is set on checkWhatsNewText.
                    ui.showWhatsNew();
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
