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

import g.b0_2;
import g.c0_2;

/**
 * Binding for the {@code activity_purchase} layout.
 */
public abstract class ActivityPurchaseBinding extends ViewDataBinding {
   @b0_2
   public final Guideline guidelineLeft;
   @b0_2
   public final Guideline guidelineRight;
   @b0_2
   public final AppCompatImageView closeButton;
   @b0_2
   public final ImageView logoImage;
   @b0_2
   public final BLConstraintLayout rootLayout;
   @b0_2
   public final RecyclerView recyclerView;
   @b0_2
   public final TextView priceText;
   /**
    * Read by getVm. Storing it is left to the subclass's setVm.
    */
   @Bindable
   public PurchaseVM vm;

   /**
    * _localFieldCount sizes the base class's observable registrations. The views are stored
    * exactly as passed.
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

   public abstract void setVm(@c0_2 PurchaseVM vm);

   @c0_2
   public PurchaseVM getVm() {
      return vm;
   }

   /**
    * Uses the app-wide default DataBindingComponent.
    */
   public static ActivityPurchaseBinding bind(@b0_2 View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   public static ActivityPurchaseBinding bind(@b0_2 View view, @c0_2 Object component) {
      // Looks up the binding by the activity_purchase layout id and casts it to this type.
      return (ActivityPurchaseBinding)bind(component, view, R.layout.activity_purchase);
   }

   @b0_2
   public static ActivityPurchaseBinding inflate(@b0_2 LayoutInflater inflater) {
      // Goes through the Object overload with no parent and no attachment.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @b0_2
   public static ActivityPurchaseBinding inflate(@b0_2 LayoutInflater inflater,
       @c0_2 ViewGroup root, boolean attachToRoot) {
      // Same as the four-argument overload, using the default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   @b0_2
   public static ActivityPurchaseBinding inflate(@b0_2 LayoutInflater inflater,
       @c0_2 ViewGroup root, boolean attachToRoot, @c0_2 Object component) {
      return (ActivityPurchaseBinding)inflate(inflater, R.layout.activity_purchase, root, attachToRoot, component);
   }

   /**
    * This method receives the DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
   @Deprecated
   @b0_2
   public static ActivityPurchaseBinding inflate(@b0_2 LayoutInflater inflater,
       @c0_2 Object component) {
      // A null parent with attachToRoot false leaves the root detached.
      return (ActivityPurchaseBinding)inflate(inflater, R.layout.activity_purchase, null, false, component);
   }
}
