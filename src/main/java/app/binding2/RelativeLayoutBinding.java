/*
 * Typed holder for the relative_layout layout, whose only exposed view is a RelativeLayout, plus a
 * bindable HeaderBaselinePresenter model. The inflate overloads inflate that layout and return its
 * binding, and bind wraps an existing view of it. Overloads without a component argument use
 * DataBindingUtil's default component. The concrete subclass implements setModel, and getModel
 * returns the field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.model.item.HeaderBaselinePresenter;

public abstract class RelativeLayoutBinding extends ViewDataBinding {
    /**
     * The single view argument becomes the root field; the subclass passes slot 0 of its bindings
     * array.
     */
    public RelativeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
    @NonNull
    public final RelativeLayout root;
    @Bindable
    public HeaderBaselinePresenter model;

    /**
     * The subclass's setVariable calls this for the model id, and null is allowed.
     */
    public abstract void setModel(@Nullable HeaderBaselinePresenter model);

    @Nullable
    public HeaderBaselinePresenter getModel() {
        return model;
    }

    @NonNull
    public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((RelativeLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.relative_layout, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, the inflated root gets no layout parameters from a container.
        return ((RelativeLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.relative_layout, null, false, bindingComponent));
    }
    public static RelativeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RelativeLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RelativeLayoutBinding)ViewDataBinding.bind(bindingComponent, view, com.peldanex.basemodule.BaseModuleIds.LayoutIds.relative_layout);
    }
}
