/*
 * Declares the typed handle for the activity_whats_new layout: five final view fields, one
 * bindable WhatsNewActivity variable, and static factories that inflate or bind
 * R.layout.activity_whats_new through ViewDataBinding. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent(). A subclass fills the fields in its constructor and
 * implements setUi, which is the only writer of mUi; getUi reads the field as it is.
 */
package telmera.com.mavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.mavi.activity.WhatsNewActivity;

import telmera.com.mavi.R;

/**
 * Exposes the views of activity_whats_new, with a close button and an update button, and holds the WhatsNewActivity
 * that receives clicks.
 */
public abstract class ActivityWhatsNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleMessage;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView whatsNewText;

  /**
   * Null until setUi runs; kept protected so that the subclass setter can assign it.
   */
  @Bindable
  protected WhatsNewActivity mUi;

  /**
   * Stores the views exactly as passed; the subclass supplies them in this argument order from its
   * mapped array.
   */
  protected ActivityWhatsNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ConstraintLayout container, TextView titleMessage, Button updateButton, TextView whatsNewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.container = container;
    this.titleMessage = titleMessage;
    this.updateButton = updateButton;
    this.whatsNewText = whatsNewText;
  }

  public abstract void setUi(@Nullable WhatsNewActivity ui);

  @Nullable
  public WhatsNewActivity getUi() {
    return mUi;
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, so this behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_whats_new under root and returns its binding; the view is added to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityWhatsNewBinding>inflateInternal(inflater, R.layout.activity_whats_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<ActivityWhatsNewBinding>inflateInternal(inflater, R.layout.activity_whats_new, null, false, component);
  }

  public static ActivityWhatsNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWhatsNewBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that is already inflated: looks up the binding by this layout id and casts it.
    return (ActivityWhatsNewBinding)bind(component, view, R.layout.activity_whats_new);
  }
}
