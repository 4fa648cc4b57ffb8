/*
 * Declares the data-binding contract for R.layout.activity_customer_service: it exposes no view
 * fields and carries only a bindable CustomerServiceVM. All factories reach ViewDataBinding, which
 * returns the concrete subclass implementing setViewModel; the non-deprecated ones only add
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.peldanex.app.R;
import com.peldanex.app.views.customerservice.vm.CustomerServiceVM;

public abstract class CustomerServiceActivityBinding extends ViewDataBinding {

    /**
     * Null until a model is set; getViewModel returns it unchanged.
     */
    @Bindable
    public CustomerServiceVM mViewModel;

    public CustomerServiceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // With no view fields, callers reach the layout's views only through getRoot.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_customer_service, root, attachToRoot, component);
    }

    @NonNull
    public static CustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached, so the caller places the root itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_customer_service, null, false, component);
    }

    public static CustomerServiceActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomerServiceActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by activity_customer_service, so the view should be that layout's
        // root.
        return (CustomerServiceActivityBinding) ViewDataBinding.bind(component, view, R.layout.activity_customer_service);
    }

    @Nullable
    public CustomerServiceVM getViewModel() {
        return mViewModel;
    }

    /**
     * Null is accepted; storing and rebinding are left to the subclass.
     */
    public abstract void setViewModel(@Nullable CustomerServiceVM ViewModel);
}
