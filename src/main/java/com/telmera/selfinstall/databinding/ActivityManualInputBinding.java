/*
 * Holds typed references to the eight views of the manual-input layout, plus a bindable
 * ManualInputViewModel that a concrete subclass sets. Instances come from the static inflate or
 * bind factories. These hand R.layout.activity_manual_input to ViewDataBinding helpers. The
 * shorter overloads supply DataBindingUtil's default component.
 */
package com.telmera.selfinstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.selfinstall.R;
import com.telmera.selfinstall.ui.manualinput.ManualInputViewModel;

public abstract class ActivityManualInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityManualInputBackArrow;

  @NonNull
  public final Button buttonManualInputNext;

  @NonNull
  public final TextView identificationError;

  @NonNull
  public final TextView manualInputTitle;

  @NonNull
  public final ProgressBar progressManualInputNext;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final TextView serialIdLabel;

  @NonNull
  public final EditText serialIdText;

  /**
   * Null until a subclass's setViewModel assigns it; getViewModel returns whatever was last set.
   */
  @Bindable
  protected ManualInputViewModel mViewModel;

  /**
   * Each view argument is taken as found by the subclass and stored once in a final field.
   */
  protected ActivityManualInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityManualInputBackArrow, Button buttonManualInputNext,
      TextView identificationError, TextView manualInputTitle, ProgressBar progressManualInputNext,
      TextView scanText, TextView serialIdLabel, EditText serialIdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityManualInputBackArrow = activityManualInputBackArrow;
    this.buttonManualInputNext = buttonManualInputNext;
    this.identificationError = identificationError;
    this.manualInputTitle = manualInputTitle;
    this.progressManualInputNext = progressManualInputNext;
    this.scanText = scanText;
    this.serialIdLabel = serialIdLabel;
    this.serialIdText = serialIdText;
  }

  /**
   * The concrete class stores the model and requests a rebind; passing null clears the model.
   */
  public abstract void setViewModel(@Nullable ManualInputViewModel viewModel);

  @Nullable
  public ManualInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is the DataBindingComponent used to build the binding and may be null.
    return ViewDataBinding.<ActivityManualInputBinding>inflateInternal(inflater, R.layout.activity_manual_input, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Always inflates detached: the chained overload uses a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityManualInputBinding>inflateInternal(inflater, R.layout.activity_manual_input, null, false, component);
  }

  public static ActivityManualInputBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from the manual-input layout instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManualInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns this layout's binding type for activity_manual_input.
    return (ActivityManualInputBinding)bind(component, view, R.layout.activity_manual_input);
  }
}
