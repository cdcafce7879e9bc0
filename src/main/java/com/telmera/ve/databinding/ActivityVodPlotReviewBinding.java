/*
 * Declares the typed view fields and view-model slot for the VOD plot review layout: a horizontal
 * RecyclerView, a map container and a toolbar. It also provides static helpers that inflate or
 * bind R.layout.activity_vod_plot_review. The helpers without a component use DataBindingUtil's
 * default component, and a subclass fills the final fields through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telmera.ve.R;
import com.telmera.ve.ui.vod.map.VodPlotReviewViewModel;

/**
 * Abstract so that a concrete subclass can supply setViewModel and the binding logic; inflate and
 * bind return that subclass.
 */
public abstract class ActivityVodPlotReviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView idPlotsHorizontalList;

  @NonNull
  public final View mapContainer;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected VodPlotReviewViewModel mViewModel;

  /**
   * The three views are stored once here and never reassigned.
   */
  protected ActivityVodPlotReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView idPlotsHorizontalList, View mapContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idPlotsHorizontalList = idPlotsHorizontalList;
    this.mapContainer = mapContainer;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable VodPlotReviewViewModel viewModel);

  @Nullable
  public VodPlotReviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVodPlotReviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVodPlotReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVodPlotReviewBinding>inflateInternal(inflater, R.layout.activity_vod_plot_review, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVodPlotReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVodPlotReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller places the returned root view.
    return ViewDataBinding.<ActivityVodPlotReviewBinding>inflateInternal(inflater, R.layout.activity_vod_plot_review, null, false, component);
  }

  /**
   * Expects a view inflated from activity_vod_plot_review; the cast in the overload below assumes
   * it.
   */
  public static ActivityVodPlotReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVodPlotReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVodPlotReviewBinding)bind(component, view, R.layout.activity_vod_plot_review);
  }
}
