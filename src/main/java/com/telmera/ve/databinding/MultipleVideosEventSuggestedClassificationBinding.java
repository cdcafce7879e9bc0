/*
 * Declares the binding type for the suggested-classification layout: a yes and a no button, a
 * close button, a label and their containers. It holds the view references that a generated
 * implementation passes in, plus an EventDetailViewModel slot. Static inflate overloads build it
 * from the layout resource, and bind overloads wrap a view that has already been inflated.
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.ve.R;
import com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel;

public abstract class MultipleVideosEventSuggestedClassificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgBackgroundBlur;

  @NonNull
  public final TextView classificationLabel;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout containerYesNo;

  @NonNull
  public final LinearLayout linearlayout2;

  @NonNull
  public final Button noButton;

  @NonNull
  public final ConstraintLayout userfeedbackContainer;

  @NonNull
  public final View view;

  @NonNull
  public final Button yesButton;

  /**
   * Written only by the subclass's setViewModel, and read back through getViewModel.
   */
  @Bindable
  protected EventDetailViewModel mViewModel;

  /**
   * Subclasses pass in views already located in the inflated tree; _localFieldCount sizes the
   * superclass's table of observed fields.
   */
  protected MultipleVideosEventSuggestedClassificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgBackgroundBlur, TextView classificationLabel,
      ImageButton closeButton, LinearLayout containerYesNo, LinearLayout linearlayout2,
      Button noButton, ConstraintLayout userfeedbackContainer, View view, Button yesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBackgroundBlur = bgBackgroundBlur;
    this.classificationLabel = classificationLabel;
    this.closeButton = closeButton;
    this.containerYesNo = containerYesNo;
    this.linearlayout2 = linearlayout2;
    this.noButton = noButton;
    this.userfeedbackContainer = userfeedbackContainer;
    this.view = view;
    this.yesButton = yesButton;
  }

  /**
   * Abstract so that the implementation can set its dirty bits and request a rebind along with
   * storing the value.
   */
  public abstract void setViewModel(@Nullable EventDetailViewModel viewModel);

  @Nullable
  public EventDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MultipleVideosEventSuggestedClassificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, if there is one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleVideosEventSuggestedClassificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates multiple_videos_event_suggested_classification; root may be null, and attachToRoot
    // decides whether the result is added to it.
    return ViewDataBinding.<MultipleVideosEventSuggestedClassificationBinding>inflateInternal(inflater, R.layout.multiple_videos_event_suggested_classification, root, attachToRoot, component);
  }

  @NonNull
  public static MultipleVideosEventSuggestedClassificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleVideosEventSuggestedClassificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view tree.
    return ViewDataBinding.<MultipleVideosEventSuggestedClassificationBinding>inflateInternal(inflater, R.layout.multiple_videos_event_suggested_classification, null, false, component);
  }

  @NonNull
  public static MultipleVideosEventSuggestedClassificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleVideosEventSuggestedClassificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this same layout resource, since the layout id is passed along
    // to select the binding type.
    return (MultipleVideosEventSuggestedClassificationBinding)bind(component, view, R.layout.multiple_videos_event_suggested_classification);
  }
}
