/*
 * Binds event_information_view to an EventDetailViewModel. The constructor pulls 38 slots out of
 * the layout by index (37 views and the included analysis binding), clears tags, creates three
 * click callbacks and queues a full pass. State changes set bits in mDirtyFlags under a lock on
 * this. executeBindings consumes those bits: it re-registers and reads phoneNumberVisibility to
 * set the phone number view's visibility, attaches the click callbacks on a full pass, and then
 * runs the analysis binding. Taps arrive in _internalCallbackOnClick, which reads mViewModel at
 * that moment.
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

public class EventInformationViewBindingImpl extends EventInformationViewBinding implements com.telmera.ve.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The include sits inside slot 1 (analysisContainer) and fills slot 6. sViewsWithIds supplies
    // slots 7 to 37 by view id, and slots 0 to 5 are the views whose tags the constructor clears.
    sIncludes = new ViewDataBinding.IncludedLayouts(38);
    sIncludes.setIncludes(1, 
            new String[] {"analysis_section_layout"},
            new int[] {6},
            new int[] {R.layout.analysis_section_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.info_middle_vertical_guideline, 7);
    sViewsWithIds.put(R.id.event_detail_vehicle_name, 8);
    sViewsWithIds.put(R.id.event_detail_star_button, 9);
    sViewsWithIds.put(R.id.event_detail_time, 10);
    sViewsWithIds.put(R.id.event_detail_date, 11);
    sViewsWithIds.put(R.id.download_button, 12);
    sViewsWithIds.put(R.id.event_detail_analysis_label, 13);
    sViewsWithIds.put(R.id.event_detail_analysis_info_classification, 14);
    sViewsWithIds.put(R.id.trigger_by_container, 15);
    sViewsWithIds.put(R.id.triggered_by_seperator, 16);
    sViewsWithIds.put(R.id.event_detail_triggered_by_label, 17);
    sViewsWithIds.put(R.id.event_trigger_by, 18);
    sViewsWithIds.put(R.id.events_by_container, 19);
    sViewsWithIds.put(R.id.events_by_seperator, 20);
    sViewsWithIds.put(R.id.event_detail_events_by_label, 21);
    sViewsWithIds.put(R.id.event_events_by, 22);
    sViewsWithIds.put(R.id.event_events_by_two, 23);
    sViewsWithIds.put(R.id.event_events_by_three, 24);
    sViewsWithIds.put(R.id.seperator1, 25);
    sViewsWithIds.put(R.id.event_detail_driver_name_label, 26);
    sViewsWithIds.put(R.id.event_detail_driver_name, 27);
    sViewsWithIds.put(R.id.seperator2, 28);
    sViewsWithIds.put(R.id.event_detail_location_label, 29);
    sViewsWithIds.put(R.id.event_detail_location, 30);
    sViewsWithIds.put(R.id.seperator3, 31);
    sViewsWithIds.put(R.id.event_detail_details_label, 32);
    sViewsWithIds.put(R.id.event_detail_expiry_notification, 33);
    sViewsWithIds.put(R.id.guideline2, 34);
    sViewsWithIds.put(R.id.event_detail_info_button, 35);
    sViewsWithIds.put(R.id.event_detail_trigger_notification, 36);
    sViewsWithIds.put(R.id.event_detail_mapview, 37);
  }
  /**
   * The three callbacks are built once, with source ids 3, 1 and 2. The id, not the field name,
   * selects the case in _internalCallbackOnClick.
   */
  @NonNull
  private final android.view.View.OnClickListener mCallback35;
  @NonNull
  private final android.view.View.OnClickListener mCallback33;
  @NonNull
  private final android.view.View.OnClickListener mCallback34;

  public EventInformationViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }
  private EventInformationViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count of 2 covers local fields 0 and 1. Field 0 is the model's phoneNumberVisibility
    // observable and field 1 is idAnalysisText, as onFieldChange shows.
    super(bindingComponent, root, 2
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.Button) bindings[12]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[32]
      , (android.widget.TextView) bindings[27]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[33]
      , (android.widget.ImageView) bindings[35]
      , (android.widget.TextView) bindings[30]
      , (android.widget.TextView) bindings[29]
      , (com.google.android.gms.maps.MapView) bindings[37]
      , (android.widget.TextView) bindings[5]
      , (android.widget.ImageButton) bindings[9]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[36]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[18]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
      , (android.widget.ImageView) bindings[4]
      , (android.view.View) bindings[20]
      , (androidx.constraintlayout.widget.Guideline) bindings[34]
      , (com.telmera.ve.databinding.AnalysisSectionLayoutBinding) bindings[6]
      , (androidx.constraintlayout.widget.Guideline) bindings[7]
      , (android.view.View) bindings[25]
      , (android.view.View) bindings[28]
      , (android.view.View) bindings[31]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
      , (android.widget.ImageView) bindings[3]
      , (android.view.View) bindings[16]
      );
    // Slots 0 to 5 have their tags reset to null, then setRootTag links root to this binding.
    this.analysisContainer.setTag(null);
    this.analysisInfoButton.setTag(null);
    this.detailLayout.setTag(null);
    this.eventDetailPhoneNumber.setTag(null);
    this.eventsByInfoButton.setTag(null);
    this.triggerByInfoButton.setTag(null);
    setRootTag(root);
    // In executeBindings, id 1 goes to analysisInfoButton, id 2 to triggerByInfoButton and id 3 to
    // eventsByInfoButton.
    mCallback35 = new com.telmera.ve.generated.callback.OnClickListener(this, 3);
    mCallback33 = new com.telmera.ve.generated.callback.OnClickListener(this, 1);
    mCallback34 = new com.telmera.ve.generated.callback.OnClickListener(this, 2);
    // This comes last so that all three callbacks exist before the full pass that attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x8 is set, and both 0xd masks in executeBindings include it. A full pass
        // therefore re-reads phone visibility and reattaches the listeners, and the analysis
        // binding is invalidated too.
        mDirtyFlags = 0x8L;
    }
    idAnalysisText.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (idAnalysisText.hasPendingBindings()) {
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
      // Bit 0x4 is inside mask 0xd, so a new model re-registers and re-reads
      // phoneNumberVisibility. It is not 0x8, so the listeners are left as they are, which works
      // because they look up mViewModel at tap time.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    idAnalysisText.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is whatever observable updateRegistration last tied to it in executeBindings.
        return onChangeViewModelPhoneNumberVisibility((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeIdAnalysisText((com.telmera.ve.databinding.AnalysisSectionLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPhoneNumberVisibility(androidx.databinding.ObservableInt ViewModelPhoneNumberVisibility, int fieldId) {
    // Only a BR._all change sets bit 0x1 and returns true; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIdAnalysisText(com.telmera.ve.databinding.AnalysisSectionLayoutBinding IdAnalysisText, int fieldId) {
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
    long dirtySetValue = 0;
    synchronized(this) {
      // Snapshotting and zeroing under the lock keeps bits that are set during this pass for the
      // next one.
      dirtySetValue = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableInt viewModelPhoneNumberVisibility = null;
    com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel viewModel = mViewModel;
    // This stays 0 when the model or its observable is null, and setVisibility(0) means
    // View.VISIBLE.
    int viewModelPhoneNumberVisibilityGet = 0;

    // Mask 0xd = 0x1 | 0x4 | 0x8, meaning a visibility change, a new model or a full pass. With
    // only 0x2 set, 0x2 & 0xd = 0, so just executeBindingsOn(idAnalysisText) does work.
    if ((dirtySetValue & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.phoneNumberVisibility
                    viewModelPhoneNumberVisibility = viewModel.getPhoneNumberVisibility();
                }
        // Tying local field 0 to the current observable makes its later changes come back through
        // onFieldChange case 0 and set bit 0x1.
        updateRegistration(0, viewModelPhoneNumberVisibility);


                if (viewModelPhoneNumberVisibility != null) {
                    // read viewModel.phoneNumberVisibility.get()
                    viewModelPhoneNumberVisibilityGet = viewModelPhoneNumberVisibility.get();
                }
    }
    // Listeners are attached only on a full pass (0x8). Swapping the model does not need them
    // re-set.
    if ((dirtySetValue & 0x8L) != 0) {

      this.analysisInfoButton.setOnClickListener(mCallback33);
      this.eventsByInfoButton.setOnClickListener(mCallback35);
      this.triggerByInfoButton.setOnClickListener(mCallback34);
    }
    if ((dirtySetValue & 0xdL) != 0) {

      this.eventDetailPhoneNumber.setVisibility(viewModelPhoneNumberVisibilityGet);
    }
    // The included analysis binding runs after this binding's own views are updated.
    executeBindingsOn(idAnalysisText);
  }
  /**
   * Each case reads mViewModel when the tap happens and does nothing if it is null. For example, a
   * tap on eventsByInfoButton goes through mCallback35 with source id 3 and ends in
   * viewModel.eventsByInfoClicked().
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 3: {
        com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.eventsByInfoClicked();
        }
        break;
      }
      case 1: {
        com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.analysisInfoClicked();
        }
        break;
      }
      case 2: {
        com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.triggerByInfoClicked();
        }
        break;
      }
    }
  }
  // 0x1L: viewModel.phoneNumberVisibility, 0x2L: idAnalysisText, 0x4L: viewModel, 0x8L: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
