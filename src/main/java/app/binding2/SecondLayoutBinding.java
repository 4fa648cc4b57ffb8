package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import g.b0_2;
import g.c0_2;

/**
 * Holds the five id-bearing views of second_layout. Subclasses pull them from binding slots.
 */
public abstract class SecondLayoutBinding extends ViewDataBinding {

    @b0_2
    public final ConstraintLayout layoutTop;
    @b0_2
    public final ConstraintLayout layoutBottom;
    @b0_2
    public final TextView titleText;
    @b0_2
    public final TextView subtitleText;
    @b0_2
    public final TextView actionText;

    /**
     * Subclasses must pass views in this order. The Impl fills them from slots 1, 3, 4, 5 and 2.
     */
    public SecondLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout layoutTop
            , ConstraintLayout layoutBottom
            , TextView titleText
            , TextView subtitleText
            , TextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @b0_2
    public static SecondLayoutBinding inflate(@b0_2 LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @b0_2
    public static SecondLayoutBinding inflate(@b0_2 LayoutInflater inflater, @c0_2 Object bindingComponent) {
        return (SecondLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.second_layout, null, false, bindingComponent);
    }

    @b0_2
    public static SecondLayoutBinding inflate(@b0_2 LayoutInflater inflater, @c0_2 ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @b0_2
    public static SecondLayoutBinding inflate(@b0_2 LayoutInflater inflater, @c0_2 ViewGroup root, boolean attachToParent, @c0_2 Object bindingComponent) {
        return (SecondLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.peldanex.basemodule.BaseModuleIds.LayoutIds.second_layout, root, attachToParent, bindingComponent);
    }

    public static SecondLayoutBinding bind(@b0_2 View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SecondLayoutBinding bind(@b0_2 View view, @c0_2 Object bindingComponent) {
        // Binds an already inflated view against the second_layout id.
        return (SecondLayoutBinding)bind(bindingComponent, view, com.peldanex.basemodule.BaseModuleIds.LayoutIds.second_layout);
    }
}
