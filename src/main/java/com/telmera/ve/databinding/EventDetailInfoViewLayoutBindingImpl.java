/*
 * Binds the event detail info layout by first locating the root ConstraintLayout, the speed graph
 * view and the included event information binding, then queuing a first full pass with
 * invalidateAll. Changes are recorded as bits in mDirtyFlags under a lock on this. executeBindings
 * takes and clears those bits, hands the view model to informationLayout when needed, and then
 * runs the included binding's pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach into informationLayout, so the two bindings refresh together.
 */
package com.telmera.ve.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telmera.ve.BR;
import com.telmera.ve.R;

public class EventDetailInfoViewLayoutBindingImpl extends EventDetailInfoViewLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The array has three slots. The included event_information_view sits inside slot 0 (the root)
    // and fills slot 2, and sViewsWithIds maps speed_graph_layout to slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"event_information_view"},
            new int[] {2},
            new int[] {R.layout.event_information_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.speed_graph_layout, 1);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public EventDetailInfoViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns the three-element array that the private constructor casts by index: 0
    // is the root, 1 is the speed graph view and 2 is the included binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private EventDetailInfoViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count of 1 covers local field 0, which onFieldChange treats as informationLayout.
    super(bindingComponent, root, 1
      , (com.telmera.ve.databinding.EventInformationViewBinding) bindings[2]
      , (android.view.View) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The root's tag is cleared first, then setRootTag links root to this binding before
    // invalidateAll queues the first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing drops any other bits, and the field's all-ones start value
        // is replaced here during construction. Calling informationLayout.invalidateAll makes the
        // included binding redo its own views as well.
        mDirtyFlags = 0x4L;
    }
    informationLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (informationLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 marks a new view model. notifyPropertyChanged informs listeners of the bindable
      // viewModel property, and requestRebind schedules executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    informationLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInformationLayout((com.telmera.ve.databinding.EventInformationViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInformationLayout(com.telmera.ve.databinding.EventInformationViewBinding InformationLayout, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1 and reports true; any other field id
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtySetValue = 0;
    synchronized(this) {
      // The flags are copied and zeroed inside the lock, so bits set while this pass runs are kept
      // for the next pass.
      dirtySetValue = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel viewModel = mViewModel;
    // Mask 0x6 is the viewModel bit (0x2) plus the full-rebind bit (0x4). After construction the
    // flags are 0x4, so the model is passed down even when it is null. Flags of 0x1 alone give 0x1
    // & 0x6 = 0 and skip this call.
    if ((dirtySetValue & 0x6L) != 0) {
      informationLayout.setViewModel(viewModel);
    }
    // This runs after the included binding may have received the new model, so its views use that
    // model.
    executeBindingsOn(informationLayout);
  }
  // 0x1L: informationLayout, 0x2L: viewModel, 0x4L: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
