/*
 * Exposes the views of the multiple_video_event_detail_activity layout as public final fields,
 * along with a MultipleVideoEventDetailViewModel variable. Besides plain views, it holds the
 * bindings of five included layouts: four event classification containers and an info section.
 * Each included binding is registered with this one as it is stored. The static inflate and bind
 * methods pass the layout id to ViewDataBinding and return this abstract type. A concrete subclass
 * locates the views, calls the protected constructor and supplies setViewModel.
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telmera.ve.R;
import com.telmera.ve.ui.eventDetail.viewModel.MultipleVideoEventDetailViewModel;

public abstract class MultipleVideoEventDetailActivityBinding extends ViewDataBinding {
  /**
   * Separate from both PlayerViews, and it controls nothing until a player is attached to it.
   */
  @NonNull
  public final PlayerControlView customStandAlonePlayerController;

  @NonNull
  public final NestedScrollView detailScrollview;

  /**
   * The classification containers are bindings of separate layouts, so their own views are reached
   * through their fields rather than by ids in this layout.
   */
  @NonNull
  public final MultipleVideosEventSuggestedClassificationBinding eventClassificationContainer1;

  @NonNull
  public final MultipleVideosEventUserReClassificationBinding eventClassificationContainer2;

  @NonNull
  public final EventUserReClassificationAcknowledgementBinding eventClassificationContainer3;

  @NonNull
  public final MultipleVideosEventUserTriggerReClassificationBinding eventClassificationContainer4;

  @NonNull
  public final TextView eventDetailExpiryNotificationTextview;

  /**
   * Another included layout's binding, registered with this one in the constructor like the
   * classification containers.
   */
  @NonNull
  public final EventDetailInfoViewLayoutBinding eventDetailsInfoLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageButton fullscreenButtonCamera1;

  @NonNull
  public final ImageButton fullscreenButtonCamera2;

  /**
   * A Guideline only positions other views in the ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline idDivider;

  @NonNull
  public final ConstraintLayout idDriverFacingContainer;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * A MotionLayout, so the constraints of the video area can be animated between states.
   */
  @NonNull
  public final MotionLayout videoContainer;

  /**
   * A Group applies visibility and elevation changes to all of the views it references at once.
   */
  @NonNull
  public final Group videoPlaybackViews;

  @NonNull
  public final ProgressBar videoProgressBar;

  /**
   * The first of two PlayerView fields; each one can carry its own player.
   */
  @NonNull
  public final PlayerView videoViewPortrait;

  @NonNull
  public final PlayerView videoViewPortrait2;

  /**
   * Null until the subclass's setViewModel stores one, and getViewModel returns this field as it
   * is.
   */
  @Bindable
  protected MultipleVideoEventDetailViewModel mViewModel;

  /**
   * Called by the subclass after it has found every view; the included bindings must already
   * exist, because they are registered at once.
   */
  protected MultipleVideoEventDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayerControlView customStandAlonePlayerController,
      NestedScrollView detailScrollview,
      MultipleVideosEventSuggestedClassificationBinding eventClassificationContainer1,
      MultipleVideosEventUserReClassificationBinding eventClassificationContainer2,
      EventUserReClassificationAcknowledgementBinding eventClassificationContainer3,
      MultipleVideosEventUserTriggerReClassificationBinding eventClassificationContainer4,
      TextView eventDetailExpiryNotificationTextview,
      EventDetailInfoViewLayoutBinding eventDetailsInfoLayout, FrameLayout fragmentContainer,
      ImageButton fullscreenButtonCamera1, ImageButton fullscreenButtonCamera2,
      Guideline idDivider, ConstraintLayout idDriverFacingContainer, ProgressBar progressBar2,
      MotionLayout videoContainer, Group videoPlaybackViews, ProgressBar videoProgressBar,
      PlayerView videoViewPortrait, PlayerView videoViewPortrait2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customStandAlonePlayerController = customStandAlonePlayerController;
    this.detailScrollview = detailScrollview;
    this.eventClassificationContainer1 = eventClassificationContainer1;
    // setContainedBinding makes this binding the container of the included one, so a rebind that
    // the included binding requests is forwarded here.
    setContainedBinding(this.eventClassificationContainer1);
    this.eventClassificationContainer2 = eventClassificationContainer2;
    setContainedBinding(this.eventClassificationContainer2);
    this.eventClassificationContainer3 = eventClassificationContainer3;
    setContainedBinding(this.eventClassificationContainer3);
    this.eventClassificationContainer4 = eventClassificationContainer4;
    setContainedBinding(this.eventClassificationContainer4);
    this.eventDetailExpiryNotificationTextview = eventDetailExpiryNotificationTextview;
    this.eventDetailsInfoLayout = eventDetailsInfoLayout;
    // The info layout is registered in the same way as the four classification containers.
    setContainedBinding(this.eventDetailsInfoLayout);
    this.fragmentContainer = fragmentContainer;
    this.fullscreenButtonCamera1 = fullscreenButtonCamera1;
    this.fullscreenButtonCamera2 = fullscreenButtonCamera2;
    this.idDivider = idDivider;
    this.idDriverFacingContainer = idDriverFacingContainer;
    this.progressBar2 = progressBar2;
    this.videoContainer = videoContainer;
    this.videoPlaybackViews = videoPlaybackViews;
    this.videoProgressBar = videoProgressBar;
    this.videoViewPortrait = videoViewPortrait;
    this.videoViewPortrait2 = videoViewPortrait2;
  }

  public abstract void setViewModel(@Nullable MultipleVideoEventDetailViewModel viewModel);

  @Nullable
  public MultipleVideoEventDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MultipleVideoEventDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultipleVideoEventDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MultipleVideoEventDetailActivityBinding)ViewDataBinding.<MultipleVideoEventDetailActivityBinding>inflateInternal(inflater, R.layout.multiple_video_event_detail_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MultipleVideoEventDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultipleVideoEventDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false give a detached root view, which the caller must add to a
    // hierarchy or set as content.
    return (MultipleVideoEventDetailActivityBinding)ViewDataBinding.<MultipleVideoEventDetailActivityBinding>inflateInternal(inflater, R.layout.multiple_video_event_detail_activity, null, false, bindingComponent);
  }

  public static MultipleVideoEventDetailActivityBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultipleVideoEventDetailActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id passed here selects which binding class is created for the given view.
    return (MultipleVideoEventDetailActivityBinding)bind(bindingComponent, view, R.layout.multiple_video_event_detail_activity);
  }
}
