/*
 * Abstract binding for the activity_near_eol layout. It holds final references to eight views,
 * among them an ImageButton close button, plus the bindable NearEolActivity variable whose setter
 * the concrete subclass supplies. The inflate overloads inflate R.layout.activity_near_eol through
 * ViewDataBinding.inflateInternal, using either the default component or one passed in. The bind
 * overloads wrap a view that is already inflated and cast the base lookup result to this type.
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

import com.telmera.mavi.activity.NearEolActivity;

import telmera.com.mavi.R;

public abstract class ActivityNearEolBinding extends ViewDataBinding {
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
   * Written by the subclass's setUi and read by getUi. It is null until a ui is set.
   */
  @Bindable
  protected NearEolActivity mUi;

  /**
   * The views come from the subclass's mapped binding array. _localFieldCount is passed to the
   * base class as the number of observed fields.
   */
  protected ActivityNearEolBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setUi(@Nullable NearEolActivity ui);

  @Nullable
  public NearEolActivity getUi() {
    return mUi;
  }

  @NonNull
  public static ActivityNearEolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNearEolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as they do for LayoutInflater.inflate. The result is typed as
    // this binding.
    return ViewDataBinding.<ActivityNearEolBinding>inflateInternal(inflater, R.layout.activity_near_eol, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNearEolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNearEolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller decides where the
    // root goes.
    return ViewDataBinding.<ActivityNearEolBinding>inflateInternal(inflater, R.layout.activity_near_eol, null, false, component);
  }

  public static ActivityNearEolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNearEolBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved from the view and the activity_near_eol id through the registered
    // mappers, then cast.
    return (ActivityNearEolBinding)bind(component, view, R.layout.activity_near_eol);
  }
}
