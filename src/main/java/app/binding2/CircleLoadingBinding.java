/*
 * Holds typed references to the views of the circle_loading layout, a circular loading ring inside
 * a LinearLayout container, plus one bindable ActionBuilder model. Callers get an instance from an
 * inflate overload, which inflates the layout and returns its binding, or from bind, which wraps a
 * view already inflated from that layout. The concrete subclass implements setModel, and getModel
 * returns the field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.basemodule.views.htrecyclerview.load.HTLoadingViewCircularRing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.model.item.ActionBuilder;

public abstract class CircleLoadingBinding extends ViewDataBinding {
    /**
     * The subclass passes each view already looked up and cast, so the final fields are set once
     * here and never reassigned.
     */
    public CircleLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HTLoadingViewCircularRing loadingView
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.container = container;
    }
    @NonNull
    public final HTLoadingViewCircularRing loadingView;
    @NonNull
    public final LinearLayout container;
    @Bindable
    public ActionBuilder model;

    public abstract void setModel(@Nullable ActionBuilder model);

    @Nullable
    public ActionBuilder getModel() {
        return model;
    }

    @NonNull
    public static CircleLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CircleLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((CircleLoadingBinding)ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.circle_loading, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static CircleLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CircleLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ((CircleLoadingBinding)ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.circle_loading, null, false, bindingComponent));
    }
    /**
     * The lookup is keyed by the circle_loading layout id, so the view must be the root of that
     * layout.
     */
    public static CircleLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CircleLoadingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CircleLoadingBinding)ViewDataBinding.bind(bindingComponent, view, com.peldanex.basemodule.BaseModuleIds.LayoutIds.circle_loading);
    }
}
