/*
 * Declares the typed view fields and the view-model slot for the VOD date selection layout, plus
 * static helpers to inflate or bind that layout. The helpers without a component argument pass
 * DataBindingUtil's default component to the overload that takes one. That overload calls
 * ViewDataBinding with R.layout.activity_vod_date_selection and casts the result to this type. A
 * subclass fills the final fields through the protected constructor and must implement
 * setViewModel.
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.ve.R;
import com.telmera.ve.ui.vod.timeSelection.VodDateSelectionViewModel;

/**
 * Abstract: the instance that inflate or bind returns is a concrete subclass, which supplies
 * setViewModel and the rebinding logic.
 */
public abstract class ActivityVodDateSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView earliestVodDateTextview;

  @NonNull
  public final View fromDateLayout;

  @NonNull
  public final TextView idVehicleTile;

  @NonNull
  public final Button nextButtton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView svCloseButton;

  @NonNull
  public final TextView vodSelectDateHeader;

  @Bindable
  protected VodDateSelectionViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected ActivityVodDateSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView earliestVodDateTextview, View fromDateLayout, TextView idVehicleTile,
      Button nextButtton, ProgressBar progressBar, ImageView svCloseButton,
      TextView vodSelectDateHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.earliestVodDateTextview = earliestVodDateTextview;
    this.fromDateLayout = fromDateLayout;
    this.idVehicleTile = idVehicleTile;
    this.nextButtton = nextButtton;
    this.progressBar = progressBar;
    this.svCloseButton = svCloseButton;
    this.vodSelectDateHeader = vodSelectDateHeader;
  }

  public abstract void setViewModel(@Nullable VodDateSelectionViewModel viewModel);

  @Nullable
  public VodDateSelectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static ActivityVodDateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVodDateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal uses the layout id to find the layout, so the returned binding's views come
    // from activity_vod_date_selection.
    return ViewDataBinding.<ActivityVodDateSelectionBinding>inflateInternal(inflater, R.layout.activity_vod_date_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVodDateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVodDateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityVodDateSelectionBinding>inflateInternal(inflater, R.layout.activity_vod_date_selection, null, false, component);
  }

  /**
   * Intended for a view already inflated from activity_vod_date_selection; the cast below relies
   * on that layout.
   */
  public static ActivityVodDateSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVodDateSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVodDateSelectionBinding)bind(component, view, R.layout.activity_vod_date_selection);
  }
}
