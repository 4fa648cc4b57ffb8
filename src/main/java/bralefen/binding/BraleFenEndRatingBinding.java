/*
 * Gives callers typed access to the end-of-lecture rating dialog's views and its
 * BraleFenEndRatingVM, and provides static entry points that either wrap an already inflated view
 * or inflate the score_lecture_end_rating_dialog layout. Each short entry point passes
 * DataBindingUtil's default component to its WithComponent counterpart. Those counterparts call
 * ViewDataBinding.bind or inflateInternal with the fixed layout id and cast the result to this
 * type. The concrete subclass's setViewModel stores the model and schedules the rebind, while
 * getViewModel only reads the field that method writes.
 */
package bralefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.musicxmlmodule.R;
import com.peldanex.musicxmlmodule.view.bralefen.endrating.vm.BraleFenEndRatingVM;

/**
 * 课程评分弹窗的DataBinding封装。
 * <p>
 * 该类继承自{@link ViewDataBinding}，生成自布局{@code score_lecture_end_rating_dialog.xml}，
 * 主要负责把{@link BraleFenEndRatingVM}与视图层绑定，确保按钮事件能够交给ViewModel处理。
 *
 */
public abstract class BraleFenEndRatingBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from slots 6, 5 and 4 of the implementation's mapped view array,
     * and final after that.
     */
    @NonNull
    public final LinearLayoutCompat ratingContainer;

    @NonNull
    public final TextView ratingTitle;

    @NonNull
    public final TextView ratingNote;

    /**
     * Assign through setViewModel rather than directly: the implementation's setter also raises a
     * property change and requests a rebind, which a plain field write does not.
     */
    @Bindable
    public BraleFenEndRatingVM viewModel;

    /**
     * 构造方法由DataBinding框架回调，通常不会手动调用。
     */
    public BraleFenEndRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayoutCompat ratingContainer, TextView ratingTitle, TextView ratingNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingContainer = ratingContainer;
        this.ratingTitle = ratingTitle;
        this.ratingNote = ratingNote;
    }

    public static BraleFenEndRatingBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BraleFenEndRatingBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (BraleFenEndRatingBinding) ViewDataBinding.bind(component, view, R.layout.score_lecture_end_rating_dialog);
    }

    @NonNull
    public static BraleFenEndRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * parent supplies layout parameters for the root and receives it when attachToParent is true;
     * with a null parent nothing is attached.
     */
    @NonNull
    public static BraleFenEndRatingBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateAttachWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BraleFenEndRatingBinding inflateAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (BraleFenEndRatingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.score_lecture_end_rating_dialog, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static BraleFenEndRatingBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToParent false returns a detached root, so the caller must add
        // it to a view hierarchy.
        return (BraleFenEndRatingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.score_lecture_end_rating_dialog, null, false, component);
    }

    public abstract void setViewModel(@Nullable BraleFenEndRatingVM viewModel);

    @Nullable
    public BraleFenEndRatingVM getViewModel() {
        return viewModel;
    }
}
