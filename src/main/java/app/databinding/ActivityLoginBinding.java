/*
 * Declares the binding for the login layout: it holds eight views that a subclass passes in and a
 * LoginVM variable, and offers static helpers that inflate or bind that layout. Each helper
 * without a component argument uses DataBindingUtil's default component and delegates to the
 * deprecated overload, which calls ViewDataBinding with R.layout.activity_login; setViewModel is
 * left to a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.app.views.login.vm.LoginVM;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @Bindable
  public LoginVM viewModel;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView registerText;

  /**
   * Views arrive in the order the subclass lists them, which differs from the field order; each
   * argument is stored as given.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText phoneEdit, EditText passwordEdit, TextView loginButton, TextView registerText,
      TextView forgotText, TextView agreementText, TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneEdit = phoneEdit;
    this.passwordEdit = passwordEdit;
    this.loginButton = loginButton;
    this.registerText = registerText;
    this.forgotText = forgotText;
    this.agreementText = agreementText;
    this.titleText = titleText;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable LoginVM viewModel);

  @Nullable
  public LoginVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the returned root view is not added to
    // any group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  /**
   * Expects the root view of an inflated activity_login layout; the cast assumes the binding found
   * for it is of this type.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityLoginBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_login);
  }
}
