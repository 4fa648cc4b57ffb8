package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peldanex.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The binding class for the {@link com.peldanex.app.R.layout#item_home_theory_full_video}.
 *
 */
public final class ItemHomeTheoryFullVideoBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView cardBackground;

    @NonNull
    public final TextView cardName;

    private ItemHomeTheoryFullVideoBinding(@NonNull CardView rootView,
                                           @NonNull ConstraintLayout clRoot,
                                           @NonNull ImageView cardBackground,
                                           @NonNull TextView cardName) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.cardBackground = cardBackground;
        this.cardName = cardName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the card at the root of the layout, not clRoot.
        return rootView;
    }

    /**
     * Binds a new object to the child views of the given root.
     *
     * @param root the inflated root view of the layout
     * @return a new object
     * @throws NullPointerException if a required child view is missing
     */
    @NonNull
    public static ItemHomeTheoryFullVideoBinding bind(@NonNull View root) {
        int id;
        // id always holds the last id looked up, so after a break the message names the first view
        // that was missing. Views are checked in order: cl_root, card background, then card name.
        missingId: {
            id = R.id.cl_root;
            ConstraintLayout clRoot = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (clRoot == null) {
                break missingId;
            }
            id = R.id.iv_card_bg;
            ImageView cardBackground = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (cardBackground == null) {
                break missingId;
            }
            id = R.id.tv_card_name;
            TextView cardName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (cardName == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root view is not a CardView.
            return new ItemHomeTheoryFullVideoBinding((CardView) root, clRoot, cardBackground, cardName);
        }
        // The full resource name of the missing id goes into the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout without a parent and binds a new object to it.
     *
     * @param inflater an inflater for this view
     * @return a newly inflated object
     * @see #inflate(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static ItemHomeTheoryFullVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds a new object to it. The inflated view is
     * added to {@code parent} when {@code attachToRoot} is {@code true}.
     *
     * @param inflater from which to inflate the layout. This value cannot be {@code null}.
     * @param parent used for the inflation parameters and, if {@code attachToRoot} is
     *               {@code true}, as the parent of the inflated layout.
     * @param attachToRoot Whether to immediately attach the inflated layout to {@code parent}.
     * @return a newly inflated object
     */
    @NonNull
    public static ItemHomeTheoryFullVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // The layout is inflated unattached and added afterwards. inflate with attachToRoot true
        // returns the parent, but bind needs the layout's own root.
        View root = inflater.inflate(R.layout.item_home_theory_full_video, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
