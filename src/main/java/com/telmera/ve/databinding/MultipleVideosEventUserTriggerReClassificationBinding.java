/*
 * Declares typed handles for the views of the trigger re-classification layout, an
 * EventDetailViewModel slot, and the factories that create the binding. The inflate overloads all
 * reach ViewDataBinding.inflateInternal with the
 * multiple_videos_event_user_trigger_re_classification layout. The bind overloads cast the binding
 * the library returns for a view already built from that layout. The concrete subclass passes the
 * located views to the protected constructor and implements setViewModel.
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

public abstract class MultipleVideosEventUserTriggerReClassificationBinding extends ViewDataBinding {
  /**
   * Ten final view fields, each assigned once in the constructor. userfeedbackTriggerContainer is
   * the root in the subclass shown.
   */
  @NonNull
  public final TextView alternativeTriggerLabel;

  @NonNull
  public final RecyclerView alternativeTriggerList;

  /**
   * A ConstraintLayout that the subclass maps separately from alternativeTriggerList, which it
   * also maps.
   */
  @NonNull
  public final ConstraintLayout alternativeTriggerListLayout;

  @NonNull
  public final ImageView bgBackgroundBlur;

  /**
   * Two separate ImageView handles, pageIndicator1 and pageIndicator2, one for each page_indicator
   * id.
   */
  @NonNull
  public final ImageView pageIndicator1;

  @NonNull
  public final ImageView pageIndicator2;

  @NonNull
  public final TextView submitTriggersBtn;

  @NonNull
  public final ImageButton triggersBackButton;

  @NonNull
  public final ImageButton triggersCloseButton;

  @NonNull
  public final ConstraintLayout userfeedbackTriggerContainer;

  /**
   * Set only through the subclass's setViewModel and returned by getViewModel. It is null until
   * then.
   */
  @Bindable
  protected EventDetailViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view parameters
   * follow the field declaration order.
   */
  protected MultipleVideosEventUserTriggerReClassificationBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView alternativeTriggerLabel,
      RecyclerView alternativeTriggerList, ConstraintLayout alternativeTriggerListLayout,
      ImageView bgBackgroundBlur, ImageView pageIndicator1, ImageView pageIndicator2,
      TextView submitTriggersBtn, ImageButton triggersBackButton, ImageButton triggersCloseButton,
      ConstraintLayout userfeedbackTriggerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alternativeTriggerLabel = alternativeTriggerLabel;
    this.alternativeTriggerList = alternativeTriggerList;
    this.alternativeTriggerListLayout = alternativeTriggerListLayout;
    this.bgBackgroundBlur = bgBackgroundBlur;
    this.pageIndicator1 = pageIndicator1;
    this.pageIndicator2 = pageIndicator2;
    this.submitTriggersBtn = submitTriggersBtn;
    this.triggersBackButton = triggersBackButton;
    this.triggersCloseButton = triggersCloseButton;
    this.userfeedbackTriggerContainer = userfeedbackTriggerContainer;
  }

  public abstract void setViewModel(@Nullable EventDetailViewModel viewModel);

  @Nullable
  public EventDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies the library's default component. When attachToRoot is true, the new hierarchy is
   * added to root.
   */
  @NonNull
  public static MultipleVideosEventUserTriggerReClassificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleVideosEventUserTriggerReClassificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout and returns its binding typed by the explicit type argument. The
    // component may be null.
    return ViewDataBinding.<MultipleVideosEventUserTriggerReClassificationBinding>inflateInternal(inflater, R.layout.multiple_videos_event_user_trigger_re_classification, root, attachToRoot, component);
  }

  /**
   * Delegates with no parent and attachToRoot false, so the result is not added to any view group.
   */
  @NonNull
  public static MultipleVideosEventUserTriggerReClassificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleVideosEventUserTriggerReClassificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same inflateInternal call with a null parent and no attachment.
    return ViewDataBinding.<MultipleVideosEventUserTriggerReClassificationBinding>inflateInternal(inflater, R.layout.multiple_videos_event_user_trigger_re_classification, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static MultipleVideosEventUserTriggerReClassificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultipleVideosEventUserTriggerReClassificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class the library creates or finds for the view.
    return (MultipleVideosEventUserTriggerReClassificationBinding)bind(component, view, R.layout.multiple_videos_event_user_trigger_re_classification);
  }
}
