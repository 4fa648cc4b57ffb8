/*
 * Declares the typed view handles and the view-model slot for the R.layout.activity_course_third
 * layout, along with the static entry points that create or attach a binding for it. Each inflate
 * overload that lacks a component fills in DataBindingUtil's default one and ends in
 * ViewDataBinding.inflateInternal. bind goes through the base bind lookup for the same layout id.
 * A concrete subclass supplies setViewModel and the work of pushing model values into these views.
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

import com.peldanex.app.R;
import com.peldanex.app.views.home.scorepage.thirdlevel.vm.CourseThreeVM;
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;

public abstract class CourseThreeBinding extends ViewDataBinding {
  /**
   * Stays null until something assigns it, and getViewModel returns it unchanged, so callers must
   * handle null.
   */
  @Bindable
  public CourseThreeVM mViewModel;

  @androidx.annotation.NonNull
  public final ImageView imageView;

  @androidx.annotation.NonNull
  public final ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final HTDataBindingRecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final TextView textView;

  @androidx.annotation.NonNull
  public final View viewLine;

  /**
   * Receives views already located in the inflated layout and keeps them in final fields;
   * _localFieldCount tells the base class how many observable slots it tracks.
   */
  public CourseThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout rootLayout, HTDataBindingRecyclerView recyclerView,
      TextView textView, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.viewLine = viewLine;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable CourseThreeVM viewModel);

  @androidx.annotation.Nullable
  public CourseThreeVM getViewModel() {
    return mViewModel;
  }

  @androidx.annotation.NonNull
  public static CourseThreeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, the same as the deprecated two-argument overload
    // given the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static CourseThreeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static CourseThreeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // The layout id is fixed here, so every inflate path produces an activity_course_third
    // hierarchy whatever the caller passes.
    return ViewDataBinding.<CourseThreeBinding>inflateInternal(inflater, R.layout.activity_course_third, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static CourseThreeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passes a null parent and false, so the new root is returned detached.
    return ViewDataBinding.<CourseThreeBinding>inflateInternal(inflater, R.layout.activity_course_third, null, false, component);
  }

  public static CourseThreeBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseThreeBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    // The base bind is told the layout id so it can pick the matching binding; the cast relies on
    // the view coming from that layout.
    return (CourseThreeBinding)bind(component, view, R.layout.activity_course_third);
  }
}
