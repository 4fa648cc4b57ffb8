/*
 * Declares the abstract binding for the small third-style course card item, with two
 * AppCompatImageViews, the root layout, an image view and a text view as final fields and a
 * bindable CourseCardViewModel field. ItemCourseThirdSmallBindingImpl in the same document
 * implements setVm and fills these fields from its binding slots. The static factories inflate or
 * bind through ViewDataBinding with R.layout.item_course_third_small and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.courseitem.CourseCardViewModel;

import com.peldanex.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemCourseThirdSmallBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cardView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView avatarView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * setVm writes this field and getVm reads it directly, so it holds null until a card view model
   * is set.
   */
  @androidx.databinding.Bindable
  public CourseCardViewModel vm;

  /**
   * The Impl passes 3 here for its title, icon and alpha fields, and the views in slot order 3, 0,
   * 4, 2 and 1.
   */
  public ItemCourseThirdSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cardView, ConstraintLayout rootLayout, AppCompatImageView avatarView,
      ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.imageView = imageView;
    this.textView = textView;
  }

  public abstract void setVm(@Nullable CourseCardViewModel vm);

  @Nullable
  public CourseCardViewModel getVm() {
    return vm;
  }

  @NonNull
  public static ItemCourseThirdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component always pass DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseThirdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only shapes the layout params of the inflated card.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseThirdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding created for this layout id being
    // ItemCourseThirdSmallBindingImpl or another subclass of this type.
    return (ItemCourseThirdSmallBinding)inflateInternal(inflater, R.layout.item_course_third_small, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCourseThirdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent container and does not attach.
    return (ItemCourseThirdSmallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_course_third_small, null, false, component);
  }

  public static ItemCourseThirdSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseThirdSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view that is already inflated; it must come from item_course_third_small.
    return (ItemCourseThirdSmallBinding)ViewDataBinding.bind(component, view, R.layout.item_course_third_small);
  }
}
