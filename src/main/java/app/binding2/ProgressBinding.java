/*
 * Gives callers the progress layout's ProgressBar and message TextView, with static factories that
 * inflate or bind BaseModuleIds.LayoutIds.progress. There is no bound model. The overloads without
 * a component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones,
 * which call ViewDataBinding and cast the result to this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.basemodule.BaseModuleIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ProgressBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView messageText;

    /**
     * Both views arrive already located; the class keeps no other state.
     */
    public ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ProgressBar progressBar, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent: root is null and attachToRoot false.
        return (ProgressBinding) ViewDataBinding.inflateInternal(inflater, BaseModuleIds.LayoutIds.progress, null, false, component);
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root; the returned binding still refers to
        // the inflated layout.
        return (ProgressBinding) ViewDataBinding.inflateInternal(inflater, BaseModuleIds.LayoutIds.progress, root, attachToRoot, component);
    }

    public static ProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from progress instead of creating one.
        return (ProgressBinding) ViewDataBinding.bind(component, view, BaseModuleIds.LayoutIds.progress);
    }
}
