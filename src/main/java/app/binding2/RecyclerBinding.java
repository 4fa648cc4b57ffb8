/*
 * Typed holder for the recycler layout: a ConstraintLayout, an HTDataBindingRecyclerView and a
 * TextView. It defines no bindable variables, so callers work through the three final view fields.
 * The inflate overloads inflate the recycler layout and return its binding, with or without a
 * parent, and bind wraps a view already inflated from that layout. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class RecyclerBinding extends ViewDataBinding {
    /**
     * The ConstraintLayout passed as root is stored in the root field, while the parent keeps
     * _root separately. In RecyclerBindingImpl these are different views.
     */
    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , HTDataBindingRecyclerView recyclerView
        , TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.recyclerView = recyclerView;
        this.text = text;
    }
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final HTDataBindingRecyclerView recyclerView;
    @NonNull
    public final TextView text;

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((RecyclerBinding)ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.recycler, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ((RecyclerBinding)ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.recycler, null, false, bindingComponent));
    }
    public static RecyclerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecyclerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for the given view using the recycler layout id.
        return (RecyclerBinding)ViewDataBinding.bind(bindingComponent, view, com.peldanex.basemodule.BaseModuleIds.LayoutIds.recycler);
    }
}
