package com.telmera.selfinstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telmera.selfinstall.R;

/**
 * Binding for R.layout.activity_connect_to_power_template. It declares no variables, so it exposes
 * only fixed view references, all set once in the constructor.
 */
public abstract class ActivityConnectToPowerTemplateBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout blueBox;

  @NonNull
  public final ImageView blueBoxImage;

  @NonNull
  public final TextView blueBoxMessage;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView descriptionTextViewOne;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView stepsTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The argument order must match the parameter list. The TextViews, ImageViews and LinearLayouts
   * each share a type, so a swap compiles but points a field at the wrong view.
   */
  protected ActivityConnectToPowerTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, LinearLayout blueBox, ImageView blueBoxImage,
      TextView blueBoxMessage, LinearLayout buttonContainer, TextView descriptionTextViewOne,
      ImageView imageView, Button primaryButton, ScrollView scrollView, TextView stepsTextView,
      TextView titleTextView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.blueBox = blueBox;
    this.blueBoxImage = blueBoxImage;
    this.blueBoxMessage = blueBoxMessage;
    this.buttonContainer = buttonContainer;
    this.descriptionTextViewOne = descriptionTextViewOne;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.scrollView = scrollView;
    this.stepsTextView = stepsTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  /**
   * Inflates with no parent and the default binding component, so the root comes back detached.
   */
  @NonNull
  public static ActivityConnectToPowerTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent. This is done purposefully to avoid throwing ClassNotFoundException
   * in case DataBinding library is not using AndroidX.
   * Any warnings about this method are suppressed, and this method should not be invoked directly.
   * To access ActivityConnectToPowerTemplateBinding, you only need one of the following methods:
   * <code>
   *   ActivityConnectToPowerTemplateBinding.bind(viewRoot)
   *   ActivityConnectToPowerTemplateBinding.inflate(inflater) //Without attaching to parent
   *   ActivityConnectToPowerTemplateBinding.inflate(inflater, parent, attachToParent)
   *   ActivityConnectToPowerTemplateBinding.inflate(inflater, parent, attachToParent, bindingComp)
   * </code>
   */
  @NonNull
  @Deprecated
  public static ActivityConnectToPowerTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent leaves the root's layout params unresolved, and false keeps the root out of
    // any hierarchy.
    return (ActivityConnectToPowerTemplateBinding)ViewDataBinding.<ActivityConnectToPowerTemplateBinding>inflateInternal(inflater, R.layout.activity_connect_to_power_template, null, false, bindingComponent);
  }

  /**
   * Inflates against a parent, using the default binding component.
   */
  @NonNull
  public static ActivityConnectToPowerTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent. This is done purposefully to avoid throwing ClassNotFoundException
   * in case DataBinding library is not using AndroidX.
   * Any warnings about this method are suppressed, and this method should not be invoked directly.
   * To access ActivityConnectToPowerTemplateBinding, you only need one of the following methods:
   * <code>
   *   ActivityConnectToPowerTemplateBinding.bind(viewRoot)
   *   ActivityConnectToPowerTemplateBinding.inflate(inflater) //Without attaching to parent
   *   ActivityConnectToPowerTemplateBinding.inflate(inflater, parent, attachToParent)
   *   ActivityConnectToPowerTemplateBinding.inflate(inflater, parent, attachToParent, bindingComp)
   * </code>
   */
  @NonNull
  @Deprecated
  public static ActivityConnectToPowerTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is null, attachToRoot has no effect.
    return (ActivityConnectToPowerTemplateBinding)ViewDataBinding.<ActivityConnectToPowerTemplateBinding>inflateInternal(inflater, R.layout.activity_connect_to_power_template, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds an already inflated root of this layout, using the default component.
   */
  @NonNull
  public static ActivityConnectToPowerTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent. This is done purposefully to avoid throwing ClassNotFoundException
   * in case DataBinding library is not using AndroidX.
   * Any warnings about this method are suppressed, and this method should not be invoked directly.
   * To access ActivityConnectToPowerTemplateBinding, you only need one of the following methods:
   * <code>
   *   ActivityConnectToPowerTemplateBinding.bind(viewRoot)
   *   ActivityConnectToPowerTemplateBinding.inflate(inflater) //Without attaching to parent
   *   ActivityConnectToPowerTemplateBinding.inflate(inflater, parent, attachToParent)
   *   ActivityConnectToPowerTemplateBinding.inflate(inflater, parent, attachToParent, bindingComp)
   * </code>
   */
  @NonNull
  @Deprecated
  public static ActivityConnectToPowerTemplateBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id ties the bind to activity_connect_to_power_template, and that mapping is what
    // makes the cast hold.
    return (ActivityConnectToPowerTemplateBinding)bind(bindingComponent, view, R.layout.activity_connect_to_power_template);
  }
}
