/*
 * Declares the binding for the home screen layout: a root ConstraintLayout, a DrawerLayout, a
 * ViewPager2 and a navigation panel that is itself an included binding, plus a bindable
 * HomeActivityVM. The static inflate and bind overloads without a component fall back to the
 * default component, then load activity_home. A concrete subclass supplies setViewModel and the
 * rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.peldanex.app.R;
import com.peldanex.app.views.home.vm.HomeActivityVM;

public abstract class HomeActivityBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    /**
     * This is a nested binding rather than a view, so the panel's own views and variables are
     * reached through it.
     */
    @NonNull
    public final HomeNavigationBinding navigationLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    /**
     * Read by getViewModel; only a subclass's setViewModel writes it.
     */
    @Bindable
    public HomeActivityVM mViewModel;

    public HomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , HomeNavigationBinding navigationLayout
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        // The base class sizes its observable-listener slots from this count.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.drawerLayout = drawerLayout;
        this.navigationLayout = navigationLayout;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(@Nullable HomeActivityVM viewModel);
    @Nullable
    public HomeActivityVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static HomeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the root view stays detached and gets no layout parameters
        // from a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast fails if activity_home maps to a binding class other than a HomeActivityBinding
        // subclass.
        return (HomeActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HomeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HomeActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_home, null, false, bindingComponent);
    }
    @Deprecated
    public static HomeActivityBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Expects a view that was inflated from activity_home; a view from another layout fails
        // the lookup or the cast.
        return (HomeActivityBinding)bind(bindingComponent, view, R.layout.activity_home);
    }
}
