/*
 * Holds typed references to the views of the activity_camera_alignment layout and the
 * CameraAlignmentViewModel bound to it. It also provides static factories that inflate that layout
 * or bind a view already inflated from it. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the overloads that take one, which give the
 * layout id to ViewDataBinding. View references come in through the constructor and stay fixed;
 * only the view model changes, through the abstract setViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.selfinstall.R;
import com.telmera.selfinstall.ui.cameraalignment.CameraAlignmentViewModel;

public abstract class ActivityCameraAlignmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityDfcInstallGuideBackArrow;

  @NonNull
  public final Button buttonCameraAlignmentNext;

  @NonNull
  public final Button cameraAlignmentPlacementRecButton;

  @NonNull
  public final Button cameraAlignmentRetakeButton;

  @NonNull
  public final ImageView cameraAlignmentSnapshotImage;

  @NonNull
  public final TextView cameraAlignmentStepLabel;

  @NonNull
  public final TextView cameraAlignmentSubTitle;

  @NonNull
  public final TextView cameraAlignmentTitle;

  /**
   * failureBackground is typed as a LinearLayout, whereas loadingBackground is typed only as View,
   * so callers of loadingBackground get View methods alone.
   */
  @NonNull
  public final LinearLayout failureBackground;

  @NonNull
  public final View loadingBackground;

  @Bindable
  protected CameraAlignmentViewModel mViewModel;

  /**
   * Each view argument must be the matching view found in the inflated layout, passed in this
   * order. Because the fields are final, these references never change.
   */
  protected ActivityCameraAlignmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activityDfcInstallGuideBackArrow,
      Button buttonCameraAlignmentNext, Button cameraAlignmentPlacementRecButton,
      Button cameraAlignmentRetakeButton, ImageView cameraAlignmentSnapshotImage,
      TextView cameraAlignmentStepLabel, TextView cameraAlignmentSubTitle,
      TextView cameraAlignmentTitle, LinearLayout failureBackground, View loadingBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDfcInstallGuideBackArrow = activityDfcInstallGuideBackArrow;
    this.buttonCameraAlignmentNext = buttonCameraAlignmentNext;
    this.cameraAlignmentPlacementRecButton = cameraAlignmentPlacementRecButton;
    this.cameraAlignmentRetakeButton = cameraAlignmentRetakeButton;
    this.cameraAlignmentSnapshotImage = cameraAlignmentSnapshotImage;
    this.cameraAlignmentStepLabel = cameraAlignmentStepLabel;
    this.cameraAlignmentSubTitle = cameraAlignmentSubTitle;
    this.cameraAlignmentTitle = cameraAlignmentTitle;
    this.failureBackground = failureBackground;
    this.loadingBackground = loadingBackground;
  }

  /**
   * Left to subclasses, and the signature accepts a null model.
   */
  public abstract void setViewModel(@Nullable CameraAlignmentViewModel viewModel);

  @Nullable
  public CameraAlignmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCameraAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot behaves as in LayoutInflater: when true, the inflated layout is added to root.
    // root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_camera_alignment and returns the binding for it.
    // The component is passed through and may be null.
    return ViewDataBinding.<ActivityCameraAlignmentBinding>inflateInternal(inflater, R.layout.activity_camera_alignment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraAlignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is detached and has no
    // parent layout params.
    return ViewDataBinding.<ActivityCameraAlignmentBinding>inflateInternal(inflater, R.layout.activity_camera_alignment, null, false, component);
  }

  public static ActivityCameraAlignmentBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, so it behaves like the two-argument bind with that
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraAlignmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this view under the layout id activity_camera_alignment. The
    // view is expected to have been inflated from that layout.
    return (ActivityCameraAlignmentBinding)bind(component, view, R.layout.activity_camera_alignment);
  }
}
