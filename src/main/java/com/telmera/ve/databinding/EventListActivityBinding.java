/*
 * Declares the typed binding for the event list screen layout. It holds the layout's two tabs,
 * header, pager, toolbar and two image views as final fields, along with the EventListViewModel
 * variable. Every inflate overload ends in inflateInternal with R.layout.event_list_activity, and
 * both bind overloads end in bind with that same layout id. The overloads without a component pass
 * DataBindingUtil's default component. Storing the view model is left to a subclass through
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.telmera.ve.R;
import com.telmera.ve.ui.eventList.viewModel.EventListViewModel;

public abstract class EventListActivityBinding extends ViewDataBinding {

  @NonNull
  public final TabItem allTab;

  @NonNull
  public final TextView eventListHeader;

  @NonNull
  public final ViewPager2 eventListPager;

  @NonNull
  public final Toolbar eventListToolbar;

  @NonNull
  public final ImageView filterMessage;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final TabItem starredTab;

  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  protected EventListViewModel mViewModel;

  /**
   * The subclass passes in the already-located views in this fixed order. allTab and starredTab
   * share a type, as do filterMessage and settingsButton, so swapping either pair still compiles
   * but binds the wrong view.
   */
  protected EventListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabItem allTab, TextView eventListHeader, ViewPager2 eventListPager, Toolbar eventListToolbar,
      ImageView filterMessage, ImageView settingsButton, TabItem starredTab, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allTab = allTab;
    this.eventListHeader = eventListHeader;
    this.eventListPager = eventListPager;
    this.eventListToolbar = eventListToolbar;
    this.filterMessage = filterMessage;
    this.settingsButton = settingsButton;
    this.starredTab = starredTab;
    this.tabLayout = tabLayout;
  }

  public abstract void setViewModel(@Nullable EventListViewModel viewModel);

  @Nullable
  public EventListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EventListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers only choose the parent and whether to
    // attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventListActivityBinding>inflateInternal(inflater, R.layout.event_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EventListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<EventListActivityBinding>inflateInternal(inflater, R.layout.event_list_activity, null, false, component);
  }

  public static EventListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout view came from. The cast holds only when view
    // is the root of an event_list_activity layout.
    return (EventListActivityBinding)bind(component, view, R.layout.event_list_activity);
  }
}
