/*
 * Declares the typed holder for the single_text layout, which exposes one non-null TextView stored
 * at construction. Static inflate and bind factories pass the single_text id to ViewDataBinding
 * and cast the result to this type. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() and forward.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SingleTextBinding extends ViewDataBinding {

    /**
     * Final and assigned only in the constructor, so callers read it directly.
     */
    @NonNull
    public final TextView textView;

    public SingleTextBinding(Object bindingComponent, View root, int localFieldCount
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent and does not attach, so the root gets no layout params from a
        // container.
        return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.single_text, null, false, bindingComponent);
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Forwards with the default component and leaves root and attachToParent unchanged.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params, and the inflated view is added to it only when
        // attachToParent is true.
        return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.single_text, root, attachToParent, bindingComponent);
    }

    public static SingleTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view through the inherited static ViewDataBinding.bind with
        // the single_text id.
        return (SingleTextBinding)bind(bindingComponent, view, com.peldanex.basemodule.BaseModuleIds.LayoutIds.single_text);
    }
}
