/*
 * Abstract binding for the activity_eol layout. It holds final references to seven views of that
 * layout and the bindable EolActivity variable, whose setter is left to the concrete subclass. The
 * inflate overloads inflate R.layout.activity_eol through ViewDataBinding.inflateInternal, using
 * either the default binding component or one passed in. The bind overloads wrap a view that is
 * already inflated and cast the result of the base class lookup to this type.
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

import com.telmera.mavi.activity.EolActivity;

import telmera.com.mavi.R;

public abstract class ActivityEolBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView centralMessage;

  @NonNull
  public final TextView checkWhatsNewText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline halfwayGuideline;

  @NonNull
  public final TextView titleMessage;

  @NonNull
  public final Button updateButton;

  /**
   * Protected so the subclass's setUi can write it. It stays null until a ui is set, and getUi
   * returns it as it stands.
   */
  @Bindable
  protected EolActivity mUi;

  /**
   * The subclass passes in views it has already found in the layout. _localFieldCount goes to the
   * base class as the number of observed fields.
   */
  protected ActivityEolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, TextView centralMessage, TextView checkWhatsNewText,
      ConstraintLayout container, Guideline halfwayGuideline, TextView titleMessage,
      Button updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.centralMessage = centralMessage;
    this.checkWhatsNewText = checkWhatsNewText;
    this.container = container;
    this.halfwayGuideline = halfwayGuideline;
    this.titleMessage = titleMessage;
    this.updateButton = updateButton;
  }

  public abstract void setUi(@Nullable EolActivity ui);

  @Nullable
  public EolActivity getUi() {
    return mUi;
  }

  @NonNull
  public static ActivityEolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is inflated from activity_eol and given a binding of this type. root and
    // attachToRoot work as they do for LayoutInflater.inflate.
    return ViewDataBinding.<ActivityEolBinding>inflateInternal(inflater, R.layout.activity_eol, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the inflated view is returned without being
    // attached to anything.
    return ViewDataBinding.<ActivityEolBinding>inflateInternal(inflater, R.layout.activity_eol, null, false, component);
  }

  public static ActivityEolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEolBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding from the view and the layout id through the registered
    // mappers. The cast assumes the result belongs to activity_eol.
    return (ActivityEolBinding)bind(component, view, R.layout.activity_eol);
  }
}
