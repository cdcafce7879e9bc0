/*
 * Declares the typed handle for the activity_offline layout: six final view fields filled by a
 * subclass constructor, one bindable OfflineActivity variable, and static factories. Every inflate
 * and bind overload ends in ViewDataBinding with R.layout.activity_offline. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the ones that take one. The variable
 * is written only through the abstract setUi, so the subclass decides how a change schedules a
 * rebind, while getUi just reads mUi.
 */
package telmera.com.mavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.mavi.activity.OfflineActivity;

import telmera.com.mavi.R;

/**
 * Exposes the views of activity_offline, whose one button minimises the screen, and holds the OfflineActivity that
 * receives the click.
 */
public abstract class ActivityOfflineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView centralMessage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline halfwayGuideline;

  @NonNull
  public final Button minimiseButton;

  @NonNull
  public final TextView titleMessage;

  /**
   * Protected so the subclass's setUi can write it; it stays null until setUi is called, and getUi
   * returns that null.
   */
  @Bindable
  protected OfflineActivity mUi;

  /**
   * _localFieldCount is the number of observed fields handed to ViewDataBinding; the view
   * arguments are taken as given and stored once.
   */
  protected ActivityOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, TextView centralMessage, ConstraintLayout container, Guideline halfwayGuideline, Button minimiseButton, TextView titleMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.centralMessage = centralMessage;
    this.container = container;
    this.halfwayGuideline = halfwayGuideline;
    this.minimiseButton = minimiseButton;
    this.titleMessage = titleMessage;
  }

  public abstract void setUi(@Nullable OfflineActivity ui);

  @Nullable
  public OfflineActivity getUi() {
    return mUi;
  }

  @NonNull
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so both overloads inflate the same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_offline under root and returns the binding for it; when
    // attachToRoot is true the new view is also added to root.
    return ViewDataBinding.<ActivityOfflineBinding>inflateInternal(inflater, R.layout.activity_offline, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the view is inflated with no parent and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityOfflineBinding>inflateInternal(inflater, R.layout.activity_offline, null, false, component);
  }

  public static ActivityOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflineBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the layout id for a view that is already inflated, and casts the
    // result to this type.
    return (ActivityOfflineBinding)bind(component, view, R.layout.activity_offline);
  }
}
