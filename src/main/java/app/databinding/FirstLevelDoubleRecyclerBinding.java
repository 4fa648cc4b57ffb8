/*
 * Declares the binding for a list item holding two HTDataBindingRecyclerView children and a
 * bindable CourseRow view model, with static entry points for getting one. The inflate and bind
 * overloads without a component fetch the default component and pass it on to the overloads that
 * name item_first_level_double_recyclerview. Subclasses supply setViewModel and the rebind logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.peldanex.app.R;
import com.peldanex.app.views.home.scorepage.firstlevel.vm.CourseRow;
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;

public abstract class FirstLevelDoubleRecyclerBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final HTDataBindingRecyclerView firstRecyclerView;
    @NonNull
    public final HTDataBindingRecyclerView secondRecyclerView;
    /**
     * Held here so getViewModel can return it; subclasses assign it in their setViewModel.
     */
    @Bindable
    public CourseRow mViewModel;

    public FirstLevelDoubleRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HTDataBindingRecyclerView firstRecyclerView
        , HTDataBindingRecyclerView secondRecyclerView
    ) {
        // The field count tells the base class how many observable slots a subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
    }
    public abstract void setViewModel(@Nullable CourseRow viewModel);
    @Nullable
    public CourseRow getViewModel() {
        return mViewModel;
    }
    /**
     * With attachToRoot true, the inflated view is added to root; in either case a non-null root
     * supplies its layout parameters.
     */
    @NonNull
    public static FirstLevelDoubleRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FirstLevelDoubleRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FirstLevelDoubleRecyclerBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FirstLevelDoubleRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast fails if this layout resolves to a different binding class, such as a layout
        // variant with other views.
        return (FirstLevelDoubleRecyclerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_first_level_double_recyclerview, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FirstLevelDoubleRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FirstLevelDoubleRecyclerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_first_level_double_recyclerview, null, false, bindingComponent);
    }
    @Deprecated
    public static FirstLevelDoubleRecyclerBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Expects a view already inflated from item_first_level_double_recyclerview and returns
        // its binding through the given component.
        return (FirstLevelDoubleRecyclerBinding)bind(bindingComponent, view, R.layout.item_first_level_double_recyclerview);
    }
}
