/*
 * Exposes typed references to the activity_splash layout's views (guidelines, logo, progress
 * container, progress bar and title) plus a bindable vm variable. The static inflate,
 * inflateAttached and bind factories without a component argument pass DataBindingUtil's default
 * component to deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_splash. setVm is abstract, so a concrete subclass
 * handles assignment and rebinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.app.views.splash.vm.SplashVM;
import com.peldanex.app.widgets.CustomProgressBar;

public abstract class SplashBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineProgressBar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayoutCompat llProgress;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @Bindable
  public SplashVM vm;

  /**
   * The first three arguments go unchanged to ViewDataBinding; the views that follow are only
   * stored, in this parameter order.
   */
  public SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guidelineProgressBar, ImageView ivLogo,
      LinearLayoutCompat llProgress, CustomProgressBar progressBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.guidelineProgressBar = guidelineProgressBar;
    this.ivLogo = ivLogo;
    this.llProgress = llProgress;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  public abstract void setVm(@Nullable SplashVM vm);

  @Nullable
  public SplashVM getVm() {
    return vm;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, leaving the caller to use the root as content
    // or add it to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static SplashBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    return (SplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, parent, attachToParent, _bindingComponent);
  }

  public static SplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Wraps an already inflated view instead of inflating again, keyed on the activity_splash
    // layout id.
    return (SplashBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_splash);
  }
}
