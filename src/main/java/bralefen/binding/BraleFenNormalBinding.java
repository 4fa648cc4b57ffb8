/*
 * Gives callers typed access to the sixteen views with ids on the score_lecture_normal page, among
 * them the score view, keyboard widget, segmented progress bar, playback image buttons and text
 * labels, together with a bindable BraleFenNormalVM. The static bind and inflate methods pass
 * DataBindingUtil's default component to their WithComponent variants. Those variants bind or
 * inflate that fixed layout and cast the result to this type. The concrete subclass's setViewModel
 * stores the model and schedules a rebind, while getViewModel only returns the field.
 */
package bralefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldanex.basemodule.views.KeyboardWidget;
import com.peldanex.basemodule.views.SegmentProgressBarView;
import com.peldanex.musicxmlmodule.R;
import com.peldanex.musicxmlmodule.musicXML.MusicScoreView;
import com.peldanex.musicxmlmodule.view.bralefen.normal.vm.BraleFenNormalVM;
import com.peldanex.musicxmlmodule.widget.BeatSpeedSelectorsView;

/**
 * bralefen 页面的 DataBinding
 */
public abstract class BraleFenNormalBinding extends ViewDataBinding {
    /**
     * The constructor assigns every view field once from the implementation's mapped view slots,
     * and the fields stay final.
     */
    @NonNull
    public final BeatSpeedSelectorsView beatSpeedSelectors;

    /**
     * Not the page's outermost view: the implementation fills this from slot 6, keeps slot 0 as a
     * private root, and toggles this view's visibility from the score state.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The guidelines carry an id only; no binding expression touches them.
     */
    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final ImageView imagePlay;

    @NonNull
    public final ImageView imageNext;

    /**
     * Its alpha and clickability follow whether the current score has audio.
     */
    @NonNull
    public final ImageView imagePrevious;

    @NonNull
    public final ImageView imageRepeat;

    /**
     * Receives the selection and progress values from the score state in the implementation.
     */
    @NonNull
    public final KeyboardWidget keyboardWidget;

    /**
     * Reached by id only; the implementation sets nothing on it.
     */
    @NonNull
    public final MusicScoreView musicScoreView;

    @NonNull
    public final SegmentProgressBarView segmentProgressBar;

    @NonNull
    public final TextView textSpeed;

    @NonNull
    public final TextView textBeat;

    @NonNull
    public final TextView textMeasure;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textTime;

    /**
     * Write through setViewModel; a plain field write skips the property change and rebind that
     * the setter performs.
     */
    @Bindable
    public BraleFenNormalVM viewModel;

    /**
     * 构造方法由DataBinding框架回调，通常不会手动调用。
     */
    public BraleFenNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BeatSpeedSelectorsView beatSpeedSelectors, ConstraintLayout rootLayout,
            Guideline guidelineStart, Guideline guidelineEnd, ImageView imagePlay,
            ImageView imageNext, ImageView imagePrevious, ImageView imageRepeat,
            KeyboardWidget keyboardWidget, MusicScoreView musicScoreView,
            SegmentProgressBarView segmentProgressBar, TextView textSpeed, TextView textBeat,
            TextView textMeasure, TextView textTitle, TextView textTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beatSpeedSelectors = beatSpeedSelectors;
        this.rootLayout = rootLayout;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.imagePlay = imagePlay;
        this.imageNext = imageNext;
        this.imagePrevious = imagePrevious;
        this.imageRepeat = imageRepeat;
        this.keyboardWidget = keyboardWidget;
        this.musicScoreView = musicScoreView;
        this.segmentProgressBar = segmentProgressBar;
        this.textSpeed = textSpeed;
        this.textBeat = textBeat;
        this.textMeasure = textMeasure;
        this.textTitle = textTitle;
        this.textTime = textTime;
    }

    public static BraleFenNormalBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BraleFenNormalBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (BraleFenNormalBinding) ViewDataBinding.bind(component, view, R.layout.score_lecture_normal);
    }

    @NonNull
    public static BraleFenNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * parent supplies layout parameters and receives the root when attachToParent is true.
     */
    @NonNull
    public static BraleFenNormalBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateAttachWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BraleFenNormalBinding inflateAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (BraleFenNormalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.score_lecture_normal, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static BraleFenNormalBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BraleFenNormalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.score_lecture_normal, null, false, component);
    }

    public abstract void setViewModel(@Nullable BraleFenNormalVM viewModel);

    @Nullable
    public BraleFenNormalVM getViewModel() {
        return viewModel;
    }
}
