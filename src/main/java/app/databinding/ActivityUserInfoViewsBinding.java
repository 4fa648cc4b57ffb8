/*
 * Declares the abstract binding for the user_info_views layout, with an edit text, an avatar and
 * two text views as final fields and a bindable UserInfoViewsVM field. A concrete subclass
 * supplies setVm. The static inflate and bind methods all resolve through ViewDataBinding with
 * R.layout.activity_user_info_views and cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.peldanex.app.R;
import com.peldanex.app.views.user.userinfoviews.vm.UserInfoViewsVM;
import com.peldanex.app.widgets.CustomEditTextV2;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityUserInfoViewsBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditTextV2 editText;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView phoneView;

  /**
   * The field is public and written by subclass setVm; getVm returns it as is, so it is null
   * before any view model is set.
   */
  @androidx.databinding.Bindable
  public UserInfoViewsVM vm;

  /**
   * The view arguments come from the mapped binding array of the concrete subclass, and
   * _localFieldCount tells ViewDataBinding how many observable fields it will register.
   */
  public ActivityUserInfoViewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditTextV2 editText, RoundedImageView avatarView, TextView nameView,
      TextView phoneView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.phoneView = phoneView;
  }

  public abstract void setVm(@Nullable UserInfoViewsVM vm);

  @Nullable
  public UserInfoViewsVM getVm() {
    return vm;
  }

  @NonNull
  public static ActivityUserInfoViewsBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserInfoViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only to build layout params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding is cast to this type, which relies on the binding registered for this
    // layout id extending it.
    return (ActivityUserInfoViewsBinding)inflateInternal(inflater, R.layout.activity_user_info_views, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching leaves the inflated root without container layout params.
    return (ActivityUserInfoViewsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info_views, null, false, component);
  }

  public static ActivityUserInfoViewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoViewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree instead of inflating; it must have been inflated from
    // activity_user_info_views.
    return (ActivityUserInfoViewsBinding)ViewDataBinding.bind(component, view, R.layout.activity_user_info_views);
  }
}
