/*
 * Implements the event list screen binding by keeping a bit set of pending changes.
 * executeBindings turns those bits into updates of the filter image's drawable and description,
 * the settings button's visibility and both click listeners, and the view model handed to an
 * included list-item binding. Changes arrive through setViewModel or through onFieldChange for two
 * observed view-model values: settingsVisibility, an ObservableInt, and filterOn, a
 * MutableLiveData<Boolean>. Each change ORs a bit into mDirtyFlags and requests a rebind. Clicks
 * on the two image views come back through _internalCallbackOnClick and are forwarded to the
 * current view model.
 */
package com.telmera.ve.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmera.ve.BR;
import com.telmera.ve.R;
import com.telmera.ve.generated.callback.OnClickListener;

public class EventListActivityBindingImpl extends EventListActivityBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The bindings array has 11 slots. Slot 1 holds an include of vod_entry_list_item, and that
    // include's binding is stored in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1, 
            new String[] {"vod_entry_list_item"},
            new int[] {4},
            new int[] {R.layout.vod_entry_list_item});
    // Views found by id go to slots 5 to 10. As the constructor casts show, slots 0 to 3 hold the
    // root, the inner ConstraintLayout, filterMessage and settingsButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.event_list_toolbar, 5);
    sViewsWithIds.put(R.id.event_list_header, 6);
    sViewsWithIds.put(R.id.tab_layout, 7);
    sViewsWithIds.put(R.id.all_tab, 8);
    sViewsWithIds.put(R.id.starred_tab, 9);
    sViewsWithIds.put(R.id.event_list_pager, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  @NonNull
  private final com.telmera.ve.databinding.VodEntryListItemBinding mboundView11;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback27;
  @Nullable
  private final android.view.View.OnClickListener mCallback28;
  // dirty bits: 0x1 settingsVisibility, 0x2 filterOn, 0x4 viewModel, 0x8 full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  public EventListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills the 11-slot array using sIncludes and sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private EventListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields, ids 0 and 1, which are the ids onFieldChange
    // switches on.
    super(bindingComponent, root, 2
      , (com.google.android.material.tabs.TabItem) bindings[8]
      , (android.widget.TextView) bindings[6]
      , (androidx.viewpager2.widget.ViewPager2) bindings[10]
      , (androidx.appcompat.widget.Toolbar) bindings[5]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[3]
      , (com.google.android.material.tabs.TabItem) bindings[9]
      , (com.google.android.material.tabs.TabLayout) bindings[7]
      );
    // The tags on these views were only needed to locate them, so they are cleared. setRootTag
    // then stores this binding on the root view.
    this.filterMessage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (com.telmera.ve.databinding.VodEntryListItemBinding) bindings[4];
    // Records this binding as the container of the included item binding.
    setContainedBinding(this.mboundView11);
    this.settingsButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback27 = new OnClickListener(this, 1);
    mCallback28 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigns rather than ORs. 0x8 alone matches every mask in executeBindings (0xf, 0xd,
            // 0xe and 0xc all include it), so all steps run.
            mDirtyFlags = 0x8L;
    }
    // The included binding is invalidated too, so a full rebind also refreshes it.
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding also counts as pending here.
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted and any other id returns false. A value of the wrong type
    // fails at the cast.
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
      // ORs rather than assigns, so bits already pending stay set. Example: with only 0x4 pending,
      // the 0xd, 0xe and 0xc masks all match, so both observables are re-read and re-registered
      // and the included binding gets the new model. The 0x8-only listener step is skipped.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down, so the included binding observes its LiveData under the same
    // lifecycle.
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These local ids match the first argument of updateRegistration (0) and
    // updateLiveDataRegistration (1) in executeBindings.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelSettingsVisibility((androidx.databinding.ObservableInt) object, fieldId);
        case 1 :
            return onChangeViewModelFilterOn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSettingsVisibility(androidx.databinding.ObservableInt ViewModelSettingsVisibility, int fieldId) {
    // Only a BR._all notification marks the value dirty; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFilterOn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFilterOn, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock. A change arriving during binding then
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableInt viewModelSettingsVisibility = null;
    int viewModelSettingsVisibilityGet = 0;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFilterOn = null;
    java.lang.Boolean viewModelFilterOnGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFilterOnGetValue = false;
    com.telmera.ve.ui.eventList.viewModel.EventListViewModel viewModel = mViewModel;
    android.graphics.drawable.Drawable filterMessageAndroidAppcompatResourcesGetDrawableFilterMessageGetContextAndroidRDrawableFilterOnFilterMessageGetContextAndroidRDrawableFilterOff = null;
    java.lang.String filterMessageGetResourcesGetString = null;

    if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is settingsVisibility, viewModel or full rebind. With a null viewModel the
                // observable stays null and the visibility stays 0.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.settingsVisibility
                        viewModelSettingsVisibility = viewModel.getSettingsVisibility();
                    }
                    // Re-registering under local id 0 moves the listener to the current
                    // observable, or drops it when the observable is null.
                    updateRegistration(0, viewModelSettingsVisibility);

                    if (viewModelSettingsVisibility != null) {
                        // read viewModel.settingsVisibility.get()
                        viewModelSettingsVisibilityGet = viewModelSettingsVisibility.get();
                    }
                }
                // 0xe is filterOn, viewModel or full rebind.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.filterOn
                        viewModelFilterOn = viewModel.getFilterOn();
                    }
                    // The LiveData is registered under local id 1, so its changes reach
                    // onChangeViewModelFilterOn.
                    updateLiveDataRegistration(1, viewModelFilterOn);

                    if (viewModelFilterOn != null) {
                        // read viewModel.filterOn.getValue()
                        viewModelFilterOnGetValue = viewModelFilterOn.getValue();
                    }

                    // read safeUnbox(viewModel.filterOn.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFilterOnGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFilterOnGetValue);
            // safeUnbox maps a null Boolean to false, so a missing view model or unset filterOn is
            // treated as off. The bits ORed below mark the chosen branch in the local copy only;
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelFilterOnGetValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                    // Example: filterOn holding true gives event_list_filter_button_label_on and
                    // the filter_on drawable. False or null gives event_list_filter_button_label
                    // and filter_off.
                    filterMessageGetResourcesGetString = this.filterMessage.getResources().getString(androidxDatabindingViewDataBindingSafeUnboxViewModelFilterOnGetValue ? R.string.event_list_filter_button_label_on : R.string.event_list_filter_button_label);
                    filterMessageAndroidAppcompatResourcesGetDrawableFilterMessageGetContextAndroidRDrawableFilterOnFilterMessageGetContextAndroidRDrawableFilterOff = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.filterMessage.getContext(), androidxDatabindingViewDataBindingSafeUnboxViewModelFilterOnGetValue ? R.drawable.filter_on : R.drawable.filter_off);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The content description is set only on API level 4 or later; the drawable is set
            // regardless.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.filterMessage.setContentDescription(filterMessageGetResourcesGetString);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.filterMessage, filterMessageAndroidAppcompatResourcesGetDrawableFilterMessageGetContextAndroidRDrawableFilterOnFilterMessageGetContextAndroidRDrawableFilterOff);
        }
        // Listeners are attached only on a full rebind, since they do not depend on any observed
        // value.
        if ((dirtyFlags & 0x8L) != 0) {
            this.filterMessage.setOnClickListener(mCallback27);
            this.settingsButton.setOnClickListener(mCallback28);
        }
        // 0xc means the included binding is handed the model again only when the model itself
        // changes or on a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView11.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // If the model or observable was null, this sets 0, which is View.VISIBLE.
            this.settingsButton.setVisibility(viewModelSettingsVisibilityGet);
        }
        // Runs the included binding's pending work after this pass, so it sees the model just
        // passed to it.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
            boolean javaLangBooleanValueOfViewModel;
        // The model is read once into a local. The null check and the call then use the same
        // instance even if setViewModel runs in between.
        com.telmera.ve.ui.eventList.viewModel.EventListViewModel viewModel = mViewModel;
        
        switch(sourceId) {
            case 1: {
                javaLangBooleanValueOfViewModel = (viewModel) != (null);
                // With no model set, the click does nothing; the same holds for case 2.
                if (javaLangBooleanValueOfViewModel) {
                    viewModel.filter();
                }
                break;
            }
            case 2: {
                javaLangBooleanValueOfViewModel = (viewModel) != (null);
                if (javaLangBooleanValueOfViewModel) {
                    viewModel.settings();
                }
                break;
            }
        }
    }
}
