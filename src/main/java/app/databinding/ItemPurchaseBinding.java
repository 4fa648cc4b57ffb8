/*
 * View-binding holder for the item_purchase layout, whose root must be a ConstraintLayout. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each of the ten
 * child views by ID and builds the holder only if every one is found. A missing view makes bind
 * throw a NullPointerException naming the first absent resource, so this class and the layout must
 * keep the same IDs and view types.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peldanex.app.R;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView blView;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final Space spaceHot;

  @NonNull
  public final TextView tvCrossedPrice;

  @NonNull
  public final BLTextView tvMembershipType;

  @NonNull
  public final TextView tvPriceDesc;

  @NonNull
  public final TextView tvRegularPrice;

  @NonNull
  public final TextView tvRegularPriceSymbol;

  @NonNull
  public final TextView tvSellDesc;

  /**
   * Private so that instances come only from bind, which has already found every argument in the
   * layout.
   */
  private ItemPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull BLView blView,
      @NonNull ConstraintLayout clBody, @NonNull ImageView ivHot, @NonNull Space spaceHot,
      @NonNull TextView tvCrossedPrice, @NonNull BLTextView tvMembershipType,
      @NonNull TextView tvPriceDesc, @NonNull TextView tvRegularPrice,
      @NonNull TextView tvRegularPriceSymbol, @NonNull TextView tvSellDesc) {
    this.rootView = rootView;
    this.blView = blView;
    this.clBody = clBody;
    this.ivHot = ivHot;
    this.spaceHot = spaceHot;
    this.tvCrossedPrice = tvCrossedPrice;
    this.tvMembershipType = tvMembershipType;
    this.tvPriceDesc = tvPriceDesc;
    this.tvRegularPrice = tvRegularPrice;
    this.tvRegularPriceSymbol = tvRegularPriceSymbol;
    this.tvSellDesc = tvSellDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout parameters to the root,
    // then adds the view by hand when asked. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, so that after a failed lookup the code past the
    // labelled block knows which view was missing.
    int id;
    // Each step records its ID before searching and breaks out on a null result; the return inside
    // the block runs only when all ten lookups succeed. For example, if tv_price_desc is absent,
    // id equals R.id.tv_price_desc at the break and the exception names that resource.
    missingId: {
      id = R.id.bl_view;
      BLView blView = ViewBindings.findChildViewById(rootView, R.id.bl_view);
      if (blView == null) {
        break missingId;
      }

      id = R.id.cl_body;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, R.id.cl_body);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, R.id.iv_hot);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.space_hot;
      Space spaceHot = ViewBindings.findChildViewById(rootView, R.id.space_hot);
      if (spaceHot == null) {
        break missingId;
      }

      id = R.id.tv_crossed_price;
      TextView tvCrossedPrice = ViewBindings.findChildViewById(rootView, R.id.tv_crossed_price);
      if (tvCrossedPrice == null) {
        break missingId;
      }

      id = R.id.tv_membership_type;
      BLTextView tvMembershipType = ViewBindings.findChildViewById(rootView, R.id.tv_membership_type);
      if (tvMembershipType == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      TextView tvPriceDesc = ViewBindings.findChildViewById(rootView, R.id.tv_price_desc);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_regular_price;
      TextView tvRegularPrice = ViewBindings.findChildViewById(rootView, R.id.tv_regular_price);
      if (tvRegularPrice == null) {
        break missingId;
      }

      id = R.id.tv_regular_price_symbol;
      TextView tvRegularPriceSymbol = ViewBindings.findChildViewById(rootView, R.id.tv_regular_price_symbol);
      if (tvRegularPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_sell_desc;
      TextView tvSellDesc = ViewBindings.findChildViewById(rootView, R.id.tv_sell_desc);
      if (tvSellDesc == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ItemPurchaseBinding((ConstraintLayout) rootView, blView, clBody, ivHot, spaceHot,
          tvCrossedPrice, tvMembershipType, tvPriceDesc, tvRegularPrice, tvRegularPriceSymbol,
          tvSellDesc);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
