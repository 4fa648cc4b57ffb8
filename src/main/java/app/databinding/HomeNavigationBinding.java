/*
 * Data-binding holder for the include_home_navigation_layout layout, exposing four navigation
 * image views and a bindable HomeActivityVM. The inflate and bind overloads without a binding
 * component substitute DataBindingUtil's default component. They then delegate to the overloads
 * that take one, which inflate through ViewDataBinding.inflateInternal or attach to an existing
 * view. Subclasses implement setVm and so decide how a new view model reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.views.home.vm.HomeActivityVM;

public abstract class HomeNavigationBinding extends ViewDataBinding {

    /**
     * The four image views are final and set once by the constructor. ivNav2 is typed
     * AppCompatImageView while the others are plain ImageView, so callers needing AppCompat
     * methods must go through that field.
     */
    @NonNull
    public final ImageView ivNav1;

    @NonNull
    public final AppCompatImageView ivNav2;

    @NonNull
    public final ImageView ivNav3;

    @NonNull
    public final ImageView ivNav4;

    /**
     * getVm returns this field unchanged, so a value appears here only after a subclass's setVm
     * assigns it.
     */
    @Bindable
    public HomeActivityVM vm;

    public HomeNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivNav1
        , AppCompatImageView ivNav2
        , ImageView ivNav3
        , ImageView ivNav4
    ) {
        // The local field count tells the base class how many observable fields the subclass may
        // register listeners for.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNav1 = ivNav1;
        this.ivNav2 = ivNav2;
        this.ivNav3 = ivNav3;
        this.ivNav4 = ivNav4;
    }
    public abstract void setVm(@Nullable HomeActivityVM vm);

    @Nullable
    public HomeActivityVM getVm() {
        return vm;
    }

    @NonNull
    public static HomeNavigationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeNavigationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeNavigationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the layout must yield a binding of this class;
        // otherwise a ClassCastException is thrown.
        return (HomeNavigationBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, com.peldanex.app.R.layout.include_home_navigation_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HomeNavigationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HomeNavigationBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, com.peldanex.app.R.layout.include_home_navigation_layout, null, false, bindingComponent);
    }
    public static HomeNavigationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeNavigationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HomeNavigationBinding)bind(bindingComponent, view, com.peldanex.app.R.layout.include_home_navigation_layout);
    }
}
