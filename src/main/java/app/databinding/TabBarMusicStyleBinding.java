/*
 * Declares the binding for the tab_bar_music_style layout, holding its two views and a
 * MusicTabItem model slot. It also offers static factories that either inflate the layout or bind
 * a view that already exists. Overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding.inflateInternal, and bind goes
 * through ViewDataBinding.bind in the same way. Each factory casts the result to this type, and
 * setViewModel is left abstract for a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.music2.MusicTabItem;
import com.peldanex.app.R;
import com.peldanex.basemodule.views.shadow.ShadowConstraintLayout;

public abstract class TabBarMusicStyleBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final ShadowConstraintLayout tabBarLayout;
    @androidx.annotation.NonNull
    public final TextView tabBarTitle;
    /**
     * getViewModel returns this field as it is, so it reads null until something assigns it.
     */
    @androidx.databinding.Bindable public MusicTabItem mViewModel;

    public TabBarMusicStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowConstraintLayout tabBarLayout
        , TextView tabBarTitle
    ) {
        // The local field count tells the base class how many observable fields the concrete
        // binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabBarLayout = tabBarLayout;
        this.tabBarTitle = tabBarTitle;
    }
    public abstract void setViewModel(@androidx.annotation.Nullable MusicTabItem viewModel);
    @androidx.annotation.Nullable
    public MusicTabItem getViewModel() {
        return mViewModel;
    }
    @androidx.annotation.NonNull
    public static TabBarMusicStyleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static TabBarMusicStyleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static TabBarMusicStyleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return ((TabBarMusicStyleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tab_bar_music_style, root, attachToRoot, component));
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static TabBarMusicStyleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With a null root and no attach, the inflated view gets no parent layout parameters.
        return ((TabBarMusicStyleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tab_bar_music_style, null, false, component));
    }
    public static TabBarMusicStyleBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TabBarMusicStyleBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // The view must have been inflated from tab_bar_music_style for the cast to this type to
        // hold.
        return (TabBarMusicStyleBinding)ViewDataBinding.bind(component, view, R.layout.tab_bar_music_style);
    }
}
