/*
 * Binds the groups-list screen layout, R.layout.activity_groups_list, to a GroupsListViewModel.
 * The constructor stores each view with an id in a public final field exactly once. The static
 * inflate and bind factories produce the concrete subclass through ViewDataBinding, keyed by that
 * layout id. A caller first inflates or binds, then supplies a model through setViewModel. Until
 * then, getViewModel returns null.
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
import com.telmera.ve.ui.groupsList.viewModel.GroupsListViewModel;

public abstract class ActivityGroupsListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox allTick;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final CustomSearchView groupsCustomSearchView;

  @NonNull
  public final ConstraintLayout groupsListContainer;

  @NonNull
  public final Toolbar groupsListToolbar;

  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final View itemSeperator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerGroupsList;

  @NonNull
  public final ConstraintLayout selectAllButton;

  @Bindable
  protected GroupsListViewModel mViewModel;

  /**
   * The views arrive already looked up from the inflated tree. The local field count sizes the
   * base class's table of observable-field listeners.
   */
  protected ActivityGroupsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox allTick, Button applyButton, CustomSearchView groupsCustomSearchView,
      ConstraintLayout groupsListContainer, Toolbar groupsListToolbar, TextView itemLabel,
      View itemSeperator, ProgressBar progressBar, RecyclerView recyclerGroupsList,
      ConstraintLayout selectAllButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allTick = allTick;
    this.applyButton = applyButton;
    this.groupsCustomSearchView = groupsCustomSearchView;
    this.groupsListContainer = groupsListContainer;
    this.groupsListToolbar = groupsListToolbar;
    this.itemLabel = itemLabel;
    this.itemSeperator = itemSeperator;
    this.progressBar = progressBar;
    this.recyclerGroupsList = recyclerGroupsList;
    this.selectAllButton = selectAllButton;
  }

  /**
   * The concrete binding implements this. It stores the model, flags the bindings dirty and
   * requests a rebind. A null model is allowed.
   */
  public abstract void setViewModel(@Nullable GroupsListViewModel viewModel);

  @Nullable
  public GroupsListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component held by DataBindingUtil, which may be null. When
   * attachToRoot is false, root only provides layout parameters and the returned root must be
   * added by the caller.
   */
  @NonNull
  public static ActivityGroupsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupsListBinding>inflateInternal(inflater, R.layout.activity_groups_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is unattached and has no parent-derived layout
   * parameters.
   */
  @NonNull
  public static ActivityGroupsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupsListBinding>inflateInternal(inflater, R.layout.activity_groups_list, null, false, component);
  }

  /**
   * For a view that was inflated elsewhere. It must be the root of activity_groups_list, since
   * bind resolves the binding by that layout id.
   */
  @NonNull
  public static ActivityGroupsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupsListBinding)bind(component, view, R.layout.activity_groups_list);
  }
}
