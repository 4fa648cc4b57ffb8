/*
 * Keeps the normal score page in step with the score state that its BraleFenNormalVM exposes, and
 * sends eight view clicks back to that model. Five observable fields read through getScoreState()
 * are registered under local ids 0 to 4, each with its own dirty bit from 0x1 to 0x10; their
 * change handlers set that bit, setViewModel sets 0x20 and invalidateAll sets 0x40.
 * executeBindings snapshots and clears mDirtyFlags and re-reads only the fields whose own bit, the
 * model bit or the full bit is set. From them it sets rootLayout's visibility, the play icon, the
 * previous button's alpha and clickability, and the keyboard widget's selection and progress.
 */
package bralefen.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import adapters.ScoreLectureBindingAdapters;
import com.peldanex.basemodule.BaseViewModel;
import com.peldanex.basemodule.views.KeyboardWidget;
import com.peldanex.basemodule.views.SegmentProgressBarView;
import com.peldanex.musicxmlmodule.R;
import com.peldanex.musicxmlmodule.bean.MusicScoreBean;
import com.peldanex.musicxmlmodule.musicXML.MusicScoreView;
import com.peldanex.musicxmlmodule.view.bralefen.normal.vm.BraleFenNormalVM;
import com.peldanex.musicxmlmodule.widget.BeatSpeedSelectorsView;

import callback.ClickHandler;
import kotlin.Pair;
import playback.AiPlayStatus;
import app.score3.ScoreViewModel;
import variables.BR;

import java.util.List;

/**
 * bralefen 页面的 DataBinding 实现，
 * 把 {@link ScoreViewModel} 中的可观察字段绑定到视图，并把点击交给 {@link BraleFenNormalVM}。
 */
public class BraleFenNormalBindingImpl extends BraleFenNormalBinding implements ClickHandler.Listener {

