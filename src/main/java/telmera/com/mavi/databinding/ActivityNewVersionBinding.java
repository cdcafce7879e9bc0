/*
 * Abstract binding for the activity_new_version layout. It holds final references to eight views
 * of that layout, including an ImageButton close button and a Guideline, plus the bindable
 * NewVersionActivity variable whose setter is left abstract for the concrete subclass. The inflate
 * overloads inflate R.layout.activity_new_version through ViewDataBinding.inflateInternal, using
 * either DataBindingUtil's default component or one the caller passes. The bind overloads wrap a
 * view that is already inflated and cast the result of the base class lookup to this type.
 */
package telmera.com.mavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmera.mavi.activity.NewVersionActivity;

import telmera.com.mavi.R;

public abstract class ActivityNewVersionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView centralMessage;

  @NonNull
  public final TextView checkWhatsNewText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline halfwayGuideline;

  @NonNull
  public final TextView titleMessage;

  @NonNull
  public final Button updateButton;

  /**
   * Protected so a subclass setter can store it. getUi returns it as is, and it is null until set.
   */
  @Bindable
  protected NewVersionActivity mUi;

  /**
   * The views are supplied by the subclass after it maps the layout. _localFieldCount tells the
   * base class how many fields it observes.
   */
  protected ActivityNewVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, TextView centralMessage, TextView checkWhatsNewText,
      ImageButton closeButton, ConstraintLayout container, Guideline halfwayGuideline,
      TextView titleMessage, Button updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.centralMessage = centralMessage;
    this.checkWhatsNewText = checkWhatsNewText;
    this.closeButton = closeButton;
    this.container = container;
    this.halfwayGuideline = halfwayGuideline;
    this.titleMessage = titleMessage;
    this.updateButton = updateButton;
  }

  public abstract void setUi(@Nullable NewVersionActivity ui);

  @Nullable
  public NewVersionActivity getUi() {
    return mUi;
  }

  @NonNull
  public static ActivityNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same as the four-argument overload, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot work as they do for LayoutInflater.inflate. The resulting binding is
    // typed as this class.
    return ViewDataBinding.<ActivityNewVersionBinding>inflateInternal(inflater, R.layout.activity_new_version, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the inflated root is returned unattached.
    return ViewDataBinding.<ActivityNewVersionBinding>inflateInternal(inflater, R.layout.activity_new_version, null, false, component);
  }

  public static ActivityNewVersionBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up from the view and the activity_new_version id through the
    // registered mappers, and the result is cast to this type.
    return (ActivityNewVersionBinding)bind(component, view, R.layout.activity_new_version);
  }
}
