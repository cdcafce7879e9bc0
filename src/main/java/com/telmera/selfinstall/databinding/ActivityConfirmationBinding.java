package com.telmera.selfinstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.selfinstall.R;
import com.telmera.selfinstall.ui.confirmation.ConfirmationViewModel;

/**
 * Binding for R.layout.activity_confirmation. Every view field is final and set once by the
 * constructor, so the references stay fixed for the life of the binding. The two Layout*Binding
 * fields are the bindings of included layouts, not plain views.
 */
public abstract class ActivityConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final Button addNewCameraButton;

  @NonNull
  public final Button buttonConfirmationFinished;

  @NonNull
  public final Group confirmViewInitialGroup;

  @NonNull
  public final Group confirmationFinishedGroup;

  @NonNull
  public final ImageView imageConfirmationBackArrow;

  @NonNull
  public final ImageView imageConfirmationCamera;

  @NonNull
  public final ImageView imageConfirmationFinishedVehicle;

  @NonNull
  public final ImageView imageConfirmationPair;

  @NonNull
  public final ImageView imageConfirmationScreenshot;

  @NonNull
  public final ImageView imageConfirmationTick;

  @NonNull
  public final ImageView imageConfirmationVehicle;

  @NonNull
  public final LayoutConfirmationDfcCameraBinding layoutConfirmationDfcCamera;

  @NonNull
  public final LayoutConfirmVehicleBinding layoutVehicleDetail;

  @NonNull
  public final ProgressBar progressBarConfirmation;

  @NonNull
  public final Button textConfirmationActivateCamera;

  @NonNull
  public final TextView textConfirmationBackNav;

  @NonNull
  public final TextView textConfirmationCongratulationDetail;

  @NonNull
  public final TextView textConfirmationCongratulationTitle;

  @NonNull
  public final TextView textConfirmationFinishedId;

  @NonNull
  public final TextView textConfirmationFinishedLabel;

  @NonNull
  public final TextView textConfirmationLabel;

  @NonNull
  public final TextView textConfirmationPairingMessage;

  @NonNull
  public final TextView textConfirmationScanStep;

  @NonNull
  public final TextView textConfirmationSerialNumber;

  @NonNull
  public final TextView textConfirmationSerialNumberLabel;

  @NonNull
  public final TextView textConfirmationSubtitle;

  @NonNull
  public final TextView textConfirmationTitle;

  @NonNull
  public final View viewConfirmatinonHorizontalSeparator;

  @NonNull
  public final View viewConfirmationVerticalSeparator;

  /**
   * Holds the view model that the click handlers call into. It is written only by setViewModel and
   * stays null until that is called.
   */
  @Bindable
  protected ConfirmationViewModel mViewModel;

  /**
   * The view arguments must arrive in the same order as the parameters. Several share a type
   * (three Buttons, many TextViews and ImageViews), so a swapped argument still compiles but wires
   * the wrong view to the field. _localFieldCount is the number of observed child fields handed to
   * ViewDataBinding.
   */
  protected ActivityConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addNewCameraButton, Button buttonConfirmationFinished,
      Group confirmViewInitialGroup, Group confirmationFinishedGroup,
      ImageView imageConfirmationBackArrow, ImageView imageConfirmationCamera,
      ImageView imageConfirmationFinishedVehicle, ImageView imageConfirmationPair,
      ImageView imageConfirmationScreenshot, ImageView imageConfirmationTick,
      ImageView imageConfirmationVehicle, LayoutConfirmationDfcCameraBinding layoutConfirmationDfcCamera,
      LayoutConfirmVehicleBinding layoutVehicleDetail, ProgressBar progressBarConfirmation,
      Button textConfirmationActivateCamera, TextView textConfirmationBackNav,
      TextView textConfirmationCongratulationDetail, TextView textConfirmationCongratulationTitle,
      TextView textConfirmationFinishedId, TextView textConfirmationFinishedLabel,
      TextView textConfirmationLabel, TextView textConfirmationPairingMessage,
      TextView textConfirmationScanStep, TextView textConfirmationSerialNumber,
      TextView textConfirmationSerialNumberLabel, TextView textConfirmationSubtitle,
      TextView textConfirmationTitle, View viewConfirmatinonHorizontalSeparator,
      View viewConfirmationVerticalSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewCameraButton = addNewCameraButton;
    this.buttonConfirmationFinished = buttonConfirmationFinished;
    this.confirmViewInitialGroup = confirmViewInitialGroup;
    this.confirmationFinishedGroup = confirmationFinishedGroup;
    this.imageConfirmationBackArrow = imageConfirmationBackArrow;
    this.imageConfirmationCamera = imageConfirmationCamera;
    this.imageConfirmationFinishedVehicle = imageConfirmationFinishedVehicle;
    this.imageConfirmationPair = imageConfirmationPair;
    this.imageConfirmationScreenshot = imageConfirmationScreenshot;
    this.imageConfirmationTick = imageConfirmationTick;
    this.imageConfirmationVehicle = imageConfirmationVehicle;
    this.layoutConfirmationDfcCamera = layoutConfirmationDfcCamera;
    this.layoutVehicleDetail = layoutVehicleDetail;
    this.progressBarConfirmation = progressBarConfirmation;
    this.textConfirmationActivateCamera = textConfirmationActivateCamera;
    this.textConfirmationBackNav = textConfirmationBackNav;
    this.textConfirmationCongratulationDetail = textConfirmationCongratulationDetail;
    this.textConfirmationCongratulationTitle = textConfirmationCongratulationTitle;
    this.textConfirmationFinishedId = textConfirmationFinishedId;
    this.textConfirmationFinishedLabel = textConfirmationFinishedLabel;
    this.textConfirmationLabel = textConfirmationLabel;
    this.textConfirmationPairingMessage = textConfirmationPairingMessage;
    this.textConfirmationScanStep = textConfirmationScanStep;
    this.textConfirmationSerialNumber = textConfirmationSerialNumber;
    this.textConfirmationSerialNumberLabel = textConfirmationSerialNumberLabel;
    this.textConfirmationSubtitle = textConfirmationSubtitle;
    this.textConfirmationTitle = textConfirmationTitle;
    this.viewConfirmatinonHorizontalSeparator = viewConfirmatinonHorizontalSeparator;
    this.viewConfirmationVerticalSeparator = viewConfirmationVerticalSeparator;
  }

  /**
   * Null is accepted. The implementing subclass stores the value, marks it dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ConfirmationViewModel viewModel);

  /**
   * Returns null until setViewModel has been called with a non-null value.
   */
  @Nullable
  public ConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and the default binding component, so the root is never attached to a
   * view group.
   */
  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent. This is done purposefully to avoid throwing ClassNotFoundException
   * in case DataBinding library is not using AndroidX.
   * Any warnings about this method are suppressed, and this method should not be invoked directly.
   * To access ActivityConfirmationBinding, you only need one of the following methods:
   * <code>
   *   ActivityConfirmationBinding.bind(viewRoot)
   *   ActivityConfirmationBinding.inflate(inflater) //Without attaching to parent
   *   ActivityConfirmationBinding.inflate(inflater, parent, attachToParent)
   *   ActivityConfirmationBinding.inflate(inflater, parent, attachToParent, bindingComp)
   * </code>
   */
  @NonNull
  @Deprecated
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means LayoutInflater cannot resolve the root's layout params from a parent,
    // and false keeps the root detached. The caller adds it to a hierarchy itself.
    return (ActivityConfirmationBinding)ViewDataBinding.<ActivityConfirmationBinding>inflateInternal(inflater, R.layout.activity_confirmation, null, false, bindingComponent);
  }

  /**
   * Inflates against a parent, using the default binding component.
   */
  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent. This is done purposefully to avoid throwing ClassNotFoundException
   * in case DataBinding library is not using AndroidX.
   * Any warnings about this method are suppressed, and this method should not be invoked directly.
   * To access ActivityConfirmationBinding, you only need one of the following methods:
   * <code>
   *   ActivityConfirmationBinding.bind(viewRoot)
   *   ActivityConfirmationBinding.inflate(inflater) //Without attaching to parent
   *   ActivityConfirmationBinding.inflate(inflater, parent, attachToParent)
   *   ActivityConfirmationBinding.inflate(inflater, parent, attachToParent, bindingComp)
   * </code>
   */
  @NonNull
  @Deprecated
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is null, attachToRoot has no effect and the inflated root stays detached.
    return (ActivityConfirmationBinding)ViewDataBinding.<ActivityConfirmationBinding>inflateInternal(inflater, R.layout.activity_confirmation, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds an existing view, which has to be the root of an inflated activity_confirmation layout.
   */
  @NonNull
  public static ActivityConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent. This is done purposefully to avoid throwing ClassNotFoundException
   * in case DataBinding library is not using AndroidX.
   * Any warnings about this method are suppressed, and this method should not be invoked directly.
   * To access ActivityConfirmationBinding, you only need one of the following methods:
   * <code>
   *   ActivityConfirmationBinding.bind(viewRoot)
   *   ActivityConfirmationBinding.inflate(inflater) //Without attaching to parent
   *   ActivityConfirmationBinding.inflate(inflater, parent, attachToParent)
   *   ActivityConfirmationBinding.inflate(inflater, parent, attachToParent, bindingComp)
   * </code>
   */
  @NonNull
  @Deprecated
  public static ActivityConfirmationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id ties the bind to activity_confirmation. The cast holds only because that
    // layout maps to this binding type.
    return (ActivityConfirmationBinding)bind(bindingComponent, view, R.layout.activity_confirmation);
  }
}
