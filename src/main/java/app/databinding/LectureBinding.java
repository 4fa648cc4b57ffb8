/*
 * Binds an ItemPair view model to a two-card layout in which each card has a background image, a
 * selection state, a progress view with its own visibility, a title and a description. Twelve
 * observable fields, six read from the pair's first ItemState and six from its second, each sit in
 * a numbered registration slot. A change in slot i sets bit 1<<i in mDirtyFlags, a new view model
 * sets 0x1000, and invalidateAll sets 0x2000. executeBindings takes and clears those flags under
 * the lock, re-reads and re-registers only the fields whose masks match, then pushes the values to
 * the views through binding adapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The view fields used below (cardFirst, ivBgFirst, tvTitleSecond and so on) belong to this
 * superclass and are filled by the super call.
 */
public class LectureBinding extends ItemFirstLevelCourseDoubleCardBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-to-index entries are given to mapBindings, so every view is placed in the bindings
     * array by its binding index alone.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Holds pending work: bits 0x1 through 0x800 for the twelve observable slots, 0x1000 for a new
     * view model, and 0x2000 for a full rebind. The initial -1 has every bit set until the
     * constructor's invalidateAll replaces it with 0x2000.
     */
    private long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout8;

    public LectureBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the root and returns an array of 11 entries, indexes 0 through 10,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LectureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots the base class tracks, matching onFieldChange's
        // cases 0 through 11.
        super(bindingComponent, root, 12
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.peldanex.basemodule.views.shadow.ShadowConstraintLayout) bindings[6]
            , (com.peldanex.basemodule.views.shadow.ShadowConstraintLayout) bindings[1]
            , (com.peldanex.app.widgets.LectureProgressView) bindings[5]
            , (com.peldanex.app.widgets.LectureProgressView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Each picked-up view's tag is cleared once the view is held in a field.
        this.cardFirst.setTag(null);
        this.cardSecond.setTag(null);
        this.ivBgFirst.setTag(null);
        this.ivBgSecond.setTag(null);
        this.progressFirst.setTag(null);
        this.progressSecond.setTag(null);
        this.rootLayout8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout8.setTag(null);
        this.tvDescFirst.setTag(null);
        this.tvDescSecond.setTag(null);
        this.tvTitleFirst.setTag(null);
        this.tvTitleSecond.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Runs after every field is assigned, so the first scheduled pass can reach each view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x2000 rather than ORing it drops other bits without loss, because every mask
        // in executeBindings includes 0x2000 and so re-reads every field and re-sets every view.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1 before the constructor finishes, means a pass
            // has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable. Any other id returns false so callers know the value was
        // not taken. A value that is not an ItemPair makes the cast throw ClassCastException.
        if (1 == variableId) {
            setViewModel((app.item.ItemPair) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable app.item.ItemPair ViewModel) {
        // Bit 0x1000 is part of every read mask, so a new pair, or null, re-reads both states and
        // re-registers all twelve slots.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that variable 1 changed, before the rebind runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a field was registered under in updateRegistration. Each
        // handler sets that slot's bit only for fieldId 0, the whole-object change an
        // ObservableField reports, and returns true so the base schedules a rebind. Unknown slots
        // return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstStateProgressLive((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstStateActiveLive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFirstStateDescLive((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFirstStateImageLive((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFirstStateTitleLive((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFirstStateStateLive((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelSecondStateProgressLive((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 7 :
                return onChangeViewModelSecondStateTitleLive((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelSecondStateDescLive((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelSecondStateStateLive((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelSecondStateImageLive((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelSecondStateActiveLive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is registered on firstState.progressLive; bit 0x1 opens the 0x3001 blocks that
     * re-read that progress and re-apply it to progressFirst.
     */
    private boolean onChangeViewModelFirstStateProgressLive(androidx.databinding.ObservableField<java.lang.Float> ViewModelFirstStateProgressLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered on secondState.activeLive in executeBindings, so bit 0x2 opens the
     * 0x3002 blocks that re-read that flag and call setLectureSelected.
     */
    private boolean onChangeViewModelFirstStateActiveLive(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFirstStateActiveLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is registered on firstState.descLive; bit 0x4 opens the 0x3004 blocks.
     */
    private boolean onChangeViewModelFirstStateDescLive(androidx.databinding.ObservableField<java.lang.String> ViewModelFirstStateDescLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is registered on firstState.imageLive; bit 0x8 opens the 0x3008 read and the image
     * load that follows it.
     */
    private boolean onChangeViewModelFirstStateImageLive(androidx.databinding.ObservableField<java.lang.String> ViewModelFirstStateImageLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is registered on firstState.titleLive; bit 0x10 opens the 0x3010 blocks.
     */
    private boolean onChangeViewModelFirstStateTitleLive(androidx.databinding.ObservableField<java.lang.String> ViewModelFirstStateTitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is registered on secondState.stateLive, so bit 0x20 opens the 0x3020 blocks that set
     * progressSecond's visibility.
     */
    private boolean onChangeViewModelFirstStateStateLive(androidx.databinding.ObservableField<java.lang.Integer> ViewModelFirstStateStateLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is registered on secondState.progressLive; bit 0x40 opens the 0x3040 blocks for
     * progressSecond.
     */
    private boolean onChangeViewModelSecondStateProgressLive(androidx.databinding.ObservableField<java.lang.Float> ViewModelSecondStateProgressLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is registered on secondState.titleLive; bit 0x80 opens the 0x3080 blocks.
     */
    private boolean onChangeViewModelSecondStateTitleLive(androidx.databinding.ObservableField<java.lang.String> ViewModelSecondStateTitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is registered on secondState.descLive; bit 0x100 opens the 0x3100 blocks.
     */
    private boolean onChangeViewModelSecondStateDescLive(androidx.databinding.ObservableField<java.lang.String> ViewModelSecondStateDescLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is registered on firstState.stateLive, so bit 0x200 opens the 0x3200 blocks that set
     * progressFirst's visibility.
     */
    private boolean onChangeViewModelSecondStateStateLive(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSecondStateStateLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 is registered on secondState.imageLive; bit 0x400 opens the 0x3400 blocks.
     */
    private boolean onChangeViewModelSecondStateImageLive(androidx.databinding.ObservableField<java.lang.String> ViewModelSecondStateImageLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is registered on firstState.activeLive, so bit 0x800 opens the 0x3800 blocks that
     * call setLectureSelected on cardSecond.
     */
    private boolean onChangeViewModelSecondStateActiveLive(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSecondStateActiveLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A field change that lands during this
        // pass sets fresh bits and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Float> viewModelSecondStateProgressLive = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFirstStateActiveLive = null;
        java.lang.Boolean viewModelSecondStateActiveLiveGet = null;
        // Read once into a local so the whole pass works from one model even if setViewModel runs
        // meanwhile.
        app.item.ItemPair viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelFirstStateStateLive = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondStateTitleLive = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstStateImageLive = null;
        java.lang.Float viewModelFirstStateProgressLiveGet = null;
        app.item.ItemState viewModelFirstState = null;
        java.lang.String viewModelSecondStateTitleLiveGet = null;
        androidx.databinding.ObservableField<java.lang.Float> viewModelFirstStateProgressLive = null;
        java.lang.String viewModelFirstStateDescLiveGet = null;
        java.lang.String viewModelSecondStateDescLiveGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondStateDescLive = null;
        app.item.ItemState viewModelSecondState = null;
        java.lang.String viewModelSecondStateImageLiveGet = null;
        java.lang.String viewModelFirstStateImageLiveGet = null;
        java.lang.Float viewModelSecondStateProgressLiveGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSecondStateStateLive = null;
        java.lang.Integer viewModelFirstStateStateLiveGet = null;
        java.lang.Integer viewModelSecondStateStateLiveGet = null;
        java.lang.Boolean viewModelFirstStateActiveLiveGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstStateTitleLive = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSecondStateActiveLive = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstStateDescLive = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondStateImageLive = null;
        java.lang.String viewModelFirstStateTitleLiveGet = null;

        // 0x3fff covers every bit this class sets; with none set, all reads are skipped and every
        // view check below also finds nothing to do.
        if ((dirtyFlags & 0x3fffL) != 0) {
                // 0x35e2 is slots 1, 5, 6, 7, 8 and 10 (0x2+0x20+0x40+0x80+0x100+0x400 = 0x5e2)
                // plus 0x1000 and 0x2000, which are exactly the slots fed from secondState.
                if ((dirtyFlags & 0x35e2L) != 0) {
                        // A null model leaves secondState null, so each field below reads as null
                        // and its slot registration is cleared.
                        if (viewModel != null) {
                            // read viewModel.secondState
                            viewModelSecondState = viewModel.getSecondState();
                        }


                        if ((dirtyFlags & 0x3002L) != 0) {
                            if (viewModelSecondState != null) {
                                // read viewModel.secondState.activeLive
                                viewModelSecondStateActiveLive = viewModelSecondState.getActiveLive();
                            }
                            // Points slot 1 at the current field object. A new object moves the
                            // listener to it, and null removes it, so a replaced ItemState stops
                            // driving this binding.
                            updateRegistration(1, viewModelSecondStateActiveLive);


                            // A null field and a null value both end as false after safeUnbox, so
                            // the card is marked unselected instead of failing.
                            if (viewModelSecondStateActiveLive != null) {
                                // read viewModel.secondState.activeLive.get()
                                viewModelSecondStateActiveLiveGet = viewModelSecondStateActiveLive.get();
                            }


                            // read safeUnbox(viewModel.secondState.activeLive.get())
                            viewModelSecondStateActiveLiveGet = safeUnbox(viewModelSecondStateActiveLiveGet);
                        }
                        // Opens for slot 5, a new model or a full rebind: 0x3020 & dirtyFlags.
                        if ((dirtyFlags & 0x3020L) != 0) {
                            if (viewModelSecondState != null) {
                                // read viewModel.secondState.stateLive
                                viewModelSecondStateStateLive = viewModelSecondState.getStateLive();
                            }
                            updateRegistration(5, viewModelSecondStateStateLive);


                            // A null field or value unboxes to 0, which as a visibility is
                            // View.VISIBLE, so a missing state leaves the progress view shown.
                            if (viewModelSecondStateStateLive != null) {
                                // read viewModel.secondState.stateLive.get()
                                viewModelSecondStateStateLiveGet = viewModelSecondStateStateLive.get();
                            }


                            // read safeUnbox(viewModel.secondState.stateLive.get())
                            viewModelSecondStateStateLiveGet = safeUnbox(viewModelSecondStateStateLiveGet);
                        }
                        // Slot 6 gate; a null field or value unboxes to 0f before reaching
                        // setLectureProgress.
                        if ((dirtyFlags & 0x3040L) != 0) {
                            if (viewModelSecondState != null) {
                                // read viewModel.secondState.progressLive
                                viewModelSecondStateProgressLive = viewModelSecondState.getProgressLive();
                            }
                            updateRegistration(6, viewModelSecondStateProgressLive);


                            if (viewModelSecondStateProgressLive != null) {
                                // read viewModel.secondState.progressLive.get()
                                viewModelSecondStateProgressLiveGet = viewModelSecondStateProgressLive.get();
                            }


                            // read safeUnbox(viewModel.secondState.progressLive.get())
                            viewModelSecondStateProgressLiveGet = safeUnbox(viewModelSecondStateProgressLiveGet);
                        }
                        // Strings are not unboxed, so a null field or value goes to setText as
                        // null.
                        if ((dirtyFlags & 0x3080L) != 0) {
                            if (viewModelSecondState != null) {
                                // read viewModel.secondState.titleLive
                                viewModelSecondStateTitleLive = viewModelSecondState.getTitleLive();
                            }
                            updateRegistration(7, viewModelSecondStateTitleLive);


                            if (viewModelSecondStateTitleLive != null) {
                                // read viewModel.secondState.titleLive.get()
                                viewModelSecondStateTitleLiveGet = viewModelSecondStateTitleLive.get();
                            }
                        }
                        // Slot 8 gate for the second state's description text.
                        if ((dirtyFlags & 0x3100L) != 0) {
                            if (viewModelSecondState != null) {
                                // read viewModel.secondState.descLive
                                viewModelSecondStateDescLive = viewModelSecondState.getDescLive();
                            }
                            updateRegistration(8, viewModelSecondStateDescLive);


                            if (viewModelSecondStateDescLive != null) {
                                // read viewModel.secondState.descLive.get()
                                viewModelSecondStateDescLiveGet = viewModelSecondStateDescLive.get();
                            }
                        }
                        // Slot 10 gate; a null field or value is passed to loadImage as null.
                        if ((dirtyFlags & 0x3400L) != 0) {
                            if (viewModelSecondState != null) {
                                // read viewModel.secondState.imageLive
                                viewModelSecondStateImageLive = viewModelSecondState.getImageLive();
                            }
                            updateRegistration(10, viewModelSecondStateImageLive);


                            if (viewModelSecondStateImageLive != null) {
                                // read viewModel.secondState.imageLive.get()
                                viewModelSecondStateImageLiveGet = viewModelSecondStateImageLive.get();
                            }
                        }
                }
                // 0x3a1d is slots 0, 2, 3, 4, 9 and 11 (0x1+0x4+0x8+0x10 = 0x1d, 0x200+0x800 =
                // 0xa00) plus 0x3000, which are the slots fed from firstState.
                if ((dirtyFlags & 0x3a1dL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.firstState
                            viewModelFirstState = viewModel.getFirstState();
                        }


                        // Slot 0 gate; null unboxes to 0f.
                        if ((dirtyFlags & 0x3001L) != 0) {
                            if (viewModelFirstState != null) {
                                // read viewModel.firstState.progressLive
                                viewModelFirstStateProgressLive = viewModelFirstState.getProgressLive();
                            }
                            updateRegistration(0, viewModelFirstStateProgressLive);


                            if (viewModelFirstStateProgressLive != null) {
                                // read viewModel.firstState.progressLive.get()
                                viewModelFirstStateProgressLiveGet = viewModelFirstStateProgressLive.get();
                            }


                            // read safeUnbox(viewModel.firstState.progressLive.get())
                            viewModelFirstStateProgressLiveGet = safeUnbox(viewModelFirstStateProgressLiveGet);
                        }
                        // Slot 2 gate; the description string passes through without unboxing.
                        if ((dirtyFlags & 0x3004L) != 0) {
                            if (viewModelFirstState != null) {
                                // read viewModel.firstState.descLive
                                viewModelFirstStateDescLive = viewModelFirstState.getDescLive();
                            }
                            updateRegistration(2, viewModelFirstStateDescLive);


                            if (viewModelFirstStateDescLive != null) {
                                // read viewModel.firstState.descLive.get()
                                viewModelFirstStateDescLiveGet = viewModelFirstStateDescLive.get();
                            }
                        }
                        // Slot 3 gate; the image string may be null.
                        if ((dirtyFlags & 0x3008L) != 0) {
                            if (viewModelFirstState != null) {
                                // read viewModel.firstState.imageLive
                                viewModelFirstStateImageLive = viewModelFirstState.getImageLive();
                            }
                            updateRegistration(3, viewModelFirstStateImageLive);


                            if (viewModelFirstStateImageLive != null) {
                                // read viewModel.firstState.imageLive.get()
                                viewModelFirstStateImageLiveGet = viewModelFirstStateImageLive.get();
                            }
                        }
                        // Slot 4 gate for firstState's title text.
                        if ((dirtyFlags & 0x3010L) != 0) {
                            if (viewModelFirstState != null) {
                                // read viewModel.firstState.titleLive
                                viewModelFirstStateTitleLive = viewModelFirstState.getTitleLive();
                            }
                            updateRegistration(4, viewModelFirstStateTitleLive);


                            if (viewModelFirstStateTitleLive != null) {
                                // read viewModel.firstState.titleLive.get()
                                viewModelFirstStateTitleLiveGet = viewModelFirstStateTitleLive.get();
                            }
                        }

                        // Slot 9 gate; as with the second state, null becomes 0, which is
                        // View.VISIBLE.
                        if ((dirtyFlags & 0x3200L) != 0) {
                            if (viewModelFirstState != null) {
                                // read viewModel.firstState.stateLive
                                viewModelFirstStateStateLive = viewModelFirstState.getStateLive();
                            }
                            updateRegistration(9, viewModelFirstStateStateLive);


                            if (viewModelFirstStateStateLive != null) {
                                // read viewModel.firstState.stateLive.get()
                                viewModelFirstStateStateLiveGet = viewModelFirstStateStateLive.get();
                            }


                            // read safeUnbox(viewModel.firstState.stateLive.get())
                            viewModelFirstStateStateLiveGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirstStateStateLiveGet);
                        }
                        // Slot 11 gate; null becomes false.
                        if ((dirtyFlags & 0x3800L) != 0) {
                            if (viewModelFirstState != null) {
                                // read viewModel.firstState.activeLive
                                viewModelFirstStateActiveLive = viewModelFirstState.getActiveLive();
                            }
                            updateRegistration(11, viewModelFirstStateActiveLive);


                            if (viewModelFirstStateActiveLive != null) {
                                // read viewModel.firstState.activeLive.get()
                                viewModelFirstStateActiveLiveGet = viewModelFirstStateActiveLive.get();
                            }


                            // read safeUnbox(viewModel.firstState.activeLive.get())
                            viewModelFirstStateActiveLiveGet = safeUnbox(viewModelFirstStateActiveLiveGet);
                        }
                }
        }
        // Each view update uses the same mask as the block that computed its value, so it never
        // applies a null initializer left by a skipped read. For example, a change in slot 10
        // alone gives dirtyFlags 0x400; 0x400 & 0x3400 is nonzero, so only this image reload runs
        // and every other view keeps its content.
        if ((dirtyFlags & 0x3400L) != 0) {

            ui.binding.BindingAdapters.loadImage(this.ivBgFirst, viewModelSecondStateImageLiveGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            ui.binding.BindingAdapters.loadImage(this.ivBgSecond, viewModelFirstStateImageLiveGet);
        }
        // The Boolean here is never null, because the 0x3002 block ran safeUnbox whenever this one
        // runs.
        if ((dirtyFlags & 0x3002L) != 0) {

            ui.binding.BindingAdapters.setLectureSelected(this.cardFirst, viewModelSecondStateActiveLiveGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            ui.binding.BindingAdapters.setLectureSelected(this.cardSecond, viewModelFirstStateActiveLiveGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            ui.binding.BindingAdapters.setLectureProgress(this.progressFirst, viewModelFirstStateProgressLiveGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // The Integer is unboxed for setVisibility; it cannot be null, since the 0x3200 read
            // block already passed it through safeUnbox.
            this.progressFirst.setVisibility(viewModelFirstStateStateLiveGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            ui.binding.BindingAdapters.setLectureProgress(this.progressSecond, viewModelSecondStateProgressLiveGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.progressSecond.setVisibility(viewModelSecondStateStateLiveGet);
        }
        // Text updates pass the raw string, so a null field or value reaches setText unchanged.
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleFirst, viewModelFirstStateDescLiveGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescFirst, viewModelSecondStateDescLiveGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleSecond, viewModelSecondStateTitleLiveGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescSecond, viewModelFirstStateTitleLiveGet);
        }
    }
}
