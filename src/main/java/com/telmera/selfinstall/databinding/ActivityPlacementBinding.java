/*
 * Holds typed references to the ten views of the placement layout, plus a bindable
 * PlacementViewModel slot for a concrete subclass to fill. The views include a ViewPager, a
 * SpringDotsIndicator and two pager arrow images. Static inflate and bind factories route to
 * ViewDataBinding helpers with R.layout.activity_placement. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.telmera.selfinstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.telmera.selfinstall.R;
import com.telmera.selfinstall.ui.placement.PlacementViewModel;

public abstract class ActivityPlacementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityPlacementBackArrow;

  @NonNull
  public final SpringDotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView placementDetail;

  @NonNull
  public final Button placementNextButton;

  @NonNull
  public final TextView placementTitle;

  @NonNull
  public final TextView scanStep;

  @NonNull
  public final TextView textviewScanCameraBackNav;

  @NonNull
  public final ImageView viewPagerBack;

  @NonNull
  public final ImageView viewPagerForward;

  /**
   * Stays null until the subclass's setViewModel writes it; getViewModel simply returns it.
   */
  @Bindable
  protected PlacementViewModel mViewModel;

  /**
   * The subclass supplies each view after locating it in the inflated tree; _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected ActivityPlacementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityPlacementBackArrow, SpringDotsIndicator dotsIndicator, ViewPager pager,
      TextView placementDetail, Button placementNextButton, TextView placementTitle,
      TextView scanStep, TextView textviewScanCameraBackNav, ImageView viewPagerBack,
      ImageView viewPagerForward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPlacementBackArrow = activityPlacementBackArrow;
    this.dotsIndicator = dotsIndicator;
    this.pager = pager;
    this.placementDetail = placementDetail;
    this.placementNextButton = placementNextButton;
    this.placementTitle = placementTitle;
    this.scanStep = scanStep;
    this.textviewScanCameraBackNav = textviewScanCameraBackNav;
    this.viewPagerBack = viewPagerBack;
    this.viewPagerForward = viewPagerForward;
  }

  /**
   * Left to the subclass, which stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PlacementViewModel viewModel);

  @Nullable
  public PlacementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root or root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_placement and creates the binding using the given component, which may be
    // null.
    return ViewDataBinding.<ActivityPlacementBinding>inflateInternal(inflater, R.layout.activity_placement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlacementBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a tree with no parent, as the chained overload passes a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlacementBinding>inflateInternal(inflater, R.layout.activity_placement, null, false, component);
  }

  public static ActivityPlacementBinding bind(@NonNull View view) {
    // For a view already inflated from activity_placement; nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlacementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind returning a placement binding for this layout id.
    return (ActivityPlacementBinding)bind(component, view, R.layout.activity_placement);
  }
}
