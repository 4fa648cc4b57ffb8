/*
 * Data-binding holder for the activity_share layout. It exposes the share image, its container,
 * the title, content and copy-link texts, two option texts, and a bindable ShareVM. Every view
 * reference is final and set once by the constructor from arguments the subclass supplies after
 * mapping the layout. The overloads without a binding component substitute DataBindingUtil's
 * default and delegate to those with one. Those inflate through ViewDataBinding.inflateInternal or
 * attach to an existing view through ViewDataBinding.bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.views.share.vm.ShareVM;

/**
 * share
 */
public abstract class ShareActivityBinding extends ViewDataBinding {

    // ------------------------------ variable ------------------------------
    @NonNull
    public final AppCompatImageView ivShare;
    @NonNull
    public final LinearLayoutCompat llShareContainer;
    @NonNull
    public final TextView tvShareTitle;
    @NonNull
    public final TextView tvShareContent;
    @NonNull
    public final TextView tvCopyLink;
    @NonNull
    public final TextView tvOption1;
    @NonNull
    public final TextView tvOption2;
    /**
     * getVm returns this field as is; it is assigned only through a subclass's setVm.
     */
    @Bindable
    public ShareVM vm;
    public ShareActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivShare
        , LinearLayoutCompat llShareContainer
        , TextView tvShareTitle
        , TextView tvShareContent
        , TextView tvCopyLink
        , TextView tvOption1
        , TextView tvOption2
    ) {
        // The local field count tells the base class how many observable fields the subclass may
        // register listeners for.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivShare = ivShare;
        this.llShareContainer = llShareContainer;
        this.tvShareTitle = tvShareTitle;
        this.tvShareContent = tvShareContent;
        this.tvCopyLink = tvCopyLink;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
    }

    @NonNull
    public static ShareActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShareActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The returned object is cast, so the activity_share layout must yield a binding of this
        // type or a ClassCastException follows.
        return (ShareActivityBinding) ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, com.peldanex.app.R.layout.activity_share, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ShareActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ShareActivityBinding) ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, com.peldanex.app.R.layout.activity_share, null, false, bindingComponent);
    }

    public static ShareActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // For a view that is already inflated, this builds the binding around it instead of
        // inflating a new copy; the layout ID selects which binding is created.
        return (ShareActivityBinding) bind(bindingComponent, view, com.peldanex.app.R.layout.activity_share);
    }

    public abstract void setVm(@Nullable com.peldanex.app.views.share.vm.ShareVM vm);

    @Nullable
    public com.peldanex.app.views.share.vm.ShareVM getVm() {
        return vm;
    }

}
