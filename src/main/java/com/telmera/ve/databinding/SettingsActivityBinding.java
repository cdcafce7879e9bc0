/*
 * Declares typed handles for the views of the settings_activity layout, a SettingsViewModel slot,
 * and the factories that build the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.settings_activity, and the overloads without a
 * component use the library's default. Each bind overload casts what the library returns for an
 * existing view. A concrete subclass supplies the located views through the protected constructor
 * and implements setViewModel.
 */
package com.telmera.ve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.ve.R;
import com.telmera.ve.ui.settings.viewModel.SettingsViewModel;

public abstract class SettingsActivityBinding extends ViewDataBinding {
  /**
   * Nineteen final view fields, each set exactly once in the constructor, so none can be swapped
   * after construction.
   */
  @NonNull
  public final TextView accountFullName;

  @NonNull
  public final ProgressBar accountProgressBar;

  @NonNull
  public final TextView accountUsername;

  @NonNull
  public final TextView activateDashcamsButton;

  /**
   * Declared as a TextView, so it can only hold text content.
   */
  @NonNull
  public final TextView avatar;

  @NonNull
  public final TextView cameraTitle;

  @NonNull
  public final TextView contactUsButton;

  @NonNull
  public final TextView customerAssistanceTitle;

  @NonNull
  public final TextView helpCenterButton;

  @NonNull
  public final TextView logoutTextButton;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final TextView purchaseCameraButton;

  /**
   * The separators are plain View instances with no type-specific behaviour.
   */
  @NonNull
  public final View seperator2;

  @NonNull
  public final View seperator3;

  /**
   * An ImageView, not a Button, so clicks depend on listeners set elsewhere.
   */
  @NonNull
  public final ImageView settingsDoneButton;

  /**
   * The AppCompat Toolbar class from androidx, not the framework android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar settingsToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView version;

  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The nineteen view
   * arguments follow the field order and are stored unchanged.
   */
  protected SettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountFullName, ProgressBar accountProgressBar, TextView accountUsername,
      TextView activateDashcamsButton, TextView avatar, TextView cameraTitle,
      TextView contactUsButton, TextView customerAssistanceTitle, TextView helpCenterButton,
      TextView logoutTextButton, TextView privacyPolicyButton, TextView purchaseCameraButton,
      View seperator2, View seperator3, ImageView settingsDoneButton, Toolbar settingsToolbar,
      TextView title, View topSeparator, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountFullName = accountFullName;
    this.accountProgressBar = accountProgressBar;
    this.accountUsername = accountUsername;
    this.activateDashcamsButton = activateDashcamsButton;
    this.avatar = avatar;
    this.cameraTitle = cameraTitle;
    this.contactUsButton = contactUsButton;
    this.customerAssistanceTitle = customerAssistanceTitle;
    this.helpCenterButton = helpCenterButton;
    this.logoutTextButton = logoutTextButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.purchaseCameraButton = purchaseCameraButton;
    this.seperator2 = seperator2;
    this.seperator3 = seperator3;
    this.settingsDoneButton = settingsDoneButton;
    this.settingsToolbar = settingsToolbar;
    this.title = title;
    this.topSeparator = topSeparator;
    this.version = version;
  }

  /**
   * Each concrete binding decides how the new view model reaches its views.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the default component. If attachToRoot is true, the inflated hierarchy is added to
   * root.
   */
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the settings_activity layout and returns its binding typed by the explicit type
    // argument. The component may be null.
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.settings_activity, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, through the two-argument overload.
   */
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflateInternal call, with null as parent and attachToRoot false.
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.settings_activity, null, false, component);
  }

  /**
   * For a view already inflated from settings_activity; uses the default component.
   */
  public static SettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to produce for the view.
    return (SettingsActivityBinding)bind(component, view, R.layout.settings_activity);
  }
}
