/*
 * Declares the data-binding contract for R.layout.dialog_user_privacy_agreenments, holding its
 * root ConstraintLayout, a Space and four TextViews but no bindable variable. Every static factory
 * ends in ViewDataBinding, which inflates or binds the layout and supplies the concrete subclass;
 * the non-deprecated ones only add DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.peldanex.app.R;

public abstract class UserPrivacyDialogBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    public UserPrivacyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.widget.Space spacer
            , android.widget.TextView titleText
            , android.widget.TextView contentText
            , android.widget.TextView cancelText
            , android.widget.TextView confirmText
    ) {
        // Only stores the six views in the order the subclass passes them; nothing here sets text
        // or listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.spacer = spacer;
        this.titleText = titleText;
        this.contentText = contentText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @NonNull
    public static UserPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The return type is inferred from the assignment, so inflateInternal's result comes back
        // as this abstract type with no explicit cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_user_privacy_agreenments, root, attachToRoot, component);
    }

    @NonNull
    public static UserPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the dialog root comes back detached for the caller to place.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_user_privacy_agreenments, null, false, component);
    }

    public static UserPrivacyDialogBinding bind(@NonNull View view) {
        // Uses the default component, then the deprecated overload does the layout-keyed lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserPrivacyDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by the dialog layout id, so the view should be that layout's root.
        return (UserPrivacyDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_user_privacy_agreenments);
    }
}
