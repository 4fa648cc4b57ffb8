/*
 * Typed holder for the constraint layout's five views: an outer ConstraintLayout, an inner content
 * ConstraintLayout and three TextViews. It declares no bindable variables, so callers reach the
 * views only through the final fields. Instances come from the inflate overloads, which inflate
 * the constraint layout and return its binding, or from bind, which wraps an existing view of that
 * layout.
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

public abstract class ConstraintBinding extends ViewDataBinding {
    /**
     * The parameter named root is stored in the root field, while _root goes to the parent class
     * as the binding's root view.
     */
    public ConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , ConstraintLayout content
        , TextView firstText
        , TextView secondText
        , TextView thirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.content = content;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    @NonNull
    public static ConstraintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ConstraintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((ConstraintBinding)ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.constraint, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static ConstraintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ConstraintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ((ConstraintBinding)ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.constraint, null, false, bindingComponent));
    }
    /**
     * Uses the default component, and the lookup uses the constraint layout id.
     */
    public static ConstraintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ConstraintBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ConstraintBinding)ViewDataBinding.bind(bindingComponent, view, com.peldanex.basemodule.BaseModuleIds.LayoutIds.constraint);
    }
}
