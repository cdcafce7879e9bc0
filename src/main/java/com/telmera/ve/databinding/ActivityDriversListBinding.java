/*
 * Binds the drivers-list screen layout, R.layout.activity_drivers_list, to a DriverListViewModel.
 * The abstract class holds one final reference for each view with an id, and the constructor fills
 * these once. The static inflate and bind methods get a concrete instance through ViewDataBinding,
 * which builds the implementation that matches the layout id. Callers inflate or bind first and
 * then hand a model to setViewModel. getViewModel returns the last model set, or null before that.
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
import com.telmera.ve.ui.driversList.viewModel.DriverListViewModel;

public abstract class ActivityDriversListBinding extends ViewDataBinding {
  @NonNull
  public final TextView allItemLabel;

  @NonNull
  public final CheckBox allTick;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final CustomSearchView driverCustomSearchView;

  @NonNull
  public final ConstraintLayout driverListContainer;

  @NonNull
  public final Toolbar groupsListToolbar;

  @NonNull
  public final View itemSeperator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerDriverList;

  @NonNull
  public final ConstraintLayout selectAllButton;

  @NonNull
  public final View topSeparator;

  @Bindable
  protected DriverListViewModel mViewModel;

  /**
   * Receives views already found in the inflated hierarchy. The local field count tells the base
   * class how many observable fields the subclass may register listeners for.
   */
  protected ActivityDriversListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allItemLabel, CheckBox allTick, Button applyButton,
      CustomSearchView driverCustomSearchView, ConstraintLayout driverListContainer,
      Toolbar groupsListToolbar, View itemSeperator, ProgressBar progressBar,
      RecyclerView recyclerDriverList, ConstraintLayout selectAllButton, View topSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allItemLabel = allItemLabel;
    this.allTick = allTick;
    this.applyButton = applyButton;
    this.driverCustomSearchView = driverCustomSearchView;
    this.driverListContainer = driverListContainer;
    this.groupsListToolbar = groupsListToolbar;
    this.itemSeperator = itemSeperator;
    this.progressBar = progressBar;
    this.recyclerDriverList = recyclerDriverList;
    this.selectAllButton = selectAllButton;
    this.topSeparator = topSeparator;
  }

  /**
   * The concrete binding implements this: it stores the model, marks the bindings dirty and
   * schedules a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable DriverListViewModel viewModel);

  @Nullable
  public DriverListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the app-wide default binding component, which may be null. With attachToRoot
   * false, root only supplies layout parameters and the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityDriversListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityDriversListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDriversListBinding>inflateInternal(inflater, R.layout.activity_drivers_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view starts detached and gets no parent-derived layout
   * parameters.
   */
  @NonNull
  public static ActivityDriversListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityDriversListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDriversListBinding>inflateInternal(inflater, R.layout.activity_drivers_list, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view must be the root of activity_drivers_list,
   * because bind resolves the binding from that layout id.
   */
  @NonNull
  public static ActivityDriversListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityDriversListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDriversListBinding)bind(component, view, R.layout.activity_drivers_list);
  }
}
