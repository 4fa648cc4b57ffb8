/*
 * Gives typed access to the views of the item_course_third_big layout and a bindable vm variable,
 * and offers static factories that inflate that layout or wrap an existing view. The one-argument
 * inflate and bind, and inflateAttached, fetch DataBindingUtil's default component and hand off to
 * deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_course_third_big. setVm is abstract, so a concrete
 * subclass decides how setting vm leads to a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import app.courseitem.CourseItemViewModel;
import com.peldanex.basemodule.views.shadow.ShadowConstraintLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLImageView;

public abstract class ItemCourseThirdBigBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final BLImageView bgImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShadowConstraintLayout shadowLayout;

  @Bindable
  public CourseItemViewModel vm;

  /**
   * Parameters arrive in the order shadowLayout, containerLayout, coverImage, the three small
   * images, bgImage, infoLayout, titleText, which differs from the field declaration order. A
   * subclass must pass its views in this parameter order.
   */
  public ItemCourseThirdBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowConstraintLayout shadowLayout, ConstraintLayout containerLayout,
      RoundedImageView coverImage, ImageView imageFirst, ImageView imageSecond,
      ImageView imageThird, BLImageView bgImage, LinearLayout infoLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowLayout = shadowLayout;
    this.containerLayout = containerLayout;
    this.coverImage = coverImage;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.bgImage = bgImage;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
  }

  public abstract void setVm(@Nullable CourseItemViewModel vm);

  /**
   * Returns the vm field as it stands; it is null until something assigns it.
   */
  @Nullable
  public CourseItemViewModel getVm() {
    return vm;
  }

  @NonNull
  public static ItemCourseThirdBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseThirdBigBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseThirdBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates detached from any parent, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_course_third_big, null, false, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ItemCourseThirdBigBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // A non-null parent supplies layout parameters for the root even when attachToParent is false;
    // the root is added to parent only when attachToParent is true.
    return (ItemCourseThirdBigBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_course_third_big, parent, attachToParent, _bindingComponent);
  }

  public static ItemCourseThirdBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseThirdBigBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemCourseThirdBigBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_course_third_big);
  }
}
