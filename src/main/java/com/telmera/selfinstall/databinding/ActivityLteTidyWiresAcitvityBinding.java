/*
 * Holds typed references to the ten views of the tidy-wires layout, plus a bindable
 * TidyWiresViewModel slot that a concrete subclass fills through setViewModel. Callers obtain an
 * instance through the static inflate or bind factories. Each factory ends in a ViewDataBinding
 * helper keyed by R.layout.activity_lte_tidy_wires_acitvity. Overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.telmera.selfinstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.selfinstall.R;
import com.telmera.selfinstall.ui.tidyWires.TidyWiresViewModel;

public abstract class ActivityLteTidyWiresAcitvityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityCameraIdentifiedBackArrow;

  @NonNull
  public final TextView learnMoreText;

  @NonNull
  public final TextView scanStep;

  @NonNull
  public final TextView textviewAlignCameraBackNav;

  @NonNull
  public final TextView tidyAwayCablesDetail;

  @NonNull
  public final TextView tidyAwayWiresTitle;

  @NonNull
  public final TextView tidyWiresFooter;

  @NonNull
  public final ImageView tidyWiresImage;

  @NonNull
  public final Button tidyWiresNextButton;

  @NonNull
  public final ImageView windshieldLearnMoreQuestionMark;

  /**
   * Starts null; only a subclass's setViewModel writes it, and getViewModel and click handling
   * read it.
   */
  @Bindable
  protected TidyWiresViewModel mViewModel;

  /**
   * The subclass locates each view in the inflated hierarchy and passes it here, so every view
   * field is assigned exactly once. _localFieldCount is the number of observable fields the base
   * class tracks.
   */
  protected ActivityLteTidyWiresAcitvityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityCameraIdentifiedBackArrow, TextView learnMoreText, TextView scanStep,
      TextView textviewAlignCameraBackNav, TextView tidyAwayCablesDetail, TextView tidyAwayWiresTitle,
      TextView tidyWiresFooter, ImageView tidyWiresImage, Button tidyWiresNextButton,
      ImageView windshieldLearnMoreQuestionMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCameraIdentifiedBackArrow = activityCameraIdentifiedBackArrow;
    this.learnMoreText = learnMoreText;
    this.scanStep = scanStep;
    this.textviewAlignCameraBackNav = textviewAlignCameraBackNav;
    this.tidyAwayCablesDetail = tidyAwayCablesDetail;
    this.tidyAwayWiresTitle = tidyAwayWiresTitle;
    this.tidyWiresFooter = tidyWiresFooter;
    this.tidyWiresImage = tidyWiresImage;
    this.tidyWiresNextButton = tidyWiresNextButton;
    this.windshieldLearnMoreQuestionMark = windshieldLearnMoreQuestionMark;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable TidyWiresViewModel viewModel);

  @Nullable
  public TidyWiresViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLteTidyWiresAcitvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root; when false, root only
    // supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLteTidyWiresAcitvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the binding through the given component, which may be null.
    return ViewDataBinding.<ActivityLteTidyWiresAcitvityBinding>inflateInternal(inflater, R.layout.activity_lte_tidy_wires_acitvity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLteTidyWiresAcitvityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree, because the chained overload passes a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLteTidyWiresAcitvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container until the caller
    // adds it somewhere.
    return ViewDataBinding.<ActivityLteTidyWiresAcitvityBinding>inflateInternal(inflater, R.layout.activity_lte_tidy_wires_acitvity, null, false, component);
  }

  public static ActivityLteTidyWiresAcitvityBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating one; the view must come from this same layout
    // resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLteTidyWiresAcitvityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning this layout's binding type for the given layout
    // id.
    return (ActivityLteTidyWiresAcitvityBinding)bind(component, view, R.layout.activity_lte_tidy_wires_acitvity);
  }
}
