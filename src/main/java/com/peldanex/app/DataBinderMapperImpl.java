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
        add("activity_video", R.layout.activity_video, app.databinding.VideoBinding::new);
        add("fragment_home_theory", R.layout.fragment_home_theory, app.databinding.TheoryListBindingImpl::new);
        add("item_home_theory_recyclerview", R.layout.item_home_theory_recyclerview, app.databinding.ItemHomeTheoryListBindingImpl::new);
        add("item_home_theory_video", R.layout.item_home_theory_video, app.databinding.PriceCardBindingImpl::new);
        add("fragment_home_theory_full_video", R.layout.fragment_home_theory_full_video, app.databinding.FragmentHomeTheoryFullVideoBindingImpl::new);
        add("activity_purchase", R.layout.activity_purchase, app.databinding.PurchaseBindingImpl::new);
        add("activity_pay", R.layout.activity_pay, app.databinding.PayOptionsBinding::new);
        add("activity_share", R.layout.activity_share, app.databinding.ShareBindingImpl::new);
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
