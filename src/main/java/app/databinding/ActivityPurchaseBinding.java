/*
 * Holds typed references to the views of the activity_purchase layout, plus the bindable
 * PurchaseVM. Its static methods either bind a view that is already inflated or inflate the
 * layout. Every overload ends in one of two library calls keyed on the layout id, bind or
 * inflateInternal, and passes the default binding component when the caller gives none. The
 * library then returns the concrete subclass that supplies setVm. The views are then read through
 * the public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldanex.app.R;
import com.peldanex.app.views.purchase.vm.PurchaseVM;
import com.noober.background.view.BLConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the {@code activity_purchase} layout.
 */
public abstract class ActivityPurchaseBinding extends ViewDataBinding {
   @NonNull
   public final Guideline guidelineLeft;
   @NonNull
   public final Guideline guidelineRight;
   @NonNull
   public final AppCompatImageView closeButton;
   @NonNull
   public final ImageView logoImage;
   @NonNull
   public final BLConstraintLayout rootLayout;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final TextView priceText;
   /**
    * Backing field for getVm, which returns it as is; it is null until a model is stored.
    */
   @Bindable
   public PurchaseVM vm;

   /**
    * Receives the views that the concrete subclass has already found in the inflated tree;
    * _localFieldCount tells the base class how many observable slots to reserve for change
    * listeners.
    */
   public ActivityPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
       Guideline guidelineLeft, Guideline guidelineRight, AppCompatImageView closeButton,
       ImageView logoImage, BLConstraintLayout rootLayout,
       RecyclerView recyclerView, TextView priceText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.guidelineLeft = guidelineLeft;
      this.guidelineRight = guidelineRight;
      this.closeButton = closeButton;
      this.logoImage = logoImage;
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
      this.priceText = priceText;
   }

   /**
    * Abstract here; the concrete binding the library creates for this layout supplies the body.
    */
   public abstract void setVm(@Nullable PurchaseVM vm);

   @Nullable
   public PurchaseVM getVm() {
      return vm;
   }

   public static ActivityPurchaseBinding bind(@NonNull View view) {
      // Uses the process-wide default component from DataBindingUtil, which is null unless one has
      // been set.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   public static ActivityPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
      // The layout id lets the library match the view to activity_purchase and build the right
      // implementation; the cast relies on that match.
      return (ActivityPurchaseBinding)bind(component, view, R.layout.activity_purchase);
   }

   @NonNull
   public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
      // Goes through the deprecated overload with no parent, so the result is not attached
      // anywhere.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // root supplies the layout parameters and, when attachToRoot is true, becomes the parent of
      // the new hierarchy.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   @NonNull
   public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflates by layout id through the library so the returned object is the concrete binding,
      // not this abstract type.
      return (ActivityPurchaseBinding)inflateInternal(inflater, R.layout.activity_purchase, root, attachToRoot, component);
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   @NonNull
   public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      // No parent is given, so the root view gets no layout parameters from a container until it
      // is added to one.
      return (ActivityPurchaseBinding)inflateInternal(inflater, R.layout.activity_purchase, null, false, component);
   }
}
