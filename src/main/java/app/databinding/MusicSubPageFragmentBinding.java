/*
 * Data-binding holder for the fragment_music_sub_page_layout layout, exposing its
 * HTDataBindingRecyclerView and a bindable MusicSubPageFragmentVM. The inflate and bind overloads
 * without a binding component fill in DataBindingUtil's default. They then delegate to the
 * overloads that take one, which inflate or attach the layout through ViewDataBinding. Concrete
 * subclasses implement setVm and so control whether assigning a view model triggers any rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.views.home.musicpage.vm.MusicSubPageFragmentVM;
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;

public abstract class MusicSubPageFragmentBinding extends ViewDataBinding {

    @NonNull
    public final HTDataBindingRecyclerView recyclerView;

    /**
     * getVm reads this field back unchanged; it changes only through a subclass's setVm.
     */
    @Bindable
    public MusicSubPageFragmentVM vm;

    /**
     * The subclass supplies the recycler view after extracting it from the mapped layout views.
     */
    public MusicSubPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HTDataBindingRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setVm(@Nullable com.peldanex.app.views.home.musicpage.vm.MusicSubPageFragmentVM vm);

    @Nullable
    public com.peldanex.app.views.home.musicpage.vm.MusicSubPageFragmentVM getVm() {
        return vm;
    }

    @NonNull
    public static MusicSubPageFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MusicSubPageFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MusicSubPageFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MusicSubPageFragmentBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, com.peldanex.app.R.layout.fragment_music_sub_page_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MusicSubPageFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attach false, the returned root has no parent and no parent
        // layout parameters until the caller adds it somewhere.
        return (MusicSubPageFragmentBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, com.peldanex.app.R.layout.fragment_music_sub_page_layout, null, false, bindingComponent);
    }
    public static MusicSubPageFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MusicSubPageFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout ID tells the base bind which binding to create for the view; the cast assumes
        // that binding is of this type.
        return (MusicSubPageFragmentBinding)bind(bindingComponent, view, com.peldanex.app.R.layout.fragment_music_sub_page_layout);
    }
}
