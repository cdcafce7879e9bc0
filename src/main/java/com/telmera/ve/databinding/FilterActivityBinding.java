/*
 * Holds typed references to the views of the filter_activity layout and to the FilterViewModel
 * shown in it. Callers get an instance from a bind overload for a view tree that already exists,
 * or from an inflate overload that builds the tree. Every overload ends in the base class's bind
 * or inflateInternal with the filter_activity layout id. The overloads without a component
 * argument pass DataBindingUtil's default component. A concrete subclass supplies setViewModel,
 * and getViewModel reads the protected field that setter is meant to fill.
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.ve.R;
import com.telmera.ve.ui.filter.viewModel.FilterViewModel;

public abstract class FilterActivityBinding extends ViewDataBinding {
   public final CategoryFieldLayoutBinding categoryFieldLayout;
   public final TextView classificationText;
   public final TextView classificationTitle;
   public final TextView filterApplyButton;
   public final CheckBox filterClassificationCollision;
   public final CheckBox filterClassificationHarshDriving;
   public final CheckBox filterClassificationLowRisk;
   public final CheckBox filterClassificationNearMiss;
   public final CheckBox filterClassificationRequested;
   public final ImageView filterCloseButton;
   public final Guideline filterMiddleVerticalGuideline;
   public final Button filterResetButton;
   public final ScrollView filterScrollView;
   public final TextView filterTitle;
   public final FilterViewedStatusBinding filterViewedStatusLayout;
   public final Toolbar filtersToolbar;
   public final View fromDateLayout;
   public final View toDateLayout;
   public final TriggerEventFieldLayoutBinding triggersEventsFieldLayout;

   /**
    * Nothing in this class assigns the field, so getViewModel returns null until a subclass stores
    * a model here.
    */
   @Bindable
   protected FilterViewModel mViewModel;

   protected FilterActivityBinding(
      Object bindingComponent,
      View view,
      int localFieldCount,
      CategoryFieldLayoutBinding categoryFieldLayoutBinding,
      TextView classificationTextView,
      TextView classificationTitleView,
      TextView applyButtonView,
      CheckBox collisionCheckBox,
      CheckBox harshDrivingCheckBox,
      CheckBox lowRiskCheckBox,
      CheckBox nearMissCheckBox,
      CheckBox requestedCheckBox,
      ImageView closeButtonView,
      Guideline guideline,
      Button button,
      ScrollView scrollView,
      TextView titleView,
      FilterViewedStatusBinding filterViewedStatusBinding,
      Toolbar toolbar,
      View fromDateView,
      View toDateView,
      TriggerEventFieldLayoutBinding triggerEventFieldLayoutBinding
   ) {
      super(bindingComponent, view, localFieldCount);
      this.categoryFieldLayout = categoryFieldLayoutBinding;
      // The category, viewed-status and trigger-events layouts each have their own binding. Each
      // one is registered as contained right after its field is set, so the parent binding treats
      // it as part of its own tree when bindings run.
      this.setContainedBinding(this.categoryFieldLayout);
      this.classificationText = classificationTextView;
      this.classificationTitle = classificationTitleView;
      this.filterApplyButton = applyButtonView;
      this.filterClassificationCollision = collisionCheckBox;
      this.filterClassificationHarshDriving = harshDrivingCheckBox;
      this.filterClassificationLowRisk = lowRiskCheckBox;
      this.filterClassificationNearMiss = nearMissCheckBox;
      this.filterClassificationRequested = requestedCheckBox;
      this.filterCloseButton = closeButtonView;
      this.filterMiddleVerticalGuideline = guideline;
      this.filterResetButton = button;
      this.filterScrollView = scrollView;
      this.filterTitle = titleView;
      this.filterViewedStatusLayout = filterViewedStatusBinding;
      this.setContainedBinding(this.filterViewedStatusLayout);
      this.filtersToolbar = toolbar;
      this.fromDateLayout = fromDateView;
      this.toDateLayout = toDateView;
      this.triggersEventsFieldLayout = triggerEventFieldLayoutBinding;
      this.setContainedBinding(this.triggersEventsFieldLayout);
   }

   public static FilterActivityBinding bind(View view) {
      // This gives the same result as calling the two-argument form with DataBindingUtil's default
      // component.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FilterActivityBinding bind(View view, Object bindingComponent) {
      // The layout id is passed so the base class binds the view as filter_activity. The base
      // class returns a ViewDataBinding, so the result needs this cast.
      return (FilterActivityBinding)bind(bindingComponent, view, R.layout.filter_activity);
   }

   public static FilterActivityBinding inflate(LayoutInflater layoutInflater) {
      return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
   }

   /**
    * When attachToParent is false, the root is returned unattached, but viewGroup still gives it
    * layout parameters.
    */
   public static FilterActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
      return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FilterActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
      return (FilterActivityBinding)inflateInternal(layoutInflater, R.layout.filter_activity, viewGroup, attachToParent, bindingComponent);
   }

   @Deprecated
   public static FilterActivityBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
      // With a null parent and no attachment, the layout params in the root's XML are not checked
      // against any container.
      return (FilterActivityBinding)inflateInternal(layoutInflater, R.layout.filter_activity, null, false, bindingComponent);
   }

   public FilterViewModel getViewModel() {
      return this.mViewModel;
   }

   /**
    * Each concrete subclass decides how a new view model is stored and how the views are told to
    * refresh.
    */
   public abstract void setViewModel(FilterViewModel viewModel);
}