    /**
     * No included layouts exist here, so mapBindings receives null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take slots 11 to 16; slots 0 to 10 are the views found through binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.segmentProgressBar, 11);
        sViewsWithIds.put(R.id.guideline_end, 12);
        sViewsWithIds.put(R.id.guideline_start, 13);
        sViewsWithIds.put(R.id.musicScoreView, 14);
        sViewsWithIds.put(R.id.beatSpeedSelectors, 15);
        sViewsWithIds.put(R.id.text_speed, 16);
    }
    /**
     * Outermost view in slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Listener ids map to views in executeBindings: 1 imageRepeat, 2 imageNext, 3 imagePlay, 4
     * imagePrevious, 5 textBeat, 6 textTime, 7 textTitle, 8 textMeasure.
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x40.
     */
    private long mDirtyFlags = -1L;
    public BraleFenNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots in total: eleven tagged views (0 to 10) and six id-only views (11 to 16).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BraleFenNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching local ids 0 to 4 handled in onFieldChange;
        // rootLayout comes from slot 6, not slot 0.
        super(bindingComponent, root, 5
            , (BeatSpeedSelectorsView) bindings[15]
            , (ConstraintLayout) bindings[6]
            , (Guideline) bindings[13]
            , (Guideline) bindings[12]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (KeyboardWidget) bindings[5]
            , (MusicScoreView) bindings[14]
            , (SegmentProgressBarView) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        // Only tagged views have binding tags to clear; the guidelines, score view, progress bar,
        // selectors and textSpeed are found by id and are not touched.
        this.rootLayout.setTag(null);
        this.imagePlay.setTag(null);
        this.imageNext.setTag(null);
        this.imagePrevious.setTag(null);
        this.imageRepeat.setTag(null);
        this.keyboardWidget.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textBeat.setTag(null);
        this.textMeasure.setTag(null);
        this.textTitle.setTag(null);
        this.textTime.setTag(null);
        setRootTag(root);
        mCallback8 = new ClickHandler(this, 8);
        mCallback5 = new ClickHandler(this, 5);
        mCallback2 = new ClickHandler(this, 2);
        mCallback6 = new ClickHandler(this, 6);
        mCallback3 = new ClickHandler(this, 3);
        mCallback7 = new ClickHandler(this, 7);
        mCallback4 = new ClickHandler(this, 4);
        mCallback1 = new ClickHandler(this, 1);
        // Runs after every field is assigned, so the first pass can read them all.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting just 0x40 still refreshes everything, because every mask tested in
            // executeBindings includes 0x40.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 visibility flag, 1 count, 2 play
        // state, 3 selection, 4 score; each unchecked cast relies on that pairing. Returning true
        // makes the framework request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFlag((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeProgress((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangePlayState((ObservableField<AiPlayStatus>) object, fieldId);
            case 3 :
                return onChangeSelection((ObservableField<Pair<List<Integer>, Boolean>>) object, fieldId);
            case 4 :
                return onChangeScoreBean((ObservableField<MusicScoreBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayState(ObservableField<AiPlayStatus> PlayStateInternal, int fieldId) {
        // ObservableField.set reports its change with the all-properties id, so only BR._all
        // counts as a change; bit 0x4 later refreshes the play icon.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x1, which recomputes rootLayout's visibility.
     */
    private boolean onChangeFlag(ObservableField<Boolean> FlagInternal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x10, which recomputes the previous button's alpha and clickability.
     */
    private boolean onChangeScoreBean(ObservableField<MusicScoreBean> ScoreBeanInternal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2, which pushes a new progress value to the keyboard widget.
     */
    private boolean onChangeProgress(ObservableField<Integer> ProgressInternal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x8, which pushes a new selection to the keyboard widget.
     */
    private boolean onChangeSelection(ObservableField<Pair<List<Integer>, Boolean>> SelectionInternal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; other ids return false, and a non-null value of another type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BraleFenNormalVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BraleFenNormalVM viewModel) {
        // Written before the flag so the next pass reads the new model; clicks also read this
        // field at the moment they happen.
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is part of every read mask, so a new model re-reads all five fields and moves
            // each registration from the old model's fields to the new ones.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during this pass set fresh bits
        // and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that all values in this pass come from the same model.
        BraleFenNormalVM viewModel = this.viewModel;
        Drawable imagePlayDrawable;
        Pair<List<Integer>, Boolean> selection;
        float imagePreviousAlpha;
        boolean scoreBeanAudioNotEmpty;
        int progress;
        boolean flag;

        // 0x7f spans bits 0x1 to 0x40; when none of them is set, every output keeps its default
        // and no apply step below runs, since each apply mask lies inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {
            // read viewModel.scoreState
            ScoreViewModel scoreState;
            // A null model gives a null score state, which makes every field below null and every
            // value its default.
            if (viewModel != null) {
                scoreState = viewModel.getScoreState();
            } else {
                scoreState = null;
            }

            // Recomputed when its own bit 0x1, the model bit 0x20 or the full bit 0x40 is set; the
            // same mask gates the apply step.
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.scoreState.flag
                ObservableField<Boolean> FlagInternal;
                if (scoreState != null) {
                    FlagInternal = scoreState.getVisible();
                } else {
                    FlagInternal = null;
                }
                // Registering under slot 0 replaces any field held there before, so an old model's
                // field stops triggering rebinds; a null argument just drops the registration.
                updateRegistration(0, FlagInternal);
                // safeUnbox turns a null Boolean into false, so a missing state passes false to
                // setVisible.
                flag = ViewDataBinding.safeUnbox(FlagInternal != null ? FlagInternal.get() : null);
            } else {
                flag = false;
            }

            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel.scoreState.progress
                ObservableField<Integer> ProgressInternal;
                if (scoreState != null) {
                    ProgressInternal = scoreState.getCount();
                } else {
                    ProgressInternal = null;
                }
                updateRegistration(1, ProgressInternal);
                // A null Integer unboxes to 0.
                progress = ViewDataBinding.safeUnbox(ProgressInternal != null ? ProgressInternal.get() : null);
            } else {
                progress = 0;
            }

            // 0x64 is the play-state bit 0x4 plus the model and full bits.
            long playStateDirtyFlags = dirtyFlags & 0x64L;
            if (playStateDirtyFlags != 0) {
                // read viewModel.scoreState.playState
                ObservableField<AiPlayStatus> PlayStateInternal;
                if (scoreState != null) {
                    PlayStateInternal = scoreState.getState();
                } else {
                    PlayStateInternal = null;
                }
                updateRegistration(2, PlayStateInternal);
                // read viewModel.scoreState.playState == AiPlayStatus.Playing
                boolean playStateEqualsPlaying =
                        (PlayStateInternal != null ? PlayStateInternal.get() : null) == AiPlayStatus.Playing;
                if (playStateDirtyFlags != 0) {
                    if (playStateEqualsPlaying) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Only an exact AiPlayStatus.Playing shows score_lecture_playing; any other state,
                // or null from a missing field, shows score_lecture_not_playing. The drawable is
                // looked up through imagePlay's context on each recompute.
                imagePlayDrawable = playStateEqualsPlaying
                        ? AppCompatResources.getDrawable(imagePlay.getContext(), R.drawable.score_lecture_playing)
                        : AppCompatResources.getDrawable(imagePlay.getContext(), R.drawable.score_lecture_not_playing);
            } else {
                imagePlayDrawable = null;
            }

            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.scoreState.selection
                ObservableField<Pair<List<Integer>, Boolean>> SelectionInternal;
                if (scoreState != null) {
                    SelectionInternal = scoreState.getSelection();
                } else {
                    SelectionInternal = null;
                }
                // Slot 3; a null field leaves selection null, and that null is passed on to
                // setSelection as is.
                updateRegistration(3, SelectionInternal);
                if (SelectionInternal != null) {
                    selection = SelectionInternal.get();
                } else {
                    selection = null;
                }
            } else {
                selection = null;
            }

            // 0x70 is the score bit 0x10 plus the model and full bits.
            long scoreBeanDirtyFlags = dirtyFlags & 0x70L;
            if (scoreBeanDirtyFlags != 0) {
                // read viewModel.scoreState.scoreBean
                ObservableField<MusicScoreBean> ScoreBeanInternal;
                if (scoreState != null) {
                    ScoreBeanInternal = scoreState.getScore();
                } else {
                    ScoreBeanInternal = null;
                }
                updateRegistration(4, ScoreBeanInternal);
                MusicScoreBean scoreBean;
                if (ScoreBeanInternal != null) {
                    scoreBean = ScoreBeanInternal.get();
                } else {
                    scoreBean = null;
                }
                // read TextUtils.isEmpty(viewModel.scoreState.scoreBean.audio)
                boolean scoreBeanAudioIsEmpty = TextUtils.isEmpty(scoreBean != null ? scoreBean.getAudio() : null);
                if (scoreBeanDirtyFlags != 0) {
                    if (scoreBeanAudioIsEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // TextUtils.isEmpty is true for null and for an empty string, so a missing field,
                // a null score and a null audio all count as no audio. Example: absent or empty
                // audio gives alpha 0.4 and a non-clickable previous button, and any non-empty
                // audio gives 1.0 and a clickable one.
                imagePreviousAlpha = scoreBeanAudioIsEmpty ? 0.4F : 1.0F;
                scoreBeanAudioNotEmpty = !scoreBeanAudioIsEmpty;
            } else {
                scoreBeanAudioNotEmpty = false;
                imagePreviousAlpha = 0.0F;
            }
        } else {
            selection = null;
            imagePlayDrawable = null;
            scoreBeanAudioNotEmpty = false;
            flag = false;
            progress = 0;
            imagePreviousAlpha = 0.0F;
        }

        if ((dirtyFlags & 0x61L) != 0) {
            // rootLayout, not the outermost mboundView0, is the view whose visibility follows the
            // flag.
            ScoreLectureBindingAdapters.setVisible(this.rootLayout, flag);
        }
        // Listeners are installed only on a full pass, since they read the model when clicked and
        // need no refresh after model changes. imagePrevious is left out here because it is wired
        // together with its clickability below.
        if ((dirtyFlags & 0x40L) != 0) {
            this.imagePlay.setOnClickListener(this.mCallback3);
            this.imageNext.setOnClickListener(this.mCallback2);
            this.imageRepeat.setOnClickListener(this.mCallback1);
            this.textBeat.setOnClickListener(this.mCallback5);
            this.textMeasure.setOnClickListener(this.mCallback8);
            this.textTitle.setOnClickListener(this.mCallback7);
            this.textTime.setOnClickListener(this.mCallback6);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imagePlay, imagePlayDrawable);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // View.setAlpha exists from API 11, so older builds skip the alpha but still get the
            // click wiring.
            if (getBuildSdkInt() >= 11) {
                this.imagePrevious.setAlpha(imagePreviousAlpha);
            }
            // ViewBindingAdapter.setOnClick sets the listener and then calls setClickable with the
            // given flag, so empty audio leaves the listener attached but the view not clickable.
            ViewBindingAdapter.setOnClick(this.imagePrevious, this.mCallback4, scoreBeanAudioNotEmpty);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Selection (0x8) and progress (0x2) go to the same keyboard widget under separate
            // masks, so a change to one does not resend the other unless the model bit or full bit
            // is set.
            ScoreLectureBindingAdapters.setSelection(this.keyboardWidget, selection);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ScoreLectureBindingAdapters.setProgress(this.keyboardWidget, progress);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the ClickHandler's number. Ids 1 (imageRepeat) and 5 (textBeat) both call
        // finishActivity, a tap on imagePlay carries 3 and calls onAiStateChanged(true), and
        // imageNext carries 2 and calls togglePlay. While no model is set, a tap does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BaseViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.finishActivity();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BraleFenNormalVM viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.togglePlay();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BraleFenNormalVM viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAiStateChanged(true);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BraleFenNormalVM viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.startAction();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BaseViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.finishActivity();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BraleFenNormalVM viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.reselectCurrent();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BraleFenNormalVM viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.finishCancelled();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BraleFenNormalVM viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.emitStop();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.scoreState.flag
        flag 1 (0x2L): viewModel.scoreState.progress
        flag 2 (0x4L): viewModel.scoreState.playState
        flag 3 (0x8L): viewModel.scoreState.selection
        flag 4 (0x10L): viewModel.scoreState.scoreBean
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): scoreBean audio is not empty
        flag 8 (0x100L): scoreBean audio is empty
        flag 9 (0x200L): playState != AiPlayStatus.Playing
        flag 10 (0x400L): playState == AiPlayStatus.Playing
    flag mapping end*/
}
