/*
 * Declares the typed binding for the event_list_recyclerview_all layout. The empty-list image and
 * message, the RecyclerView and its SwipeRefreshLayout are held as final fields, along with the
 * EventListViewModel variable. Each inflate overload ends in inflateInternal and each bind
 * overload in bind, all with R.layout.event_list_recyclerview_all. The overloads without a
 * component use DataBindingUtil's default one. Storing the model is left to a subclass through
 * setViewModel.
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmera.ve.R;
import com.telmera.ve.ui.eventList.viewModel.EventListViewModel;

public abstract class EventListRecyclerviewAllBinding extends ViewDataBinding {

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final TextView eventListEmptyMessageTextview;

  @NonNull
  public final RecyclerView recyclerEventList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected EventListViewModel mViewModel;

  /**
   * Views arrive in this fixed order from the subclass. Each type appears once, so a wrong order
   * fails to compile.
   */
  protected EventListRecyclerviewAllBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyListImage, TextView eventListEmptyMessageTextview,
      RecyclerView recyclerEventList, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyListImage = emptyListImage;
    this.eventListEmptyMessageTextview = eventListEmptyMessageTextview;
    this.recyclerEventList = recyclerEventList;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setViewModel(@Nullable EventListViewModel viewModel);

  @Nullable
  public EventListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EventListRecyclerviewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; callers only choose the parent and whether to
    // attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventListRecyclerviewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventListRecyclerviewAllBinding>inflateInternal(inflater, R.layout.event_list_recyclerview_all, root, attachToRoot, component);
  }

  @NonNull
  public static EventListRecyclerviewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventListRecyclerviewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<EventListRecyclerviewAllBinding>inflateInternal(inflater, R.layout.event_list_recyclerview_all, null, false, component);
  }

  public static EventListRecyclerviewAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventListRecyclerviewAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout view came from. The cast holds only when view
    // is the root of an event_list_recyclerview_all layout.
    return (EventListRecyclerviewAllBinding)bind(component, view, R.layout.event_list_recyclerview_all);
  }
}
