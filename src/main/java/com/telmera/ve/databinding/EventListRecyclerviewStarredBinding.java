/*
 * Declares the typed binding for the event_list_recyclerview_starred layout, held as final fields
 * along with the EventListViewModel variable. It exposes the RecyclerView and its
 * SwipeRefreshLayout, plus an empty-state block. That block has an image, a first line, a line-2
 * container with start and end texts, a third line and a star image. Every inflate overload ends
 * in inflateInternal and every bind overload in bind, all with
 * R.layout.event_list_recyclerview_starred. Those without a component pass DataBindingUtil's
 * default one. Storing the model is left to a subclass through setViewModel.
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmera.ve.R;
import com.telmera.ve.ui.eventList.viewModel.EventListViewModel;

public abstract class EventListRecyclerviewStarredBinding extends ViewDataBinding {

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final TextView eventListEmptyMessageTextviewLine1;

  /**
   * This field is typed as ConstraintLayout, not TextView, so no text can be set on it directly.
   * The TextViews for that line are Line2Start and Line2End.
   */
  @NonNull
  public final ConstraintLayout eventListEmptyMessageTextviewLine2;

  @NonNull
  public final TextView eventListEmptyMessageTextviewLine2End;

  @NonNull
  public final TextView eventListEmptyMessageTextviewLine2Start;

  @NonNull
  public final TextView eventListEmptyMessageTextviewLine3;

  @NonNull
  public final ImageView eventListEmptyMessageTextviewStar;

  @NonNull
  public final RecyclerView recyclerEventList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected EventListViewModel mViewModel;

  /**
   * Views arrive in this fixed order. Several TextView and ImageView parameters sit next to each
   * other, so swapping two of the same type compiles but binds the wrong view.
   */
  protected EventListRecyclerviewStarredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyListImage,
      TextView eventListEmptyMessageTextviewLine1,
      ConstraintLayout eventListEmptyMessageTextviewLine2,
      TextView eventListEmptyMessageTextviewLine2End,
      TextView eventListEmptyMessageTextviewLine2Start,
      TextView eventListEmptyMessageTextviewLine3, ImageView eventListEmptyMessageTextviewStar,
      RecyclerView recyclerEventList, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyListImage = emptyListImage;
    this.eventListEmptyMessageTextviewLine1 = eventListEmptyMessageTextviewLine1;
    this.eventListEmptyMessageTextviewLine2 = eventListEmptyMessageTextviewLine2;
    this.eventListEmptyMessageTextviewLine2End = eventListEmptyMessageTextviewLine2End;
    this.eventListEmptyMessageTextviewLine2Start = eventListEmptyMessageTextviewLine2Start;
    this.eventListEmptyMessageTextviewLine3 = eventListEmptyMessageTextviewLine3;
    this.eventListEmptyMessageTextviewStar = eventListEmptyMessageTextviewStar;
    this.recyclerEventList = recyclerEventList;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setViewModel(@Nullable EventListViewModel viewModel);

  @Nullable
  public EventListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EventListRecyclerviewStarredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; callers only choose the parent and
    // whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventListRecyclerviewStarredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventListRecyclerviewStarredBinding>inflateInternal(inflater, R.layout.event_list_recyclerview_starred, root, attachToRoot, component);
  }

  @NonNull
  public static EventListRecyclerviewStarredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventListRecyclerviewStarredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<EventListRecyclerviewStarredBinding>inflateInternal(inflater, R.layout.event_list_recyclerview_starred, null, false, component);
  }

  public static EventListRecyclerviewStarredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventListRecyclerviewStarredBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which layout view came from. The cast holds only when view
    // is the root of an event_list_recyclerview_starred layout.
    return (EventListRecyclerviewStarredBinding)bind(component, view, R.layout.event_list_recyclerview_starred);
  }
}
