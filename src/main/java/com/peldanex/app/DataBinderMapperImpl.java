package com.peldanex.app;

import android.util.SparseArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.HashMap;

/** The app's data-binding mapper (normally generated): each layout with the binding class made for it. */
public class DataBinderMapperImpl extends DataBinderMapper {
    interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private static final SparseArray<Factory> BINDINGS = new SparseArray<>();
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

    private static void add(String layout, int layoutId, Factory factory) {
        BINDINGS.put(layoutId, factory);
        LAYOUT_IDS.put("layout/" + layout + "_0", layoutId);
    }

    static {
        add("activity_splash", R.layout.activity_splash, app.databinding.SplashBindingImpl::new);
        add("activity_login", R.layout.activity_login, app.databinding.LoginBindingImpl::new);
        add("dialog_user_privacy_agreenments", R.layout.dialog_user_privacy_agreenments, app.databinding.DialogConfirmBinding::new);
        add("activity_home", R.layout.activity_home, app.databinding.ActivityHomeBinding::new);
        add("include_home_navigation_layout", R.layout.include_home_navigation_layout, app.databinding.HomeDrawerBindingImpl::new);
        add("fragment_home_drawer", R.layout.fragment_home_drawer, app.databinding.FragmentHomeDrawerBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = BINDINGS.get(layoutId);
        if (factory == null) return null;
        if (view.getTag() == null) throw new RuntimeException("view must have a tag");
        return factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : localId == 1 ? "viewModel" : null;
    }
}
