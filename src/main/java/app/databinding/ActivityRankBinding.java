/*
 * Typed binding for the activity_rank layout: it holds the bindable viewModel and offers static
 * factories that create or attach a binding for that layout. The shorter inflate and bind
 * overloads supply DataBindingUtil's default component and delegate to the longer ones, which pass
 * R.layout.activity_rank to ViewDataBinding and cast the result to this type.
 */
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
import com.peldanex.app.views.rank.vm.RankVM;

public abstract class ActivityRankBinding extends ViewDataBinding {
    @Bindable
    public RankVM viewModel;

    public ActivityRankBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable RankVM viewModel);

    @Nullable
    public RankVM getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return ((ActivityRankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_rank, null, false, bindingComponent));
    }


    @NonNull
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((ActivityRankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_rank, root, attachToRoot, bindingComponent));
    }



    public static ActivityRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRankBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated; the cast assumes the view came from
        // activity_rank.
        return (ActivityRankBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_rank);
    }
}
