/*
 * Holds typed references to a list row's title, icon, container and subtitle views together with a
 * @Bindable PopupBuilder model. Static factories inflate or wrap BaseModuleIds.LayoutIds.listItem.
 * Factories without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads, which call ViewDataBinding and cast the result. The model
 * is changed through the abstract setViewModel.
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

import app.model.item.PopupBuilder;

import com.peldanex.basemodule.BaseModuleIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ListItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView subtitleText;

    @Bindable
    public PopupBuilder viewModel;

    /**
     * The subclass supplies the four views already located in the inflated tree; _localFieldCount
     * sets how many observable slots the base class tracks.
     */
    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView titleText, ImageView iconImage, LinearLayout container,
                              TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.container = container;
        this.subtitleText = subtitleText;
    }

    /**
     * Implementations decide whether storing the model also schedules a rebind.
     */
    abstract public void setViewModel(@Nullable PopupBuilder viewModel);

    @Nullable
    public PopupBuilder getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached and must be added by the caller.
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, BaseModuleIds.LayoutIds.listItem, null, false, component);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root; otherwise root only supplies layout
        // parameters.
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, BaseModuleIds.LayoutIds.listItem, root, attachToRoot, component);
    }

    public static ListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from listItem instead of creating a new tree.
        return (ListItemBinding) ViewDataBinding.bind(component, view, BaseModuleIds.LayoutIds.listItem);
    }
}
