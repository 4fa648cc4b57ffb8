/*
 * Gives typed access to the layered background view and the data-binding recycler view of the
 * fragment_home_score layout, and provides static factories to inflate it or wrap an existing
 * tree. Each overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_home_score, using DataBindingUtil.getDefaultComponent() when no component is
 * supplied. It has no bindable variable; content reaches the recycler view through code outside
 * this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.app.widgets.MultiLevelBackgroundView;
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;

public abstract class FragmentHomeScoreBinding extends ViewDataBinding {
  @NonNull
  public final MultiLevelBackgroundView backgroundView;

  @NonNull
  public final HTDataBindingRecyclerView recyclerView;

  /**
   * Stores both views as passed; the subclass decides which mapped view fills each field.
   */
  public FragmentHomeScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiLevelBackgroundView backgroundView, HTDataBindingRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentHomeScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the fixed layout id; root is used for layout parameters and only receives
    // the views when attachToRoot is true.
    return (FragmentHomeScoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_score, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentHomeScoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_score, null, false, component);
  }

  public static FragmentHomeScoreBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_home_score instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the component given, or the default one when called through the single-argument bind.
    return (FragmentHomeScoreBinding)ViewDataBinding.bind(component, view, R.layout.fragment_home_score);
  }
}
