/*
 * Gives typed access to the views of the full_screen_video_fragment layout and holds an
 * EventDetailViewModel variable for it. Every static inflate and bind method ends in
 * ViewDataBinding with that layout's id and returns this abstract type. A concrete subclass finds
 * the views and passes them to the protected constructor. Callers then reach the player, the
 * toggle button, the speed text views and their container through the public final fields instead
 * of looking each one up by id.
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telmera.ve.R;
import com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel;

public abstract class FullScreenVideoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView fullViewLandscape;

  @NonNull
  public final ImageButton idToggleVideos;

  @NonNull
  public final TextView speedLabelTextview;

  @NonNull
  public final TextView speedLimitTextView;

  @NonNull
  public final TextView speedUnitTextview;

  @NonNull
  public final LinearLayout speedlabelContainer;

  /**
   * Stays null until setViewModel is called on the subclass, and getViewModel only reads it back.
   */
  @Bindable
  protected EventDetailViewModel mViewModel;

  /**
   * The views arrive already found and cast, so the fields are final; _localFieldCount tells the
   * base class how many observable fields it tracks.
   */
  protected FullScreenVideoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayerView fullViewLandscape, ImageButton idToggleVideos,
      TextView speedLabelTextview, TextView speedLimitTextView, TextView speedUnitTextview,
      LinearLayout speedlabelContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullViewLandscape = fullViewLandscape;
    this.idToggleVideos = idToggleVideos;
    this.speedLabelTextview = speedLabelTextview;
    this.speedLimitTextView = speedLimitTextView;
    this.speedUnitTextview = speedUnitTextview;
    this.speedlabelContainer = speedlabelContainer;
  }

  public abstract void setViewModel(@Nullable EventDetailViewModel viewModel);

  @Nullable
  public EventDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FullScreenVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FullScreenVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FullScreenVideoFragmentBinding)ViewDataBinding.<FullScreenVideoFragmentBinding>inflateInternal(inflater, R.layout.full_screen_video_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FullScreenVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FullScreenVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the returned root view is detached, and the caller
    // must add it to a hierarchy.
    return (FullScreenVideoFragmentBinding)ViewDataBinding.<FullScreenVideoFragmentBinding>inflateInternal(inflater, R.layout.full_screen_video_fragment, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FullScreenVideoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullScreenVideoFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FullScreenVideoFragmentBinding)bind(bindingComponent, view, R.layout.full_screen_video_fragment);
  }
}
