/*
 * Gives typed access to the close button and toolbar of the activity_data_plan_exceeded_error
 * layout, and holds the DataPlanExceededErrorViewModel that the screen uses. The static factories
 * inflate that layout or attach to an existing view through ViewDataBinding.inflateInternal or
 * bind. The concrete subclass they produce supplies the two views and implements setViewModel.
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.ve.R;
import com.telmera.ve.ui.eventDetail.viewModel.DataPlanExceededErrorViewModel;

public abstract class ActivityDataPlanExceededErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView filterCloseButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stays null until setViewModel runs; the subclass assigns it, and getViewModel returns it as
   * stored.
   */
  @Bindable
  protected DataPlanExceededErrorViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The two views are
   * resolved by the subclass from the layout.
   */
  protected ActivityDataPlanExceededErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView filterCloseButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterCloseButton = filterCloseButton;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the model, passes it on to the included content layout on the next bind
   * and schedules that bind.
   */
  public abstract void setViewModel(@Nullable DataPlanExceededErrorViewModel viewModel);

  @Nullable
  public DataPlanExceededErrorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDataPlanExceededErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root and attachToRoot have the LayoutInflater.inflate meaning; the default binding
    // component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataPlanExceededErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDataPlanExceededErrorBinding>inflateInternal(inflater, R.layout.activity_data_plan_exceeded_error, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDataPlanExceededErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataPlanExceededErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDataPlanExceededErrorBinding>inflateInternal(inflater, R.layout.activity_data_plan_exceeded_error, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default binding component.
   */
  public static ActivityDataPlanExceededErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataPlanExceededErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDataPlanExceededErrorBinding)bind(component, view, R.layout.activity_data_plan_exceeded_error);
  }
}
