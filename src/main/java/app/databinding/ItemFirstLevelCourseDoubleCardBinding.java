/*
 * Abstract view holder for a list row with two course cards. Each card has a background image, a
 * shadow card, a lecture progress view, a title and a description. The row also holds a bindable
 * ItemPair model that a concrete subclass sets and binds. The static inflate and bind methods
 * reach the base class's layout factories with the item_first_level_course_double_card layout.
 * When no component is given, they use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.item.ItemPair;
import com.peldanex.app.R;
import com.peldanex.app.widgets.LectureProgressView;
import com.peldanex.basemodule.views.shadow.ShadowConstraintLayout;

public abstract class ItemFirstLevelCourseDoubleCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBgFirst;
    @NonNull
    public final ImageView ivBgSecond;
    @NonNull
    public final ShadowConstraintLayout cardFirst;
    @NonNull
    public final ShadowConstraintLayout cardSecond;
    @NonNull
    public final LectureProgressView progressFirst;
    @NonNull
    public final LectureProgressView progressSecond;
    @NonNull
    public final TextView tvTitleFirst;
    @NonNull
    public final TextView tvDescFirst;
    @NonNull
    public final TextView tvTitleSecond;
    @NonNull
    public final TextView tvDescSecond;
    @Bindable
    public ItemPair mViewModel;

    /**
     * Each parameter goes into the field of the same name, so callers must pass the first card's
     * views and the second card's in their matching slots.
     */
    public ItemFirstLevelCourseDoubleCardBinding(Object _bindingComponent, View _root,
          int _localFieldCount, ImageView ivBgFirst, ImageView ivBgSecond,
          ShadowConstraintLayout cardFirst, ShadowConstraintLayout cardSecond,
          LectureProgressView progressFirst, LectureProgressView progressSecond,
          TextView tvTitleFirst, TextView tvDescFirst, TextView tvTitleSecond,
          TextView tvDescSecond) {
        // _localFieldCount tells the base class how many observables the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBgFirst = ivBgFirst;
        this.ivBgSecond = ivBgSecond;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.progressFirst = progressFirst;
        this.progressSecond = progressSecond;
        this.tvTitleFirst = tvTitleFirst;
        this.tvDescFirst = tvDescFirst;
        this.tvTitleSecond = tvTitleSecond;
        this.tvDescSecond = tvDescSecond;
    }

    public abstract void setViewModel(@Nullable ItemPair viewModel);

    @Nullable
    public ItemPair getViewModel() {
        // Returns whatever mViewModel holds, which is null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static ItemFirstLevelCourseDoubleCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Each call inflates a new view tree and returns a new holder for it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFirstLevelCourseDoubleCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFirstLevelCourseDoubleCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal chooses the binding class from the layout id, and the cast holds only
        // when that layout yields this type.
        return ((ItemFirstLevelCourseDoubleCardBinding)ViewDataBinding.<ItemFirstLevelCourseDoubleCardBinding>inflateInternal(inflater, R.layout.item_first_level_course_double_card, root, attachToRoot, component));
    }

    @NonNull
    @Deprecated
    public static ItemFirstLevelCourseDoubleCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attachment, the caller must add getRoot() to a container itself.
        return ((ItemFirstLevelCourseDoubleCardBinding)ViewDataBinding.<ItemFirstLevelCourseDoubleCardBinding>inflateInternal(inflater, R.layout.item_first_level_course_double_card, null, false, component));
    }

    public static ItemFirstLevelCourseDoubleCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFirstLevelCourseDoubleCardBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Finds the binding for the given view using this item's layout id, so the view is
        // expected to be that layout's root.
        return (ItemFirstLevelCourseDoubleCardBinding)bind(component, view, R.layout.item_first_level_course_double_card);
    }
}
