/*
 * Binds a card showing two items side by side to a HiddenItemPair. Each item has an image, a
 * selectable shadow container, a progress view and text, and its values come from the pair's
 * firstState or secondState ItemState. Each of the twelve watched observable fields owns one dirty
 * bit, equal to 1 shifted by its local field id; bit 0x1000 marks a new view model and 0x2000 a
 * full invalidation. Change callbacks only set bits. executeBindings later takes and clears the
 * bits under the lock, re-reads and re-registers only the fields whose bits are set, and pushes
 * their values to the matching views. Every per-field mask includes 0x3000, so a new view model or
 * invalidateAll refreshes every view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.BindingAdapters;
import app.item.HiddenItemPair;
import app.item.ItemState;

public class LectureCardBinding extends CourseTitleOnlyCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The start value is overwritten by invalidateAll at the end of the constructor, which leaves
     * only bit 0x2000 set.
     */
    private long dirtyFlags = -1;



    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    public LectureCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eleven slots: slot 0 is the root and slots 1 to 10 are the ten child views
        // passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }


    private LectureCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve local fields are declared because six observables are read from each state
        // (activeLive, stateLive, progressLive, titleLive, descLive and imageLive), for both
        // items.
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
        // The child views arrive through the superclass constructor, so they are reached through
        // the inherited fields when their tags are cleared after mapping.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.firstShadowLayout.setTag(null);
        this.secondShadowLayout.setTag(null);
        this.firstProgress.setTag(null);
        this.secondProgress.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        // Ties the root view to this binding before invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only 0x2000 is set. It is part of every mask tested in executeBindings, so the
                // next pass reads and applies every field.
                dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the HiddenItemPair, and a value of another type fails the cast. Other
        // ids return false and change nothing.
        if (1 == variableId) {
            setViewModel((HiddenItemPair) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the local field id passed to updateRegistration in executeBindings.
        // For example, the secondState title is registered as 7, lands in onChangeLabelText and
        // sets 0x80, which later refreshes thirdText. Unknown ids fall through and report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeRatio((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeFinishedFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTimeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDurationText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSummaryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStepCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeProgressValue((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 7 :
                return onChangeLabelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeColorIndex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeSubtitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVisibleFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleText(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        // An ObservableField reports a new value with field id 0; returning true makes the base
        // class schedule a rebind. Any other id is ignored and returns false, and each handler
        // below follows the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x100 is 1 shifted by local id 8, the secondState description, which feeds
                    // secondText.
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x400 belongs to local id 10, the secondState image, which is loaded into
                    // firstImage.
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFinishedFlag(androidx.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 belongs to local id 1, the secondState activeLive flag, which drives
                    // firstShadowLayout's selection.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressValue(androidx.databinding.ObservableField<java.lang.Float> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x40 belongs to local id 6, the secondState progress, which is shown by
                    // secondProgress.
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStepCount(androidx.databinding.ObservableField<java.lang.Integer> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x20 belongs to local id 5, the secondState stateLive, which is used as
                    // secondProgress visibility.
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelText(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x80 belongs to local id 7, the secondState title, which is shown in
                    // thirdText.
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeText(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 belongs to local id 2, the firstState description, which is shown in
                    // firstText.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDurationText(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 belongs to local id 3, the firstState image, which is loaded into
                    // secondImage.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleFlag(androidx.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x800 belongs to local id 11, the firstState activeLive flag, which drives
                    // secondShadowLayout's selection.
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatio(androidx.databinding.ObservableField<java.lang.Float> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 belongs to local id 0, the firstState progress, which is shown by
                    // firstProgress.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColorIndex(androidx.databinding.ObservableField<java.lang.Integer> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x200 belongs to local id 9, the firstState stateLive, which is used as
                    // firstProgress visibility.
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryText(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x10 belongs to local id 4, the firstState title, which is shown in
                    // fourthText.
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives while views
        // are being updated sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String firstTextGet = null;
        int stateLiveGetFirstProgressAndroidVisibilityVISIBLEAndroidVisibilityGone = 0;
        boolean activeLiveGetSecondSelected = false;
        String imageLiveGetSecond = null;
        // Reading the view model once into a local means a single pass uses the same pair
        // throughout, even if setViewModel runs meanwhile.
        HiddenItemPair viewModel = this.mViewModel;
        String descLiveGetFirst = null;
        String descLiveGetSecond = null;
        String titleLiveGetSecond = null;
        ObservableField<Integer> stateLive4Get = null;
        ObservableField<Integer> stateLive5Get = null;
        ObservableField<Float> progressLive2Get = null;
        ObservableField<Float> progressLive6Get = null;
        int stateLiveGetSecondProgressAndroidVisibilityVISIBLEAndroidVisibilityGone = 0;
        ObservableField<String> descLive2Get = null;
        ObservableField<String> descLive3Get = null;
        ObservableField<Boolean> activeLive2Get = null;
        ObservableField<Boolean> activeLive3Get = null;
        float progressLiveGetSecond = 0f;
        ObservableField<String> titleLive2Get = null;
        ItemState firstState = null;
        boolean activeLive1Get = false;
        float progressLiveGetFirst = 0f;
        ItemState secondState = null;
        ObservableField<String> imageLive2Get = null;
        ObservableField<String> imageLive3Get = null;
        String imageLiveGetFirst = null;
        ObservableField<String> titleLive1Get = null;

        // 0x3fff covers all fourteen bits, so the read phase is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // 0x35e2 is the union of the secondState bits (local ids 1, 5, 6, 7, 8 and 10) with
            // 0x3000, so secondState is fetched only when one of them is set.
            if ((dirtyFlags & 0x35e2L) != 0) {

                // A null view model leaves secondState null, so every field below is treated as
                // absent.
                if (viewModel != null) {
                    // read viewModel.secondState
                    secondState = viewModel.getSecondState();
                }

                if ((dirtyFlags & 0x3002L) != 0) {

                        if (secondState != null) {
                            // read viewModel.secondState.activeLive
                            activeLive3Get = secondState.getActiveLive();
                        }
                    // Registering even a null field moves slot 1 off whatever field it watched
                    // before, so an old pair's flag stops triggering rebinds. A missing Boolean
                    // unboxes to false and is passed to setLectureSelected as such.
                    updateRegistration(1, activeLive3Get);

                    // read viewModel.secondState.activeLive.get()
                    activeLiveGetSecondSelected = ViewDataBinding.safeUnbox(activeLive3Get != null ? activeLive3Get.get() : null);
                }
                if ((dirtyFlags & 0x3020L) != 0) {

                        if (secondState != null) {
                            // read viewModel.secondState.stateLive
                            stateLive4Get = secondState.getStateLive();
                        }
                    // A missing Integer unboxes to 0, which equals View.VISIBLE, so a null
                    // stateLive leaves secondProgress shown.
                    updateRegistration(5, stateLive4Get);

                    // read viewModel.secondState.stateLive.get()
                    stateLiveGetSecondProgressAndroidVisibilityVISIBLEAndroidVisibilityGone = ViewDataBinding.safeUnbox(stateLive4Get != null ? stateLive4Get.get() : null);
                }
                if ((dirtyFlags & 0x3040L) != 0) {

                        if (secondState != null) {
                            // read viewModel.secondState.progressLive
                            progressLive6Get = secondState.getProgressLive();
                        }
                    // A missing Float unboxes to 0f, so setLectureProgress receives zero.
                    updateRegistration(6, progressLive6Get);

                    // read viewModel.secondState.progressLive.get()
                    progressLiveGetSecond = ViewDataBinding.safeUnbox(progressLive6Get != null ? progressLive6Get.get() : null);
                }
                if ((dirtyFlags & 0x3080L) != 0) {

                        if (secondState != null) {
                            // read viewModel.secondState.titleLive
                            titleLive2Get = secondState.getTitleLive();
                        }
                    updateRegistration(7, titleLive2Get);


                    // Text and image values stay null when their field is absent, and that null is
                    // handed to the adapters unchanged.
                    if (titleLive2Get != null) {
                        // read viewModel.secondState.titleLive.get()
                        titleLiveGetSecond = titleLive2Get.get();
                    }
                }
                if ((dirtyFlags & 0x3100L) != 0) {

                        if (secondState != null) {
                            // read viewModel.secondState.descLive
                            descLive3Get = secondState.getDescLive();
                        }
                    updateRegistration(8, descLive3Get);


                    if (descLive3Get != null) {
                        // read viewModel.secondState.descLive.get()
                        descLiveGetSecond = descLive3Get.get();
                    }
                }
                if ((dirtyFlags & 0x3400L) != 0) {

                        if (secondState != null) {
                            // read viewModel.secondState.imageLive
                            imageLive3Get = secondState.getImageLive();
                        }
                    updateRegistration(10, imageLive3Get);


                    if (imageLive3Get != null) {
                        // read viewModel.secondState.imageLive.get()
                        imageLiveGetSecond = imageLive3Get.get();
                    }
                }
            }

            // 0x3a1d combines the firstState bits (local ids 0, 2, 3, 4, 9 and 11) with 0x3000.
            // For example, if only the firstState title changed, dirtyFlags is 0x10: firstState is
            // read, only the 0x3010 branch re-reads and re-registers, and only fourthText is
            // updated.
            if ((dirtyFlags & 0x3a1dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.firstState
                    firstState = viewModel.getFirstState();
                }

                if ((dirtyFlags & 0x3001L) != 0) {

                        if (firstState != null) {
                            // read viewModel.firstState.progressLive
                            progressLive2Get = firstState.getProgressLive();
                        }
                    updateRegistration(0, progressLive2Get);

                    // read viewModel.firstState.progressLive.get()
                    progressLiveGetFirst = ViewDataBinding.safeUnbox(progressLive2Get != null ? progressLive2Get.get() : null);
                }
                if ((dirtyFlags & 0x3004L) != 0) {

                        if (firstState != null) {
                            // read viewModel.firstState.descLive
                            descLive2Get = firstState.getDescLive();
                        }
                    updateRegistration(2, descLive2Get);


                    if (descLive2Get != null) {
                        // read viewModel.firstState.descLive.get()
                        descLiveGetFirst = descLive2Get.get();
                    }
                }
                if ((dirtyFlags & 0x3008L) != 0) {

                        if (firstState != null) {
                            // read viewModel.firstState.imageLive
                            imageLive2Get = firstState.getImageLive();
                        }
                    updateRegistration(3, imageLive2Get);


                    if (imageLive2Get != null) {
                        // read viewModel.firstState.imageLive.get()
                        imageLiveGetFirst = imageLive2Get.get();
                    }
                }
                if ((dirtyFlags & 0x3010L) != 0) {

                        if (firstState != null) {
                            // read viewModel.firstState.titleLive
                            titleLive1Get = firstState.getTitleLive();
                        }
                    updateRegistration(4, titleLive1Get);


                    if (titleLive1Get != null) {
                        // read viewModel.firstState.titleLive.get()
                        firstTextGet = titleLive1Get.get();
                    }
                }
                if ((dirtyFlags & 0x3200L) != 0) {

                        if (firstState != null) {
                            // read viewModel.firstState.stateLive
                            stateLive5Get = firstState.getStateLive();
                        }
                    // Slot 9 reports back to onFieldChange as case 9 and sets 0x200, so the slot
                    // numbers here and the cases there must stay in step.
                    updateRegistration(9, stateLive5Get);

                    // read viewModel.firstState.stateLive.get()
                    stateLiveGetFirstProgressAndroidVisibilityVISIBLEAndroidVisibilityGone = ViewDataBinding.safeUnbox(stateLive5Get != null ? stateLive5Get.get() : null);
                }
                if ((dirtyFlags & 0x3800L) != 0) {

                        if (firstState != null) {
                            // read viewModel.firstState.activeLive
                            activeLive2Get = firstState.getActiveLive();
                        }
                    updateRegistration(11, activeLive2Get);

                    // read viewModel.firstState.activeLive.get()
                    activeLive1Get = ViewDataBinding.safeUnbox(activeLive2Get != null ? activeLive2Get.get() : null);
                }
            }
        }
        // The write phase uses the same masks as the read phase, so each view is touched only when
        // the value it shows was just re-read. Default values for clean fields are never applied.
        if ((dirtyFlags & 0x3400L) != 0) {

                // firstImage takes the secondState image, while secondImage below takes the
                // firstState image.
                BindingAdapters.loadImage(this.firstImage, imageLiveGetSecond);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

                BindingAdapters.loadImage(this.secondImage, imageLiveGetFirst);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

                // Selection of firstShadowLayout follows secondState, while secondShadowLayout
                // follows firstState.
                BindingAdapters.setLectureSelected(this.firstShadowLayout, activeLiveGetSecondSelected);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

                BindingAdapters.setLectureSelected(this.secondShadowLayout, activeLive1Get);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

                BindingAdapters.setLectureProgress(this.firstProgress, progressLiveGetFirst);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

                // Visibility comes straight from the stateLive integer, so that field must hold a
                // View visibility constant such as VISIBLE or GONE.
                this.firstProgress.setVisibility(stateLiveGetFirstProgressAndroidVisibilityVISIBLEAndroidVisibilityGone);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

                BindingAdapters.setLectureProgress(this.secondProgress, progressLiveGetSecond);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

                this.secondProgress.setVisibility(stateLiveGetSecondProgressAndroidVisibilityVISIBLEAndroidVisibilityGone);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

                // firstText and secondText show the two descriptions, thirdText shows the second
                // title and fourthText the first title.
                TextViewBindingAdapter.setText(this.firstText, descLiveGetFirst);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

                TextViewBindingAdapter.setText(this.secondText, descLiveGetSecond);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

                TextViewBindingAdapter.setText(this.thirdText, titleLiveGetSecond);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

                TextViewBindingAdapter.setText(this.fourthText, firstTextGet);
        }
    }

    @Override
    public void setViewModel(@Nullable HiddenItemPair viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1000 is in every mask, so a new pair causes all twelve fields to be re-read
            // and re-registered, and listeners move off the previous pair's fields.
            dirtyFlags |= 0x1000;
        }
        // Property id 1 matches the variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
