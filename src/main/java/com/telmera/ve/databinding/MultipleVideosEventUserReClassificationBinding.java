/*
 * Declares typed handles for the views of the user re-classification layout, a slot for an
 * EventDetailViewModel, and factory methods that produce the binding. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with the multiple_videos_event_user_re_classification layout.
 * Each bind overload casts the binding the library returns for an existing view. A concrete
 * subclass fills the view fields through the protected constructor and supplies setViewModel.
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmera.ve.R;
import com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel;

public abstract class MultipleVideosEventUserReClassificationBinding extends ViewDataBinding {
  /**
   * The seven view fields are final and set once by the constructor. In the subclass shown,
   * userfeedbackContainer is the layout's root.
   */
  @NonNull
  public final TextView alternativeClassificationLabel;

  @NonNull
  public final RecyclerView alternativeClassificationsList;

  @NonNull
  public final ImageView bgBackgroundBlur;

  @NonNull
  public final ImageButton classifyBackButton;

  @NonNull
  public final ImageButton classifyCloseButton;

  @NonNull
  public final TextView classifyNextLabel;

  @NonNull
  public final ConstraintLayout userfeedbackContainer;

  /**
   * Written only by the subclass's setViewModel and read through getViewModel. It is null until a
   * view model is set.
   */
  @Bindable
  protected EventDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments arrive already cast to their declared types.
   */
  protected MultipleVideosEventUserReClassificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView alternativeClassificationLabel,
      RecyclerView alternativeClassificationsList, ImageView bgBackgroundBlur,
      ImageButton classifyBackButton, ImageButton classifyCloseButton,
      TextView classifyNextLabel, ConstraintLayout userfeedbackContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alternativeClassificationLabel = alternativeClassificationLabel;
    this.alternativeClassificationsList = alternativeClassificationsList;
    this.bgBackgroundBlur = bgBackgroundBlur;
    this.classifyBackButton = classifyBackButton;
    this.classifyCloseButton = classifyCloseButton;
    this.classifyNextLabel = classifyNextLabel;
    this.userfeedbackContainer = userfeedbackContainer;
  }

  public abstract void setViewModel(@Nullable EventDetailViewModel viewModel);

  @Nullable
  public EventDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the library's default component. With attachToRoot true, the inflated hierarchy is added
   * to root.
   */
  @NonNull
  public static MultipleVideosEventUserReClassificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleVideosEventUserReClassificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout and returns its binding, cast by the type argument. The component may be
    // null.
    return ViewDataBinding.<MultipleVideosEventUserReClassificationBinding>inflateInternal(inflater, R.layout.multiple_videos_event_user_re_classification, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, by way of the two-argument overload.
   */
  @NonNull
  public static MultipleVideosEventUserReClassificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleVideosEventUserReClassificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MultipleVideosEventUserReClassificationBinding>inflateInternal(inflater, R.layout.multiple_videos_event_user_re_classification, null, false, component);
  }

  /**
   * For a view inflated from this layout; passes the default component.
   */
  public static MultipleVideosEventUserReClassificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultipleVideosEventUserReClassificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to produce for the view.
    return (MultipleVideosEventUserReClassificationBinding)bind(component, view, R.layout.multiple_videos_event_user_re_classification);
  }
}
