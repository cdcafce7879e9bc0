/*
 * Implements the all-events list binding. One observed value, the view model's
 * dataAbsentViewVisibility ObservableInt, drives the visibility of both the empty-list image and
 * its message. setViewModel and onFieldChange OR bits into mDirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits, re-reads the observable and applies its value
 * to the two views.
 */
package com.telmera.ve.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmera.ve.BR;
import com.telmera.ve.R;

public class EventListRecyclerviewAllBindingImpl extends EventListRecyclerviewAllBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no includes here. Only the swipe container and RecyclerView are located by id,
    // into slots 3 and 4 of the 5-slot bindings array; slots 0 to 2 hold the root, the image and
    // the message.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipeContainer, 3);
    sViewsWithIds.put(R.id.recyclerEventList, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty bits: 0x1 dataAbsentViewVisibility, 0x2 viewModel, 0x4 full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  public EventListRecyclerviewAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private EventListRecyclerviewAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the single observed local field, id 0, used by updateRegistration and
    // onFieldChange.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
      );
    // Tags on the located views are cleared, and setRootTag stores this binding on the root
    // instead.
    this.emptyListImage.setTag(null);
    this.eventListEmptyMessageTextview.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 alone still matches the 0x7 mask, so a full rebind re-reads the observable and
            // sets both views.
            mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; other ids return false, and a value of the wrong type fails
    // at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.telmera.ve.ui.eventList.viewModel.EventListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.telmera.ve.ui.eventList.viewModel.EventListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // ORs the viewModel bit so any pending observable change stays set for the same pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelDataAbsentViewVisibility((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDataAbsentViewVisibility(androidx.databinding.ObservableInt ViewModelDataAbsentViewVisibility, int fieldId) {
    // Only a BR._all notification marks the value dirty; any other field id returns false.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so changes arriving during binding are
      // kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.telmera.ve.ui.eventList.viewModel.EventListViewModel viewModel = mViewModel;
    androidx.databinding.ObservableInt viewModelDataAbsentViewVisibility = null;
    int viewModelDataAbsentViewVisibilityGet = 0;

    // 0x7 covers all three bits, so any change re-reads the observable. With no model or no
    // observable, the visibility stays 0, which is View.VISIBLE, so the empty-list views show.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.dataAbsentViewVisibility
                    viewModelDataAbsentViewVisibility = viewModel.getDataAbsentViewVisibility();
                }
                // Moves the listener under local id 0 to the current observable, or drops it when
                // the observable is null.
                updateRegistration(0, viewModelDataAbsentViewVisibility);


                if (viewModelDataAbsentViewVisibility != null) {
                    // read viewModel.dataAbsentViewVisibility.get()
                    viewModelDataAbsentViewVisibilityGet = viewModelDataAbsentViewVisibility.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both empty-list views always receive the same visibility value.
            this.emptyListImage.setVisibility(viewModelDataAbsentViewVisibilityGet);
            this.eventListEmptyMessageTextview.setVisibility(viewModelDataAbsentViewVisibilityGet);
        }
    }
}
