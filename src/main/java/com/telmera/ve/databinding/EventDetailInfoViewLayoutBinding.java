/*
 * Declares the typed view holder for event_detail_info_view_layout. It exposes the included
 * EventInformationViewBinding and the speed graph view, keeps the EventDetailViewModel in a
 * @Bindable field, and leaves setViewModel to a subclass. Every inflate and bind overload ends in
 * inflateInternal or the base bind with that same layout. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() on to their deprecated siblings.
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.ve.R;
import com.telmera.ve.ui.eventDetail.viewModel.EventDetailViewModel;

public abstract class EventDetailInfoViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EventInformationViewBinding informationLayout;

  @NonNull
  public final View speedGraphLayout;

  /**
   * It is null until setViewModel stores a value, and getViewModel returns it unchanged.
   */
  @Bindable
  protected EventDetailViewModel mViewModel;

  protected EventDetailInfoViewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EventInformationViewBinding informationLayout, View speedGraphLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.informationLayout = informationLayout;
    // Only informationLayout is an included binding, so only it is handed to setContainedBinding;
    // speedGraphLayout is a plain View.
    setContainedBinding(this.informationLayout);
    this.speedGraphLayout = speedGraphLayout;
  }

  public abstract void setViewModel(@Nullable EventDetailViewModel viewModel);

  @Nullable
  public EventDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EventDetailInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventDetailInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventDetailInfoViewLayoutBinding>inflateInternal(inflater, R.layout.event_detail_info_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EventDetailInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventDetailInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root detached, so the caller must
    // add it to a view tree.
    return ViewDataBinding.<EventDetailInfoViewLayoutBinding>inflateInternal(inflater, R.layout.event_detail_info_view_layout, null, false, component);
  }

  @NonNull
  public static EventDetailInfoViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventDetailInfoViewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (EventDetailInfoViewLayoutBinding)bind(component, view, R.layout.event_detail_info_view_layout);
  }
}
