/*
 * Gives typed access to the views of the activity_category layout and holds the CategoryViewModel
 * they display. Each static factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_category, and the binding runtime builds the concrete subclass from that
 * layout. That subclass passes the looked-up views into the constructor and implements
 * setViewModel, which writes mViewModel. Callers therefore get an instance by inflating or
 * binding, then hand it a view model.
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.ve.R;
import com.telmera.ve.ui.category.viewModel.CategoryViewModel;

public abstract class ActivityCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryCloseButton;

  @NonNull
  public final TextView categoryResetButton;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final Toolbar categoryToolbar;

  @NonNull
  public final TextView driversCount;

  @NonNull
  public final TextView driversHint;

  @NonNull
  public final ConstraintLayout driversLayout;

  @NonNull
  public final TextView groupsCount;

  @NonNull
  public final TextView groupsHint;

  @NonNull
  public final ConstraintLayout groupsLayout;

  @NonNull
  public final TextView vehiclesCount;

  @NonNull
  public final TextView vehiclesHint;

  @NonNull
  public final ConstraintLayout vehiclesLayout;

  /**
   * Holds the view model that the layout expressions read. It stays null until setViewModel runs,
   * and getViewModel returns it unchanged. It is protected so the subclass can assign it.
   */
  @Bindable
  protected CategoryViewModel mViewModel;

  /**
   * The subclass resolves every view from the layout and passes it here; all thirteen are final.
   * _localFieldCount tells the base class how many observable slots the subclass will register for
   * change tracking.
   */
  protected ActivityCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryCloseButton, TextView categoryResetButton, TextView categoryTitle,
      Toolbar categoryToolbar, TextView driversCount, TextView driversHint,
      ConstraintLayout driversLayout, TextView groupsCount, TextView groupsHint,
      ConstraintLayout groupsLayout, TextView vehiclesCount, TextView vehiclesHint,
      ConstraintLayout vehiclesLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryCloseButton = categoryCloseButton;
    this.categoryResetButton = categoryResetButton;
    this.categoryTitle = categoryTitle;
    this.categoryToolbar = categoryToolbar;
    this.driversCount = driversCount;
    this.driversHint = driversHint;
    this.driversLayout = driversLayout;
    this.groupsCount = groupsCount;
    this.groupsHint = groupsHint;
    this.groupsLayout = groupsLayout;
    this.vehiclesCount = vehiclesCount;
    this.vehiclesHint = vehiclesHint;
    this.vehiclesLayout = vehiclesLayout;
  }

  /**
   * The subclass implements this to store the model in mViewModel, mark the bindings dirty and
   * schedule a rebind. Null is allowed and leaves the views in their null-model state.
   */
  public abstract void setViewModel(@Nullable CategoryViewModel viewModel);

  @Nullable
  public CategoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root and attachToRoot behave as in LayoutInflater.inflate: root supplies layout params,
    // and attachToRoot adds the new view to it. The default binding component set through
    // DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCategoryBinding>inflateInternal(inflater, R.layout.activity_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root is returned detached and gets no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCategoryBinding>inflateInternal(inflater, R.layout.activity_category, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_category instead of inflating a new one,
   * using the default binding component.
   */
  public static ActivityCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCategoryBinding)bind(component, view, R.layout.activity_category);
  }
}
