/*
 * Holds typed references to the views of the activity_before_you_begin_kp2_dfc layout and the
 * BeforeYouBeginKp2DFCViewModel bound to it. It also offers static factories that inflate that
 * layout or bind a view already inflated from it. Its shape matches the KP2 binding, except that a
 * single ImageView takes the place of that binding's two PlayerView fields. Overloads without a
 * component fetch DataBindingUtil's default component and forward to the overloads that take one,
 * which pass the layout id to ViewDataBinding.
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

import com.telmera.selfinstall.R;
import com.telmera.selfinstall.ui.kp2DFC.beforeYouBegin.BeforeYouBeginKp2DFCViewModel;

public abstract class ActivityBeforeYouBeginKp2DfcBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityInstallGuideBackArrow;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView descriptionTextView1;

  @NonNull
  public final Group idPotraitViewGroup;

  /**
   * This ImageView is the one view here that the KP2 binding lacks, and it fills slot 5 of the
   * concrete binding's array.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView installGuideTitle;

  @NonNull
  public final Button placementNextButton;

  @NonNull
  public final Button placementSkipButton;

  @Bindable
  protected BeforeYouBeginKp2DFCViewModel mViewModel;

  /**
   * Takes views already found in the inflated layout, in this order. Because the fields are final,
   * each reference is fixed for the life of the binding.
   */
  protected ActivityBeforeYouBeginKp2DfcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activityInstallGuideBackArrow, LinearLayout buttonContainer,
      TextView descriptionTextView1, Group idPotraitViewGroup, ImageView imageView,
      TextView installGuideTitle, Button placementNextButton, Button placementSkipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityInstallGuideBackArrow = activityInstallGuideBackArrow;
    this.buttonContainer = buttonContainer;
    this.descriptionTextView1 = descriptionTextView1;
    this.idPotraitViewGroup = idPotraitViewGroup;
    this.imageView = imageView;
    this.installGuideTitle = installGuideTitle;
    this.placementNextButton = placementNextButton;
    this.placementSkipButton = placementSkipButton;
  }

  /**
   * Left abstract so the concrete binding can store the model, set its dirty bit and request a
   * rebind. A null model is accepted.
   */
  public abstract void setViewModel(@Nullable BeforeYouBeginKp2DFCViewModel viewModel);

  @Nullable
  public BeforeYouBeginKp2DFCViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBeforeYouBeginKp2DfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root, as with LayoutInflater.
    // root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBeforeYouBeginKp2DfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBeforeYouBeginKp2DfcBinding>inflateInternal(inflater, R.layout.activity_before_you_begin_kp2_dfc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBeforeYouBeginKp2DfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBeforeYouBeginKp2DfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view without parent layout
    // params.
    return ViewDataBinding.<ActivityBeforeYouBeginKp2DfcBinding>inflateInternal(inflater, R.layout.activity_before_you_begin_kp2_dfc, null, false, component);
  }

  public static ActivityBeforeYouBeginKp2DfcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBeforeYouBeginKp2DfcBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that bind finds for the view under the layout id
    // activity_before_you_begin_kp2_dfc. The view is expected to come from that layout.
    return (ActivityBeforeYouBeginKp2DfcBinding)bind(component, view, R.layout.activity_before_you_begin_kp2_dfc);
  }
}
