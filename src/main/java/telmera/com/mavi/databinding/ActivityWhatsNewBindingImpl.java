/*
 * Binds activity_whats_new so that closeButton calls WhatsNewActivity.closeButtonClick and
 * updateButton calls updateApp, through two OnClickListeners with source ids 1 and 2. The
 * constructor maps a five-slot view array, stores the views, creates both listeners, then marks
 * the bindings dirty and requests a rebind. executeBindings attaches both listeners in that pass.
 * mDirtyFlags is guarded by synchronized(this) and shared by setUi, invalidateAll and the rebind
 * pass. Each click reads mUi when it happens, so changing the activity later needs no rebind.
 */
package telmera.com.mavi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmera.mavi.activity.WhatsNewActivity;

import telmera.com.mavi.BR;
import telmera.com.mavi.R;
import telmera.com.mavi.generated.callback.OnClickListener;

public class ActivityWhatsNewBindingImpl extends ActivityWhatsNewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are found by id; slots 0 to 2 (container, closeButton, updateButton) are
        // found through binding tags and are absent here.
        sViewsWithIds.put(R.id.titleMessage, 3);
        sViewsWithIds.put(R.id.whatsNewText, 4);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ActivityWhatsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count, one for each view field; the slot indices must agree with
        // sViewsWithIds and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWhatsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, matching an onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags on the three tagged views once mapping has found them.
        this.closeButton.setTag(null);
        this.container.setTag(null);
        this.updateButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 2);
        // Runs only after both listeners exist, so the first executeBindings can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x2, the only bit that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending for any set bit, including just the ui bit after setUi.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids are refused with false and change nothing.
        if (BR.ui == variableId) {
            setUi((WhatsNewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable WhatsNewActivity Ui) {
        // Assigned first, so a rebind or click that follows sees this activity.
        super.mUi = Ui;
        synchronized(this) {
            // This bit alone leads executeBindings to change nothing, because the listeners
            // already read mUi themselves.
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
            // Reads and clears the flags under the lock, so bits set during the pass stay for the
            // next one.
            mDirtyFlags = 0;
        }
        WhatsNewActivity ui = mUi;
        // Set only by invalidateAll, so both listeners are attached together and once per
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback9);
            this.updateButton.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 2 are the ids given to mCallback9 and mCallback10; other ids fall through.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                WhatsNewActivity ui = mUi;
                boolean uiJavaLangObjectNull = false;



                // Ignores a close click while no activity is set.
                uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {


                    ui.closeButtonClick();
                }
                break;
            }
            // The update button's listener, created with id 2.
            case 2: {
                // localize variables for thread safety
                WhatsNewActivity ui = mUi;
                boolean uiJavaLangObjectNull = false;



                // Ignores an update click while mUi is null.
                uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {


                    ui.updateApp();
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
