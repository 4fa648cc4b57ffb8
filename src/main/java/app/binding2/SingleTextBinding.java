package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import g.b0_2;
import g.c0_2;

/**
 * Holds the single text view of single_text.
 */
public abstract class SingleTextBinding extends ViewDataBinding {

    @b0_2
    public final TextView textView;

    public SingleTextBinding(Object bindingComponent, View root, int localFieldCount
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    @b0_2
    public static SingleTextBinding inflate(@b0_2 LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @b0_2
    public static SingleTextBinding inflate(@b0_2 LayoutInflater inflater, @c0_2 Object bindingComponent) {
        return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.single_text, null, false, bindingComponent);
    }

    @b0_2
    public static SingleTextBinding inflate(@b0_2 LayoutInflater inflater, @c0_2 ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @b0_2
    public static SingleTextBinding inflate(@b0_2 LayoutInflater inflater, @c0_2 ViewGroup root, boolean attachToParent, @c0_2 Object bindingComponent) {
        return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.single_text, root, attachToParent, bindingComponent);
    }

    public static SingleTextBinding bind(@b0_2 View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleTextBinding bind(@b0_2 View view, @c0_2 Object bindingComponent) {
        // Binds an already inflated view against the single_text id.
        return (SingleTextBinding)bind(bindingComponent, view, com.peldanex.basemodule.BaseModuleIds.LayoutIds.single_text);
    }
}
