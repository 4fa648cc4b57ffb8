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

/**
 * Abstract base for the activity_course_third layout. The concrete subclass supplies setViewModel
 * and the binding logic, and every view field is assigned once in the constructor.
 */
public abstract class CourseThreeBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel runs, and getViewModel hands it back unchanged.
   */
  @Bindable
  public CourseThreeVM mViewModel;

  @g.b0_2
  public final ImageView imageView;

  @g.b0_2
  public final ConstraintLayout rootLayout;

  @g.b0_2
  public final HTDataBindingRecyclerView recyclerView;

  @g.b0_2
  public final TextView textView;

  @g.b0_2
  public final View viewLine;

  /**
   * _localFieldCount sets how many observables the subclass can watch. The subclass must pass the
   * views in the same order as these parameters.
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

  public abstract void setViewModel(@g.c0_2 CourseThreeVM viewModel);

  @g.c0_2
  public CourseThreeVM getViewModel() {
    return mViewModel;
  }

  @g.b0_2
  public static CourseThreeBinding inflate(@g.b0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @g.b0_2
  public static CourseThreeBinding inflate(@g.b0_2 LayoutInflater inflater,
      @g.c0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @g.b0_2
  public static CourseThreeBinding inflate(@g.b0_2 LayoutInflater inflater, @g.c0_2 ViewGroup root,
      boolean attachToRoot, @g.c0_2 Object component) {
    return ViewDataBinding.<CourseThreeBinding>inflateInternal(inflater, R.layout.activity_course_third, root, attachToRoot, component);
  }

  @Deprecated
  @g.b0_2
  public static CourseThreeBinding inflate(@g.b0_2 LayoutInflater inflater,
      @g.c0_2 Object component) {
    // With no parent, the inflated view is not attached and takes no layout params from a
    // container.
    return ViewDataBinding.<CourseThreeBinding>inflateInternal(inflater, R.layout.activity_course_third, null, false, component);
  }

  public static CourseThreeBinding bind(@g.b0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseThreeBinding bind(@g.b0_2 View view, @g.c0_2 Object component) {
    // The view must come from activity_course_third, because the layout id tells the library which
    // binding to build for it.
    return (CourseThreeBinding)bind(component, view, R.layout.activity_course_third);
  }
}
