/*
 * Typed holder for the image_loading layout: an ImageView, a LinearLayout container and an
 * HTLoadingTextView, plus a bindable PresenterConfig model. The static inflate overloads inflate
 * that layout and return its binding, and bind wraps a view already inflated from it. Overloads
 * without a component argument delegate using DataBindingUtil's default component. The subclass
 * implements setModel, while getModel just returns the field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.basemodule.views.htrecyclerview.load.HTLoadingTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.model.item.PresenterConfig;

public abstract class ImageLoadingBinding extends ViewDataBinding {
    /**
     * The subclass supplies each view already cast to its type, and the arguments must follow this
     * parameter order.
     */
    public ImageLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , LinearLayout container
        , HTLoadingTextView loadingText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.loadingText = loadingText;
    }
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final HTLoadingTextView loadingText;
    /**
     * The field is public, and getModel returns this same field, so a direct write is seen by the
     * getter at once.
     */
    @Bindable
    public PresenterConfig model;

    /**
     * The subclass implements this, and its setVariable calls it when given the model id.
     */
    public abstract void setModel(@Nullable PresenterConfig model);

    @Nullable
    public PresenterConfig getModel() {
        return model;
    }

    @NonNull
    public static ImageLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ImageLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((ImageLoadingBinding)ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.image_loading, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static ImageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ImageLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ((ImageLoadingBinding)ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.image_loading, null, false, bindingComponent));
    }
    public static ImageLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImageLoadingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ImageLoadingBinding)ViewDataBinding.bind(bindingComponent, view, com.peldanex.basemodule.BaseModuleIds.LayoutIds.image_loading);
    }
}
