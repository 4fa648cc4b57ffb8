/*
 * Typed binding for the fragment_home_theory_full_video layout: it exposes the recyclerview and
 * title views as final fields, holds the bindable viewModel, and offers static factories. Short
 * inflate and bind overloads add DataBindingUtil's default component and delegate to the longer
 * ones, which pass the layout id to ViewDataBinding and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldanex.app.R;
import com.peldanex.app.views.home.theorypage.vm.HomeTheoryFullVideoVM;

public abstract class FragmentHomeTheoryFullVideoBinding extends ViewDataBinding {
    @Bindable
    public HomeTheoryFullVideoVM viewModel;
    // views
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final AppCompatTextView title;

    /**
     * The subclass passes the views found while mapping the layout, so both fields are set once
     * here and never reassigned.
     */
    public FragmentHomeTheoryFullVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerview
        , AppCompatTextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable HomeTheoryFullVideoVM viewModel);

    @Nullable
    public HomeTheoryFullVideoVM getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentHomeTheoryFullVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeTheoryFullVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated with no parent and not attached; the caller adds the root view itself.
        return ((FragmentHomeTheoryFullVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_theory_full_video, null, false, bindingComponent));
    }


    @NonNull
    public static FragmentHomeTheoryFullVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeTheoryFullVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the view is added to root; when false, root still supplies layout
        // parameters without the view being added.
        return ((FragmentHomeTheoryFullVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_theory_full_video, root, attachToRoot, bindingComponent));
    }



    public static FragmentHomeTheoryFullVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeTheoryFullVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from this layout.
        return (FragmentHomeTheoryFullVideoBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_home_theory_full_video);
    }
}
