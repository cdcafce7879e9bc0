/*
 * Data binding for the new-version screen. It takes the layout's eight views, exposes them through
 * its ActivityNewVersionBinding base and routes clicks on the close, update and what's-new views
 * to the NewVersionActivity set as the ui variable. Two dirty bits govern rebinding. Bit 0x2, set
 * by invalidateAll, makes executeBindings attach the three click listeners. Bit 0x1 marks a new
 * ui. The listeners read mUi when clicked, so a ui set after the first bind still takes effect,
 * and clicks made before any ui is set do nothing.
 */
package telmera.com.mavi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmera.mavi.activity.NewVersionActivity;

import telmera.com.mavi.BR;
import telmera.com.mavi.R;
import telmera.com.mavi.generated.callback.OnClickListener;

/**
 * It is also the OnClickListener.Listener that the three callback objects report to, each tagged
 * with its source id.
 */
public class ActivityNewVersionBindingImpl extends ActivityNewVersionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the four views that have ids but no bindings to their slots in the bindings array.
        // Slots 0 to 3 come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleMessage, 4);
        sViewsWithIds.put(R.id.halfwayGuideline, 5);
        sViewsWithIds.put(R.id.backgroundImage, 6);
        sViewsWithIds.put(R.id.centralMessage, 7);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityNewVersionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: slots 0 to 7, one per view handed to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNewVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields; onFieldChange accordingly always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[2]
            );
        // Clears the tags that were used to find these views during mapping. setRootTag then ties
        // the root to this binding.
        this.checkWhatsNewText.setTag(null);
        this.closeButton.setTag(null);
        this.container.setTag(null);
        this.updateButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        // Each callback carries the source id that _internalCallbackOnClick switches on: 1 is
        // close, 2 is update and 3 is what's new.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Sets 0x2 and schedules a rebind, so the listeners are attached on the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. executeBindings does
                // nothing for 0x1 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, between a change and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.ui (1) is accepted, and any other id returns false. A value that is not a
        // NewVersionActivity throws ClassCastException at the cast.
        if (BR.ui == variableId) {
            setUi((NewVersionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUi(@Nullable NewVersionActivity Ui) {
        // The ui is stored before the bit is set, so clicks use it at once, even before the rebind
        // runs.
        super.mUi = Ui;
        synchronized(this) {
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
            // Reads and clears the flags under the lock. A change made during binding sets bits
            // for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewVersionActivity ui = mUi;
        // Listeners are attached only on 0x2. A change of ui alone (0x1) needs no new listeners,
        // because they read mUi at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.checkWhatsNewText.setOnClickListener(mCallback3);
            this.closeButton.setOnClickListener(mCallback1);
            this.updateButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: a tap on the update button arrives with sourceId 2 and calls ui.updateApp(). An
        // unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                NewVersionActivity ui = mUi;
                boolean uiJavaLangObjectNull = false;



                uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {


                    ui.closeButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                NewVersionActivity ui = mUi;
                boolean uiJavaLangObjectNull = false;



                uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {


                    ui.updateApp();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                NewVersionActivity ui = mUi;
                boolean uiJavaLangObjectNull = false;



                uiJavaLangObjectNull = (ui) != (null);
                if (uiJavaLangObjectNull) {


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
