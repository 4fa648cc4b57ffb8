/*
 * Declares the views and the bindable viewModel of the activity_account_log_out_cancellation
 * layout, with static factories that build a binding for it; a concrete subclass supplies
 * setViewModel and the binding logic. Every inflate overload ends in inflateInternal with this
 * layout id. The bind overloads wrap a view that is already inflated, so callers receive a binding
 * whose view fields the constructor has filled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.app.views.user.accountlogoutcancellation.vm.AccountLogOutCancellationVM;

public abstract class AccountLogOutCancellationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llCancel;

  @NonNull
  public final LinearLayoutCompat llConfirm;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView hintText;

  /**
   * getViewModel returns this as it is, so it stays null until something assigns it.
   */
  @Bindable
  public AccountLogOutCancellationVM viewModel;

  public AccountLogOutCancellationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat llCancel, LinearLayoutCompat llConfirm,
      TextView titleText, TextView messageText, TextView hintText) {
    // _localFieldCount is the number of observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCancel = llCancel;
    this.llConfirm = llConfirm;
    this.titleText = titleText;
    this.messageText = messageText;
    this.hintText = hintText;
  }

  public abstract void setViewModel(@Nullable AccountLogOutCancellationVM viewModel);

  @Nullable
  public AccountLogOutCancellationVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AccountLogOutCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Both short overloads fall back to the default component from DataBindingUtil, which is null
    // unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountLogOutCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountLogOutCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return ViewDataBinding.<AccountLogOutCancellationBinding>inflateInternal(inflater, R.layout.activity_account_log_out_cancellation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AccountLogOutCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountLogOutCancellationBinding>inflateInternal(inflater, R.layout.activity_account_log_out_cancellation, null, false, component);
  }

  public static AccountLogOutCancellationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountLogOutCancellationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from activity_account_log_out_cancellation, since
    // bind looks the binding up by that layout id.
    return (AccountLogOutCancellationBinding)bind(component, view, R.layout.activity_account_log_out_cancellation);
  }
}
