/*
 * Fills in the fragment binding by mapping the layout's root and six id'd views into a seven-slot
 * array. Each slot is cast to its view type and handed to the base constructor. The layout binds
 * no expressions, so the rebind cycle only tracks a dirty flag: invalidateAll sets it and
 * executeBindings clears it. The view model is stored without touching any view.
 */
package com.telmera.ve.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmera.ve.BR;
import com.telmera.ve.R;
import com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel;

public class FullScreenVideoFragmentBindingImpl extends FullScreenVideoFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, with slot 0 kept for the root. For
    // example, id_toggle_videos lands in bindings[6], which becomes the idToggleVideos argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.full_view_landscape, 1);
    sViewsWithIds.put(R.id.speedlabel_container, 2);
    sViewsWithIds.put(R.id.speed_label_textview, 3);
    sViewsWithIds.put(R.id.speed_unit_textview, 4);
    sViewsWithIds.put(R.id.speed_limit_textView, 5);
    sViewsWithIds.put(R.id.id_toggle_videos, 6);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FullScreenVideoFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the slot count: the root plus the six mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FullScreenVideoFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later bind of that same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones starting value, so hasPendingBindings reports true until the next
      // executeBindings clears the flag.
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the viewModel id is accepted; any other id returns false, and a value of the wrong type
    // fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((EventDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EventDetailViewModel ViewModel) {
    // Sets no dirty flag and requests no rebind, since executeBindings writes nothing from the
    // view model to the views.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the binding observes no fields; the local field count passed up is 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
