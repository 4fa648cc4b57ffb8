/*
 * Base binding for the item_first_level_course_single_card layout: it holds the card's cover
 * image, progress view, shadow layout, description and title as final fields, plus the bindable
 * ItemState in firstLevelCourseVM. setFirstLevelCourseVM is abstract; the subclass stores the
 * state and rebinds the views from its observables. The inflate overloads without a component use
 * DataBindingUtil's default component, and every inflate ends in ViewDataBinding.inflateInternal
 * for this layout. bind casts the library's binding for an existing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.item.ItemState;

import com.peldanex.app.R;
import com.peldanex.app.widgets.LectureProgressView;
import com.peldanex.basemodule.views.shadow.ShadowConstraintLayout;

public abstract class FirstLevelCourseSingleCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LectureProgressView progressView;

  @NonNull
  public final ShadowConstraintLayout shadowLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * Returned as is by getFirstLevelCourseVM and may be null; the subclass's setter assigns it and
   * schedules the rebinding.
   */
  @Bindable
  public ItemState firstLevelCourseVM;

  /**
   * The five views arrive already mapped from the inflated layout; the root container is not among
   * them and is handled by the subclass.
   */
  public FirstLevelCourseSingleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, LectureProgressView progressView,
      ShadowConstraintLayout shadowLayout, TextView descriptionText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.progressView = progressView;
    this.shadowLayout = shadowLayout;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Nullable
  public ItemState getFirstLevelCourseVM() {
    return firstLevelCourseVM;
  }

  public abstract void setFirstLevelCourseVM(@Nullable ItemState firstLevelCourseVM);

  @NonNull
  public static FirstLevelCourseSingleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirstLevelCourseSingleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FirstLevelCourseSingleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing a parent lets the layout's root take layout parameters from it even when
    // attachToParent is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_first_level_course_single_card, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FirstLevelCourseSingleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_first_level_course_single_card, null, false, component);
  }

  public static FirstLevelCourseSingleCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirstLevelCourseSingleCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view's layout maps to a binding of another type.
    return (FirstLevelCourseSingleCardBinding) ViewDataBinding.bind(component, view, R.layout.item_first_level_course_single_card);
  }
}
