package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.app.views.setting.vm.SettingVM;

/**
 * Settings
 */
public abstract class SettingActivityBinding extends ViewDataBinding {

    // ------------------------------ variable ------------------------------

    @Bindable
    public SettingVM vm;

    // ------------------------------ static method ------------------------------

    /**
     * Inflate to create a DataBinding
     * @param inflater
     * @return SettingActivityBinding
     */
    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component. With no parent, the root is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate to create a DataBinding
     * @param inflater
     * @param parent
     * @param attachToRoot
     * @return SettingActivityBinding
     */
    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // parent supplies layout params for the root, and with attachToRoot the root is added to
        // it.
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate to create a DataBinding
     * @param inflater
     * @param parent
     * @param attachToRoot
     * @param bindingComponent
     * @return SettingActivityBinding
     */
    @Deprecated
    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast, so activity_setting and this class must stay paired.
        return (SettingActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, parent, attachToRoot, bindingComponent);
    }

    /**
     * Inflate to create a DataBinding
     * @param inflater
     * @param bindingComponent
     * @return SettingActivityBinding
     */
    @Deprecated
    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as above but without a container, so the root gets no layout params from a parent.
        return (SettingActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }

    /**
     * Bind with view
     * @param view
     * @return SettingActivityBinding
     */
    public static SettingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind with view
     * @param view
     * @param bindingComponent
     * @return SettingActivityBinding
     */
    @Deprecated
    public static SettingActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated activity_setting view instead of inflating a new one.
        return (SettingActivityBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_setting);
    }


    // ------------------------------ methods ------------------------------

    public SettingActivityBinding(Object object, View view, int index) {
        // index is passed to the base as the number of observable fields the subclass tracks.
        super(object, view, index);
    }

    // ------------------------------ getter/setter ------------------------------

    @Nullable
    public SettingVM getVm() {
        // Returns the last value given to setVm, and null until one is set.
        return vm;
    }

    /**
     * SettingActivityBindingImpl stores vm here and marks it dirty.
     */
    public abstract void setVm(@Nullable SettingVM vm);

}
