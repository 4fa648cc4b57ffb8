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
        add("activity_user_info_views", R.layout.activity_user_info_views, app.databinding.UserInfoBindingImpl::new);
        add("activity_account_log_out_cancellation", R.layout.activity_account_log_out_cancellation, app.databinding.AccountLogOutCancellationBinding2::new);
        add("activity_about_us", R.layout.activity_about_us, app.databinding.AboutUsBinding2::new);
        add("activity_study_community", R.layout.activity_study_community, app.databinding.StudyCommunityBinding2::new);
        add("activity_activation_code", R.layout.activity_activation_code, app.databinding.ActivationCodeBindingImpl::new);
        add("activity_rank", R.layout.activity_rank, app.databinding.ActivityRankBindingImpl::new);
        add("activity_setting", R.layout.activity_setting, app.databinding.SettingActivityBindingImpl::new);
        add("activity_customer_service", R.layout.activity_customer_service, app.databinding.CustomerServiceBinding::new);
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
