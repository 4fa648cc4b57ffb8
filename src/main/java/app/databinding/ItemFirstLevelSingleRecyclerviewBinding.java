/*
 * Declares the binding for a list item layout that holds a single HTDataBindingRecyclerView and a
 * CourseSection variable. A subclass supplies the recycler through the constructor and implements
 * setViewModel. The static helpers inflate or bind R.layout.item_first_level_single_recyclerview,
 * using DataBindingUtil's default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.app.views.home.scorepage.firstlevel.vm.CourseSection;
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemFirstLevelSingleRecyclerviewBinding extends ViewDataBinding {
  /**
   * Returned by getViewModel and changed only by a subclass's setViewModel or a direct write.
   */
  @Bindable
  public CourseSection viewModel;

  @NonNull
  public final HTDataBindingRecyclerView recyclerView;

  /**
   * The recycler is the only view exposed, and the argument is stored as given.
   */
  public ItemFirstLevelSingleRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HTDataBindingRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable CourseSection viewModel);

  @Nullable
  public CourseSection getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemFirstLevelSingleRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFirstLevelSingleRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root before returning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFirstLevelSingleRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemFirstLevelSingleRecyclerviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_first_level_single_recyclerview, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemFirstLevelSingleRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemFirstLevelSingleRecyclerviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_first_level_single_recyclerview, null, false, bindingComponent);
  }

  /**
   * view must be the root of an already inflated item_first_level_single_recyclerview layout,
   * since the result is cast to this type.
   */
  public static ItemFirstLevelSingleRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFirstLevelSingleRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemFirstLevelSingleRecyclerviewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_first_level_single_recyclerview);
  }
}
