/*
 * Typed binding for the item_home_theory_video row layout: it exposes the more icon and title
 * views as final fields, holds the bindable item, and offers static inflate and bind factories.
 * Shorter overloads add DataBindingUtil's default component and delegate to the longer ones, which
 * pass the layout id to ViewDataBinding and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;

import ui.viewmodel.HomeVideoViewModel;

public abstract class ItemHomeTheoryVideoBinding extends ViewDataBinding {
    @Bindable
    public HomeVideoViewModel item;
    // views
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final TextView title;

    /**
     * Both views are supplied by the subclass after layout mapping and stay fixed for the life of
     * the binding.
     */
    public ItemHomeTheoryVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView moreIcon
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreIcon = moreIcon;
        this.title = title;
    }

    public abstract void setItem(@Nullable HomeVideoViewModel item);

    @Nullable
    public HomeVideoViewModel getItem() {
        return item;
    }

    @NonNull
    public static ItemHomeTheoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeTheoryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ((ItemHomeTheoryVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_theory_video, null, false, bindingComponent));
    }


    @NonNull
    public static ItemHomeTheoryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent with attachToRoot false lets the row take the parent's layout
        // parameters without being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeTheoryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((ItemHomeTheoryVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_theory_video, root, attachToRoot, bindingComponent));
    }



    public static ItemHomeTheoryVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeTheoryVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from this row layout.
        return (ItemHomeTheoryVideoBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_home_theory_video);
    }
}
