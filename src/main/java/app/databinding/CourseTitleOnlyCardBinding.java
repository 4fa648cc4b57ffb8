/*
 * Declares the data-binding contract for a card layout holding two images, two shadow layouts, two
 * progress views and four text views, with a HiddenItemPair as its bindable view model. Each
 * static factory ends in ViewDataBinding, which either inflates
 * R.layout.item_first_level_course_title_only_card or binds a view already inflated from it, and
 * returns the concrete subclass that implements setViewModel. The non-deprecated factories only
 * add DataBindingUtil's default component and delegate to their deprecated twins.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.peldanex.app.R;
import com.peldanex.app.widgets.LectureProgressView;
import com.peldanex.basemodule.views.shadow.ShadowConstraintLayout;
import app.item.HiddenItemPair;

public abstract class CourseTitleOnlyCardBinding extends ViewDataBinding {

    // Views

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ShadowConstraintLayout firstShadowLayout;

    @NonNull
    public final ShadowConstraintLayout secondShadowLayout;

    @NonNull
    public final LectureProgressView firstProgress;
    @NonNull
    public final LectureProgressView secondProgress;
    @Bindable
    public HiddenItemPair mViewModel;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    public CourseTitleOnlyCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView firstImage
            , android.widget.ImageView secondImage
            , com.peldanex.basemodule.views.shadow.ShadowConstraintLayout firstShadowLayout
            , com.peldanex.basemodule.views.shadow.ShadowConstraintLayout secondShadowLayout
            , com.peldanex.app.widgets.LectureProgressView firstProgressView
            , com.peldanex.app.widgets.LectureProgressView secondProgressView
            , android.widget.TextView firstText
            , android.widget.TextView secondText
            , android.widget.TextView thirdText
            , android.widget.TextView fourthText
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass may
        // register; the views are then stored exactly as the subclass passed them.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstShadowLayout = firstShadowLayout;
        this.secondShadowLayout = secondShadowLayout;
        // The progress parameters are named firstProgressView and secondProgressView but land in
        // firstProgress and secondProgress.
        this.firstProgress = firstProgressView;
        this.secondProgress = secondProgressView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    public static CourseTitleOnlyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CourseTitleOnlyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The return type is inferred from the assignment target, so inflateInternal's result is
        // handed back as this abstract type without an explicit cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_first_level_course_title_only_card, root, attachToRoot, component);
    }

    @NonNull
    public static CourseTitleOnlyCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CourseTitleOnlyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing no parent and false leaves the card root detached, without layout params from
        // any container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_first_level_course_title_only_card, null, false, component);
    }

    public static CourseTitleOnlyCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CourseTitleOnlyCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by the card layout id, so the view should be the root of that
        // layout.
        return (CourseTitleOnlyCardBinding) ViewDataBinding.bind(component, view, R.layout.item_first_level_course_title_only_card);
    }

    @Nullable
    public HiddenItemPair getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract: the concrete subclass decides how the model is stored and rebound; null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable HiddenItemPair ViewModel);
}
