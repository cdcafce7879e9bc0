/*
 * Binds the vehicle-list screen layout, R.layout.activity_vehicle_list, to a VehicleListViewModel.
 * Each view with an id is exposed as a public final field, set once by the constructor. The static
 * inflate and bind methods return a concrete instance that ViewDataBinding builds for that layout
 * id. The expected order is to inflate or bind, then call setViewModel. getViewModel yields null
 * before the first call.
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmera.ve.R;
import com.telmera.ve.ui.customWidgets.CustomSearchView;
import com.telmera.ve.ui.vehicleList.viewModel.VehicleListViewModel;

public abstract class ActivityVehicleListBinding extends ViewDataBinding {
  @NonNull
  public final TextView allItemLabel;

  @NonNull
  public final CheckBox allTick;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final View itemSeperator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerVehicleList;

  @NonNull
  public final ConstraintLayout selectAllButton;

  @NonNull
  public final CustomSearchView vehicleCustomSearchView;

  @NonNull
  public final ConstraintLayout vehicleListContainer;

  @NonNull
  public final Toolbar vehicleListToolbar;

  @Bindable
  protected VehicleListViewModel mViewModel;

  /**
   * Receives views already located in the inflated hierarchy. The local field count is the number
   * of observable fields the subclass may watch.
   */
  protected ActivityVehicleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allItemLabel, CheckBox allTick, Button applyButton, View itemSeperator,
      ProgressBar progressBar, RecyclerView recyclerVehicleList, ConstraintLayout selectAllButton,
      CustomSearchView vehicleCustomSearchView, ConstraintLayout vehicleListContainer,
      Toolbar vehicleListToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allItemLabel = allItemLabel;
    this.allTick = allTick;
    this.applyButton = applyButton;
    this.itemSeperator = itemSeperator;
    this.progressBar = progressBar;
    this.recyclerVehicleList = recyclerVehicleList;
    this.selectAllButton = selectAllButton;
    this.vehicleCustomSearchView = vehicleCustomSearchView;
    this.vehicleListContainer = vehicleListContainer;
    this.vehicleListToolbar = vehicleListToolbar;
  }

  /**
   * Left to the concrete binding, which keeps the model, marks bindings dirty and schedules a
   * rebind. Null is permitted.
   */
  public abstract void setViewModel(@Nullable VehicleListViewModel viewModel);

  @Nullable
  public VehicleListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates using DataBindingUtil's default component, which may be null. If attachToRoot is
   * false, root contributes only layout parameters and the caller attaches the returned root.
   */
  @NonNull
  public static ActivityVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVehicleListBinding>inflateInternal(inflater, R.layout.activity_vehicle_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is not attached and has no layout parameters from
   * a parent.
   */
  @NonNull
  public static ActivityVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVehicleListBinding>inflateInternal(inflater, R.layout.activity_vehicle_list, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of activity_vehicle_list, because the lookup
   * goes by that layout id.
   */
  @NonNull
  public static ActivityVehicleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityVehicleListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVehicleListBinding)bind(component, view, R.layout.activity_vehicle_list);
  }
}
