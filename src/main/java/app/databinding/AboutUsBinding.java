/*
 * Holds typed references to the views of the activity_about_us layout plus a bindable vm variable,
 * and offers static factories that either inflate that layout or wrap a view that is already
 * inflated. Each factory without a component argument passes DataBindingUtil's default component
 * to a deprecated overload. That overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_about_us. setVm is left abstract, so a concrete
 * subclass decides how assigning vm leads to a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.app.views.aboutus.vm.AboutUsVM;

public abstract class AboutUsBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final TextView labelA;

  @NonNull
  public final TextView labelB;

  @NonNull
  public final TextView labelC;

  @NonNull
  public final TextView labelD;

  @NonNull
  public final TextView labelE;

  @NonNull
  public final TextView labelF;

  @NonNull
  public final TextView versionText;

  @Bindable
  public AboutUsVM vm;

  /**
   * The parameter order differs from the field declaration order (versionText comes second), so a
   * subclass must pass views in this parameter order. Each view is stored once in a final field.
   */
  public AboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView versionText, LinearLayout linearOne, LinearLayout linearTwo,
      TextView labelA, TextView labelB, TextView labelC, TextView labelD, TextView labelE,
      TextView labelF) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.versionText = versionText;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.labelE = labelE;
    this.labelF = labelF;
  }

  /**
   * Abstract, so the concrete binding can store the value and schedule a rebind; getVm only
   * returns the field as it stands, which is null until something assigns it.
   */
  public abstract void setVm(@Nullable AboutUsVM vm);

  @Nullable
  public AboutUsVM getVm() {
    return vm;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutUsBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, null, false, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static AboutUsBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    return (AboutUsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, parent, attachToParent, _bindingComponent);
  }

  public static AboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutUsBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (AboutUsBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_about_us);
  }
}
