/*
 * Typed holder for the text_loading layout: an HTLoadingTextView, a LinearLayout container and a
 * TextView, plus a bindable ActionBuilder model. Instances come from the inflate overloads, which
 * inflate that layout and return its binding, or from bind, which wraps a view already inflated
 * from it. Overloads without a component argument pass DataBindingUtil's default component. The
 * subclass implements setModel, and getModel returns the field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.basemodule.views.htrecyclerview.load.HTLoadingTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.model.item.ActionBuilder;

public abstract class TextLoadingBinding extends ViewDataBinding {
    /**
     * The loading text, container and text arrive in this order, and the subclass must pass views
     * of these types.
     */
    public TextLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HTLoadingTextView loadingText
        , LinearLayout container
        , TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingText = loadingText;
        this.container = container;
        this.text = text;
    }
    @NonNull
    public final HTLoadingTextView loadingText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView text;
    /**
     * Uses the same model type as CircleLoadingBinding, so one ActionBuilder can be set on either.
     */
    @Bindable
    public ActionBuilder model;

    /**
     * Abstract, so the subclass decides how a new model is stored; setVariable reaches it through
     * the model id.
     */
    public abstract void setModel(@Nullable ActionBuilder model);

    @Nullable
    public ActionBuilder getModel() {
        return model;
    }

    @NonNull
    public static TextLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TextLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((TextLoadingBinding)ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.text_loading, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static TextLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TextLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the caller must add the returned root to a
        // container.
        return ((TextLoadingBinding)ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.text_loading, null, false, bindingComponent));
    }
    public static TextLoadingBinding bind(@NonNull View view) {
        // Wraps a view already inflated from text_loading, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextLoadingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TextLoadingBinding)ViewDataBinding.bind(bindingComponent, view, com.peldanex.basemodule.BaseModuleIds.LayoutIds.text_loading);
    }
}
