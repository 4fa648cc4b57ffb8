/*
 * Holds typed references to the views of the activity_pay layout together with a nullable PayVM,
 * and offers static factories that either inflate that layout or attach to a view that already
 * holds it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_pay. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract: storing the view model and pushing
 * it into the views is left to a subclass through setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.app.views.purchase.vm.PayVM;

public abstract class ActivityPayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout payLayout;

  @NonNull
  public final ConstraintLayout methodLayout;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ImageView alipayIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView payTitle;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView tipText;

  @Bindable
  public PayVM viewModel;

  /**
   * Each view argument is stored as-is in its final field, so the subclass calling this
   * constructor decides which inflated view fills which field; _localFieldCount is handed to
   * ViewDataBinding as the number of observable-field slots.
   */
  public ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout payLayout, ConstraintLayout methodLayout, ImageView wechatIcon,
      AppCompatImageView closeIcon, ImageView alipayIcon, TextView amountText, TextView payTitle,
      TextView payButton, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payLayout = payLayout;
    this.methodLayout = methodLayout;
    this.wechatIcon = wechatIcon;
    this.closeIcon = closeIcon;
    this.alipayIcon = alipayIcon;
    this.amountText = amountText;
    this.payTitle = payTitle;
    this.payButton = payButton;
    this.tipText = tipText;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, by way of the component overload further
    // down.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id is fixed to R.layout.activity_pay; with attachToRoot
    // true the inflated tree is added to root.
    return (ActivityPayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay, null, false, component);
  }

  public static ActivityPayBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated instead of creating a new one; the view is
    // expected to be the root of an activity_pay layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPayBinding)ViewDataBinding.bind(component, view, R.layout.activity_pay);
  }

  @Nullable
  public PayVM getViewModel() {
    return viewModel;
  }

  /**
   * Implementations take a nullable model, so callers may pass null to detach the current one.
   */
  public abstract void setViewModel(@Nullable PayVM viewModel);
}
