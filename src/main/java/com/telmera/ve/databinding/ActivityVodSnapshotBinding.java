/*
 * Declares the view fields (a snapshot container and a toolbar) and the view-model slot for the
 * VOD snapshot layout. It also provides static helpers that inflate or bind
 * R.layout.activity_vod_snapshot. The helpers without a component use DataBindingUtil's default
 * component, and the overloads with a component do the inflating or binding. A subclass fills the
 * final fields through the protected constructor and must implement setViewModel.
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.ve.R;
import com.telmera.ve.ui.vod.snapshots.VodSnapshotViewModel;

/**
 * Abstract: the instance that inflate or bind returns is a subclass that supplies setViewModel.
 */
public abstract class ActivityVodSnapshotBinding extends ViewDataBinding {
  @NonNull
  public final View snapShotContainer;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected VodSnapshotViewModel mViewModel;

  /**
   * Stores the two views passed in by the subclass; they are final and never reassigned.
   */
  protected ActivityVodSnapshotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View snapShotContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snapShotContainer = snapShotContainer;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable VodSnapshotViewModel viewModel);

  @Nullable
  public VodSnapshotViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVodSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVodSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVodSnapshotBinding>inflateInternal(inflater, R.layout.activity_vod_snapshot, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVodSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVodSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached; the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<ActivityVodSnapshotBinding>inflateInternal(inflater, R.layout.activity_vod_snapshot, null, false, component);
  }

  /**
   * Expects a view inflated from activity_vod_snapshot, since the overload below casts the result
   * to this type.
   */
  public static ActivityVodSnapshotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVodSnapshotBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVodSnapshotBinding)bind(component, view, R.layout.activity_vod_snapshot);
  }
}
