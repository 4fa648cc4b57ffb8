/*
 * Binds the update dialog layout without data binding: it finds eight required child views by id
 * and keeps them, with the root ConstraintLayout, in final fields. Both inflate methods end in
 * bind, the only place the lookups happen, so a layout missing any of these ids fails at creation
 * instead of on first use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.peldanex.app.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpdateDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, as ViewBinding requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLTextView btCancel;

    @NonNull
    public final BLButton btUpdate;

    @NonNull
    public final BLConstraintLayout clUpdate;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private UpdateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull BLTextView btCancel,
            @NonNull BLButton btUpdate, @NonNull BLConstraintLayout clUpdate,
            @NonNull ImageView ivLogo, @NonNull ImageView ivTop, @NonNull TextView tv1,
            @NonNull TextView tvContent, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btUpdate = btUpdate;
        this.clUpdate = clUpdate;
        this.ivLogo = ivLogo;
        this.ivTop = ivTop;
        this.tv1 = tv1;
        this.tvContent = tvContent;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because a true value would make
        // inflate return the parent instead of the layout's own root that bind needs; the root is
        // then added to parent by hand.
        View root = inflater.inflate(R.layout.dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break leaves id naming the first
        // view not found.
        missingId: {
            id = R.id.btCancel;
            // A view of another type under this id makes the cast throw ClassCastException rather
            // than reach the missing-id path.
            BLTextView btCancel = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.btUpdate;
            BLButton btUpdate = (BLButton) ViewBindings.findChildViewById(rootView, id);
            if (btUpdate == null) {
                break missingId;
            }

            id = R.id.clUpdate;
            BLConstraintLayout clUpdate = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clUpdate == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivTop;
            ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws.
            return new UpdateDialogBinding((ConstraintLayout) rootView, btCancel, btUpdate,
                    clUpdate, ivLogo, ivTop, tv1, tvContent, tvVersion);
        }
        // Reached only by a break: for a layout lacking just tvVersion, seven lookups succeed and
        // the message names the tvVersion id resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
