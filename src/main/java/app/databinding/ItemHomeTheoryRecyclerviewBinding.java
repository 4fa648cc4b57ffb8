/*
 * Base binding for one item of the theory list: a nested HTDataBindingRecyclerView with a title
 * and a subtitle, plus a bindable VideoGroupItem. All of the static bind and inflate overloads end
 * in the library's bind or inflateInternal with the item_home_theory_recyclerview layout id. They
 * use the default binding component when none is passed, and the library supplies the concrete
 * subclass that implements setVm.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.app.views.home.theorypage.vm.VideoGroupItem;
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the {@code item_home_theory_recyclerview} layout.
 */
public abstract class ItemHomeTheoryRecyclerviewBinding extends ViewDataBinding {
   @NonNull
   public final HTDataBindingRecyclerView recyclerView;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   /**
    * getVm returns this field as is; it is null until a model is stored.
    */
   @Bindable
   public VideoGroupItem vm;

   /**
    * Called by the concrete subclass with views already found in the inflated row;
    * _localFieldCount sets how many observable slots the base class reserves.
    */
   public ItemHomeTheoryRecyclerviewBinding(Object _bindingComponent, View _root,
       int _localFieldCount, HTDataBindingRecyclerView recyclerView, TextView titleText,
       TextView subtitleText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.recyclerView = recyclerView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   /**
    * Abstract here; the layout's concrete binding supplies the body.
    */
   public abstract void setVm(@Nullable VideoGroupItem vm);

   @Nullable
   public VideoGroupItem getVm() {
      return vm;
   }

   public static ItemHomeTheoryRecyclerviewBinding bind(@NonNull View view) {
      // The default component may be null, and binding then proceeds without one.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   public static ItemHomeTheoryRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
      // The layout id lets the library pick the implementation for this row layout; the cast
      // relies on that.
      return (ItemHomeTheoryRecyclerviewBinding)bind(component, view, R.layout.item_home_theory_recyclerview);
   }

   @NonNull
   public static ItemHomeTheoryRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the row gets no layout parameters until a container adds it.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemHomeTheoryRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // root supplies the layout parameters; with attachToRoot true it also becomes the row's
      // parent.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   @NonNull
   public static ItemHomeTheoryRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflation and binding happen in one library call, so the public fields are set on return.
      return (ItemHomeTheoryRecyclerviewBinding)inflateInternal(inflater, R.layout.item_home_theory_recyclerview, root, attachToRoot, component);
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   @NonNull
   public static ItemHomeTheoryRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      // Equivalent to the four-argument form with a null parent and attachToRoot false.
      return (ItemHomeTheoryRecyclerviewBinding)inflateInternal(inflater, R.layout.item_home_theory_recyclerview, null, false, component);
   }
}
