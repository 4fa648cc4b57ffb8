/*
 * Declares the typed holder for the second_layout layout, with five non-null views that are stored
 * once in the constructor. Its static inflate and bind factories end in ViewDataBinding calls that
 * carry the second_layout id, and they cast the result to this type. Factories that take no
 * component supply DataBindingUtil.getDefaultComponent() and forward to their deprecated
 * counterparts.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SecondLayoutBinding extends ViewDataBinding {

    /**
     * The five fields are final and are assigned only in the constructor. Callers read them
     * directly, with no lookup by id.
     */
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final ConstraintLayout layoutBottom;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView actionText;

    /**
     * Parameter order is layoutTop, layoutBottom, titleText, subtitleText, actionText. Because the
     * views share two types, a wrong order is not caught by the compiler.
     */
    public SecondLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout layoutTop
            , ConstraintLayout layoutBottom
            , TextView titleText
            , TextView subtitleText
            , TextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @NonNull
    public static SecondLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SecondLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses no parent and does not attach, so the root's layout params are not resolved against
        // a container.
        return (SecondLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.second_layout, null, false, bindingComponent);
    }

    @NonNull
    public static SecondLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Forwards with the default component; root and attachToParent pass through unchanged.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SecondLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // With a non-null root, the inflated view takes layout params from it, and it is added to
        // root only when attachToParent is true.
        return (SecondLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.second_layout, root, attachToParent, bindingComponent);
    }

    public static SecondLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SecondLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a tree that is already inflated, by calling the inherited static
        // ViewDataBinding.bind with the second_layout id.
        return (SecondLayoutBinding)bind(bindingComponent, view, com.peldanex.basemodule.BaseModuleIds.LayoutIds.second_layout);
    }
}
