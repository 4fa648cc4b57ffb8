/*
 * Holds typed references to the connect screen's views and the bound ConnectVM. The views are
 * three option rows, a back icon and two text views. Static factories inflate or bind the layout
 * BaseModuleIds.LayoutIds.connect. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which pick the concrete subclass; the shorter overloads only supply
 * DataBindingUtil.getDefaultComponent(). Callers change the model through setConnectVM, whose
 * implementation in ConnectBindingImpl schedules the rebind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.basemodule.BaseModuleIds;
import com.peldanex.basemodule.views.connect.vm.ConnectVM;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ConnectBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat bleOption;

    @NonNull
    public final LinearLayoutCompat usbOption;

    @NonNull
    public final LinearLayoutCompat voiceOption;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @Bindable
    public ConnectVM connectVM;

    /**
     * Receives view references already located by the subclass; _localFieldCount is the number of
     * observable slots the base class tracks for this binding.
     */
    public ConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             LinearLayoutCompat bleOption, LinearLayoutCompat usbOption,
                             LinearLayoutCompat voiceOption, AppCompatImageView backIcon,
                             TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bleOption = bleOption;
        this.usbOption = usbOption;
        this.voiceOption = voiceOption;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Implementations must store the model and request a rebind; ConnectBindingImpl does both.
     */
    abstract public void setConnectVM(@Nullable ConnectVM connectVM);

    @Nullable
    public ConnectVM getConnectVM() {
        return connectVM;
    }

    @NonNull
    public static ConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The inflated tree is not attached to any parent, because root is null and attachToRoot
        // is false.
        return (ConnectBinding) ViewDataBinding.inflateInternal(inflater, BaseModuleIds.LayoutIds.connect, null, false, component);
    }

    @NonNull
    public static ConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    @NonNull
    public static ConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root; otherwise root only supplies layout
        // parameters.
        return (ConnectBinding) ViewDataBinding.inflateInternal(inflater, BaseModuleIds.LayoutIds.connect, root, attachToRoot, component);
    }

    public static ConnectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConnectBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on an already inflated view instead of creating one; the layout id tells the
        // library which binding class to build.
        return (ConnectBinding) ViewDataBinding.bind(component, view, BaseModuleIds.LayoutIds.connect);
    }
}
