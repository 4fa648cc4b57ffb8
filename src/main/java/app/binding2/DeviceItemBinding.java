/*
 * Exposes the device row's five views (title, icon, container, subtitle and status) and a
 * @Bindable ToastBuilder model. Static factories inflate or bind
 * BaseModuleIds.LayoutIds.deviceItem. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which make the ViewDataBinding
 * call that picks the concrete subclass and cast its result. The model is changed through the
 * abstract setViewModel.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.item.ToastBuilder;

import com.peldanex.basemodule.BaseModuleIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DeviceItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView statusText;

    /**
     * Read by getViewModel; DeviceItemBindingImpl's setter only stores it here, with no rebind.
     */
    @Bindable
    public ToastBuilder viewModel;

    /**
     * View references arrive already located, in the order the subclass casts them from its
     * bindings array; _localFieldCount is the number of observable slots.
     */
    public DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView titleText, ImageView iconImage, LinearLayout container,
                                TextView subtitleText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.container = container;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }

    /**
     * Implementations decide whether storing the model also schedules a rebind;
     * DeviceItemBindingImpl only stores it.
     */
    abstract public void setViewModel(@Nullable ToastBuilder viewModel);

    @Nullable
    public ToastBuilder getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent: root is null and attachToRoot false, so the caller must add
        // the view itself.
        return (DeviceItemBinding) ViewDataBinding.inflateInternal(inflater, BaseModuleIds.LayoutIds.deviceItem, null, false, component);
    }

    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; otherwise root only
        // supplies layout parameters.
        return (DeviceItemBinding) ViewDataBinding.inflateInternal(inflater, BaseModuleIds.LayoutIds.deviceItem, root, attachToRoot, component);
    }

    public static DeviceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding around a view already inflated from deviceItem instead of inflating a
        // new one.
        return (DeviceItemBinding) ViewDataBinding.bind(component, view, BaseModuleIds.LayoutIds.deviceItem);
    }
}
