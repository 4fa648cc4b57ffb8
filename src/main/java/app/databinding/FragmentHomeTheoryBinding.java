package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;

import g.b0_2;
import g.c0_2;

/**
 * Binding for the {@code fragment_home_theory} layout.
 */
public abstract class FragmentHomeTheoryBinding extends ViewDataBinding {
   @b0_2
   public final HTDataBindingRecyclerView recyclerView;
   @b0_2
   public final AppCompatTextView titleText;

   public FragmentHomeTheoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
       HTDataBindingRecyclerView recyclerView, AppCompatTextView titleText) {
      // _localFieldCount sizes the base class's observable registrations. Both views are stored as
      // passed.
      super(_bindingComponent, _root, _localFieldCount);
      this.recyclerView = recyclerView;
      this.titleText = titleText;
   }

   public static FragmentHomeTheoryBinding bind(@b0_2 View view) {
      // Uses the app-wide default DataBindingComponent.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   public static FragmentHomeTheoryBinding bind(@b0_2 View view, @c0_2 Object component) {
      // Looks up the binding by the fragment_home_theory layout id and casts it to this type.
      return (FragmentHomeTheoryBinding)bind(component, view, R.layout.fragment_home_theory);
   }

   @b0_2
   public static FragmentHomeTheoryBinding inflate(@b0_2 LayoutInflater inflater) {
      // Goes through the Object overload with no parent and no attachment.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @b0_2
   public static FragmentHomeTheoryBinding inflate(@b0_2 LayoutInflater inflater,
       @c0_2 ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   @b0_2
   public static FragmentHomeTheoryBinding inflate(@b0_2 LayoutInflater inflater,
       @c0_2 ViewGroup root, boolean attachToRoot, @c0_2 Object component) {
      return (FragmentHomeTheoryBinding)inflate(inflater, R.layout.fragment_home_theory, root, attachToRoot, component);
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   @b0_2
   public static FragmentHomeTheoryBinding inflate(@b0_2 LayoutInflater inflater,
       @c0_2 Object component) {
      // A null parent with attachToRoot false leaves the root detached.
      return (FragmentHomeTheoryBinding)inflate(inflater, R.layout.fragment_home_theory, null, false, component);
   }
}
