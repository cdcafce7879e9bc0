/*
 * Declares the typed holder for event_information_view. It has one final field for each named
 * view, plus the included AnalysisSectionLayoutBinding, and all of them are set once in the
 * constructor. The EventDetailViewModel lives in a @Bindable field that subclasses fill through
 * setViewModel. Callers get an instance from an inflate overload, which creates the views, or from
 * bind, which wraps views that already exist. Both paths use the same layout, and the short forms
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.telmera.ve.R;
import com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel;

public abstract class EventInformationViewBinding extends ViewDataBinding {
  /**
   * The implementation takes this from bindings[1], the slot under which its sIncludes entry
   * places the included analysis_section_layout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout analysisContainer;

  /**
   * A tap here reaches viewModel.analysisInfoClicked() through the implementation's callback with
   * source id 1, but only while a view model is set.
   */
  @NonNull
  public final android.widget.ImageView analysisInfoButton;

  /**
   * This is the layout's root, bindings[0] in the implementation.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout detailLayout;

  @NonNull
  public final android.widget.Button downloadButton;

  @NonNull
  public final android.widget.TextView eventDetailAnalysisInfoClassification;

  @NonNull
  public final android.widget.TextView eventDetailAnalysisLabel;

  @NonNull
  public final android.widget.TextView eventDetailDate;

  @NonNull
  public final android.widget.TextView eventDetailDetailsLabel;

  @NonNull
  public final android.widget.TextView eventDetailDriverName;

  @NonNull
  public final android.widget.TextView eventDetailDriverNameLabel;

  @NonNull
  public final android.widget.TextView eventDetailEventsByLabel;

  @NonNull
  public final android.widget.TextView eventDetailExpiryNotification;

  @NonNull
  public final android.widget.ImageView eventDetailInfoButton;

  @NonNull
  public final android.widget.TextView eventDetailLocation;

  @NonNull
  public final android.widget.TextView eventDetailLocationLabel;

  @NonNull
  public final com.google.android.gms.maps.MapView eventDetailMapview;

  /**
   * Its visibility follows viewModel.getPhoneNumberVisibility() and is re-read whenever that
   * observable int reports a change or a new model arrives.
   */
  @NonNull
  public final android.widget.TextView eventDetailPhoneNumber;

  @NonNull
  public final android.widget.ImageButton eventDetailStarButton;

  @NonNull
  public final android.widget.TextView eventDetailTime;

  @NonNull
  public final android.widget.TextView eventDetailTriggerNotification;

  @NonNull
  public final android.widget.TextView eventDetailTriggeredByLabel;

  @NonNull
  public final android.widget.TextView eventDetailVehicleName;

  @NonNull
  public final android.widget.TextView eventEventsBy;

  @NonNull
  public final android.widget.TextView eventEventsByThree;

  @NonNull
  public final android.widget.TextView eventEventsByTwo;

  @NonNull
  public final android.widget.TextView eventTriggerBy;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout eventsByContainer;

  /**
   * A tap leads to viewModel.eventsByInfoClicked() through callback source id 3, and only while a
   * view model is set.
   */
  @NonNull
  public final android.widget.ImageView eventsByInfoButton;

  @NonNull
  public final android.view.View eventsBySeperator;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline2;

  /**
   * The implementation forwards invalidateAll, hasPendingBindings, setLifecycleOwner and
   * executeBindingsOn to this binding, and watches it as local field 1.
   */
  @NonNull
  public final com.telmera.ve.databinding.AnalysisSectionLayoutBinding idAnalysisText;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline infoMiddleVerticalGuideline;

  @NonNull
  public final android.view.View seperator1;

  @NonNull
  public final android.view.View seperator2;

  @NonNull
  public final android.view.View seperator3;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout triggerByContainer;

  /**
   * A tap leads to viewModel.triggerByInfoClicked() through callback source id 2, and only while a
   * view model is set.
   */
  @NonNull
  public final android.widget.ImageView triggerByInfoButton;

  @NonNull
  public final android.view.View triggeredBySeperator;

  /**
   * It is null until setViewModel stores a model, and getViewModel returns it unchanged.
   */
  @Bindable
  protected EventDetailViewModel mViewModel;

  /**
   * The view parameters are in case-sensitive alphabetical order of the field names, not layout
   * order. The implementation passes its bindings entries in this same sequence, for example
   * bindings[5] for eventDetailPhoneNumber. A new view therefore needs its parameter, assignment
   * and cast at matching positions.
   */
  protected EventInformationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout analysisContainer, ImageView analysisInfoButton,
      ConstraintLayout detailLayout, Button downloadButton,
      TextView eventDetailAnalysisInfoClassification, TextView eventDetailAnalysisLabel,
      TextView eventDetailDate, TextView eventDetailDetailsLabel, TextView eventDetailDriverName,
      TextView eventDetailDriverNameLabel, TextView eventDetailEventsByLabel,
      TextView eventDetailExpiryNotification, ImageView eventDetailInfoButton,
      TextView eventDetailLocation, TextView eventDetailLocationLabel,
      MapView eventDetailMapview, TextView eventDetailPhoneNumber,
      ImageButton eventDetailStarButton, TextView eventDetailTime,
      TextView eventDetailTriggerNotification, TextView eventDetailTriggeredByLabel,
      TextView eventDetailVehicleName, TextView eventEventsBy, TextView eventEventsByThree,
      TextView eventEventsByTwo, TextView eventTriggerBy, ConstraintLayout eventsByContainer,
      ImageView eventsByInfoButton, View eventsBySeperator, Guideline guideline2,
      AnalysisSectionLayoutBinding idAnalysisText, Guideline infoMiddleVerticalGuideline,
      View seperator1, View seperator2, View seperator3, ConstraintLayout triggerByContainer,
      ImageView triggerByInfoButton, View triggeredBySeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analysisContainer = analysisContainer;
    this.analysisInfoButton = analysisInfoButton;
    this.detailLayout = detailLayout;
    this.downloadButton = downloadButton;
    this.eventDetailAnalysisInfoClassification = eventDetailAnalysisInfoClassification;
    this.eventDetailAnalysisLabel = eventDetailAnalysisLabel;
    this.eventDetailDate = eventDetailDate;
    this.eventDetailDetailsLabel = eventDetailDetailsLabel;
    this.eventDetailDriverName = eventDetailDriverName;
    this.eventDetailDriverNameLabel = eventDetailDriverNameLabel;
    this.eventDetailEventsByLabel = eventDetailEventsByLabel;
    this.eventDetailExpiryNotification = eventDetailExpiryNotification;
    this.eventDetailInfoButton = eventDetailInfoButton;
    this.eventDetailLocation = eventDetailLocation;
    this.eventDetailLocationLabel = eventDetailLocationLabel;
    this.eventDetailMapview = eventDetailMapview;
    this.eventDetailPhoneNumber = eventDetailPhoneNumber;
    this.eventDetailStarButton = eventDetailStarButton;
    this.eventDetailTime = eventDetailTime;
    this.eventDetailTriggerNotification = eventDetailTriggerNotification;
    this.eventDetailTriggeredByLabel = eventDetailTriggeredByLabel;
    this.eventDetailVehicleName = eventDetailVehicleName;
    this.eventEventsBy = eventEventsBy;
    this.eventEventsByThree = eventEventsByThree;
    this.eventEventsByTwo = eventEventsByTwo;
    this.eventTriggerBy = eventTriggerBy;
    this.eventsByContainer = eventsByContainer;
    this.eventsByInfoButton = eventsByInfoButton;
    this.eventsBySeperator = eventsBySeperator;
    this.guideline2 = guideline2;
    this.idAnalysisText = idAnalysisText;
    // idAnalysisText is the only included binding, so it alone is passed to setContainedBinding.
    // Every other view is just stored.
    setContainedBinding(this.idAnalysisText);
    this.infoMiddleVerticalGuideline = infoMiddleVerticalGuideline;
    this.seperator1 = seperator1;
    this.seperator2 = seperator2;
    this.seperator3 = seperator3;
    this.triggerByContainer = triggerByContainer;
    this.triggerByInfoButton = triggerByInfoButton;
    this.triggeredBySeperator = triggeredBySeperator;
  }

  /**
   * The implementation stores the model, sets dirty bit 0x4, notifies listeners of the viewModel
   * property and requests a rebind.
   */
  public abstract void setViewModel(@Nullable EventDetailViewModel viewModel);

  @Nullable
  public EventDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EventInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component goes to the deprecated four-argument form, so both overloads inflate
    // event_information_view the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventInformationViewBinding>inflateInternal(inflater, R.layout.event_information_view, root, attachToRoot, component);
  }

  @NonNull
  public static EventInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, leaving the caller to place
    // it.
    return ViewDataBinding.<EventInformationViewBinding>inflateInternal(inflater, R.layout.event_information_view, null, false, component);
  }

  @NonNull
  public static EventInformationViewBinding bind(@NonNull View view) {
    // Use this overload for a view tree that already exists, such as an included one. It goes
    // through the deprecated form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventInformationViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (EventInformationViewBinding)bind(component, view, R.layout.event_information_view);
  }
}
