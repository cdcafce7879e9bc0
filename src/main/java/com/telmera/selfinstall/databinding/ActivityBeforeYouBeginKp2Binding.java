/*
 * Holds typed references to the views of the activity_before_you_begin_kp2 layout and the
 * BeforeYouBeginKP2ViewModel bound to it. It also offers static factories that inflate that layout
 * or attach to a view already inflated from it. The inflate and bind overloads without a component
 * argument fetch DataBindingUtil's default component and forward to the overloads that take one.
 * Those overloads hand the layout id to ViewDataBinding, which builds the concrete binding. View
 * references arrive through the constructor and stay fixed, while the view model changes through
 * the abstract setViewModel.
 */
package com.telmera.selfinstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telmera.selfinstall.R;
import com.telmera.selfinstall.ui.kp2Flow.beforeYouBegin.BeforeYouBeginKP2ViewModel;

public abstract class ActivityBeforeYouBeginKp2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView activityInstallGuideBackArrow;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView descriptionTextView1;

  @NonNull
  public final Group idPotraitViewGroup;

  @NonNull
  public final TextView installGuideTitle;

  @NonNull
  public final Button placementNextButton;

  @NonNull
  public final Button placementSkipButton;

  @NonNull
  public final PlayerView videoViewLandscape;

  @NonNull
  public final PlayerView videoViewPortrait;

  @Bindable
  protected BeforeYouBeginKP2ViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks. The view
   * arguments must be the views already found in the inflated layout, passed in this order.
   */
  protected ActivityBeforeYouBeginKp2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityInstallGuideBackArrow, LinearLayout buttonContainer,
      TextView descriptionTextView1, Group idPotraitViewGroup, TextView installGuideTitle,
      Button placementNextButton, Button placementSkipButton, PlayerView videoViewLandscape,
      PlayerView videoViewPortrait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityInstallGuideBackArrow = activityInstallGuideBackArrow;
    this.buttonContainer = buttonContainer;
    this.descriptionTextView1 = descriptionTextView1;
    this.idPotraitViewGroup = idPotraitViewGroup;
    this.installGuideTitle = installGuideTitle;
    this.placementNextButton = placementNextButton;
    this.placementSkipButton = placementSkipButton;
    this.videoViewLandscape = videoViewLandscape;
    this.videoViewPortrait = videoViewPortrait;
  }

  /**
   * Left abstract so the concrete binding can store the model, mark it dirty and request a rebind.
   * The signature accepts a null model.
   */
  public abstract void setViewModel(@Nullable BeforeYouBeginKP2ViewModel viewModel);

  @Nullable
  public BeforeYouBeginKP2ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBeforeYouBeginKp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot behaves as in LayoutInflater: when it is true, the inflated layout is added to
    // root. root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBeforeYouBeginKp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_before_you_begin_kp2 and returns the binding for
    // it. The component is passed through and may be null.
    return ViewDataBinding.<ActivityBeforeYouBeginKp2Binding>inflateInternal(inflater, R.layout.activity_before_you_begin_kp2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBeforeYouBeginKp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBeforeYouBeginKp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToRoot is false, the root view comes back detached and
    // without parent layout params.
    return ViewDataBinding.<ActivityBeforeYouBeginKp2Binding>inflateInternal(inflater, R.layout.activity_before_you_begin_kp2, null, false, component);
  }

  public static ActivityBeforeYouBeginKp2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBeforeYouBeginKp2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that bind finds for the given view under this layout id. The view is
    // expected to have been inflated from activity_before_you_begin_kp2.
    return (ActivityBeforeYouBeginKp2Binding)bind(component, view, R.layout.activity_before_you_begin_kp2);
  }
}
