/*
 * Declares the abstract binding for the activation_code layout, with six views as final fields and
 * a bindable ActivationCodeVM field. A concrete subclass supplies setVm. Every static factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_activation_code and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.peldanex.app.R;
import com.peldanex.app.views.activationcode.vm.ActivationCodeVM;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityActivationCodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView hintView;

  /**
   * Subclasses write this field in setVm, and getVm only returns it, so it stays null until a view
   * model is set.
   */
  @androidx.databinding.Bindable
  public ActivationCodeVM vm;

  /**
   * _localFieldCount is the number of observable fields that the subclass tracks and goes straight
   * to ViewDataBinding; the views come from the subclass's mapped binding array.
   */
  public ActivityActivationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, EditText codeInput, TextView titleView, TextView subtitleView,
      ImageView iconView, TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.codeInput = codeInput;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.hintView = hintView;
  }

  public abstract void setVm(@Nullable ActivationCodeVM vm);

  @Nullable
  public ActivationCodeVM getVm() {
    return vm;
  }

  @NonNull
  public static ActivityActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component always pass DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning: with attachToRoot false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes that the binding created for this layout id is a subclass of this type.
    return (ActivityActivationCodeBinding)inflateInternal(inflater, R.layout.activity_activation_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return (ActivityActivationCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_activation_code, null, false, component);
  }

  public static ActivityActivationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActivationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating one; the view must come from
    // activity_activation_code for the cast to hold.
    return (ActivityActivationCodeBinding)ViewDataBinding.bind(component, view, R.layout.activity_activation_code);
  }
}
