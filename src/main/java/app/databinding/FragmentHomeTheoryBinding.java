/*
 * Base binding for the fragment_home_theory layout that exposes its HTDataBindingRecyclerView and
 * title text view as public final fields; it declares no bindable variables. All of the static
 * bind and inflate overloads end in one of two library calls keyed on the layout id. When the
 * caller gives no component they pass the default one, and the library returns the concrete
 * subclass generated for this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the {@code fragment_home_theory} layout.
 */
public abstract class FragmentHomeTheoryBinding extends ViewDataBinding {
   @NonNull
   public final HTDataBindingRecyclerView recyclerView;
   @NonNull
   public final AppCompatTextView titleText;

   /**
    * Called by the concrete subclass once it has found both views in the inflated tree;
    * _localFieldCount is the number of observable slots that subclass needs.
    */
   public FragmentHomeTheoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
       HTDataBindingRecyclerView recyclerView, AppCompatTextView titleText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.recyclerView = recyclerView;
      this.titleText = titleText;
   }

   public static FragmentHomeTheoryBinding bind(@NonNull View view) {
      // The default component may be null, in which case the library binds without one.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   public static FragmentHomeTheoryBinding bind(@NonNull View view, @Nullable Object component) {
      // The layout id tells the library which implementation to build; binding a view from another
      // layout would not produce this type.
      return (FragmentHomeTheoryBinding)bind(component, view, R.layout.fragment_home_theory);
   }

   @NonNull
   public static FragmentHomeTheoryBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with no parent and no attachment, so the caller adds the root view itself.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static FragmentHomeTheoryBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // root gives the layout parameters and, if attachToRoot is true, receives the inflated view
      // as a child.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   @NonNull
   public static FragmentHomeTheoryBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflation and binding happen in one library call, so the returned fields are already set.
      return (FragmentHomeTheoryBinding)inflateInternal(inflater, R.layout.fragment_home_theory, root, attachToRoot, component);
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   @NonNull
   public static FragmentHomeTheoryBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      // Same as the four-argument form with a null parent and attachToRoot false.
      return (FragmentHomeTheoryBinding)inflateInternal(inflater, R.layout.fragment_home_theory, null, false, component);
   }
}
