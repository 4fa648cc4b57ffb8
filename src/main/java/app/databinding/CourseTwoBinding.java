/*
 * Base binding for the activity_course_two layout: it holds the cover image, root, recycler, title
 * and divider views as final fields, plus the bindable courseTwoVM. setCourseTwoVM is left to a
 * subclass, which applies the view model to these views. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout. Both bind overloads cast whatever
 * ViewDataBinding.bind returns for an existing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldanex.app.R;
import com.peldanex.app.views.home.scorepage.secondlevel.vm.CourseTwoVM;
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;

public abstract class CourseTwoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final HTDataBindingRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  /**
   * Returned as is by getCourseTwoVM and may be null; the subclass's setCourseTwoVM is what
   * assigns it along with refreshing views.
   */
  @Bindable
  public CourseTwoVM courseTwoVM;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the five views
   * arrive already mapped from the inflated layout.
   */
  public CourseTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ConstraintLayout rootLayout,
      HTDataBindingRecyclerView recyclerView, TextView titleText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Nullable
  public CourseTwoVM getCourseTwoVM() {
    return courseTwoVM;
  }

  public abstract void setCourseTwoVM(@Nullable CourseTwoVM courseTwoVM);

  @NonNull
  public static CourseTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_course_two, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CourseTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_course_two, null, false, component);
  }

  public static CourseTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view's layout maps to a binding that is not a CourseTwoBinding.
    return (CourseTwoBinding) ViewDataBinding.bind(component, view, R.layout.activity_course_two);
  }
}
