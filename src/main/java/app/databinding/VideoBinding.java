/*
 * Binds a VideoVM to a player control bar. Three observable flags on the model's player object
 * drive the bar's show/hide animation, the seek bar's enabled state, and the title button's top
 * drawable and label, while five click listeners route taps back to the model. Slots 0 to 2 set
 * bits 0x1, 0x2 and 0x4 in mDirtyFlags when visible, pending or active change; a new model sets
 * 0x8, and invalidateAll sets 0x10. executeBindings clears the flags under the lock and refreshes
 * only the matching views. _internalCallbackOnClick dispatches each ClickHandler by its source id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

import com.peldanex.app.R;

/**
 * The binding is its own ClickHandler.Listener, so every listener it creates calls back into
 * _internalCallbackOnClick here.
 */
public class VideoBinding extends ActivityVideoBinding implements ClickHandler.Listener {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The render view is the only view found by id; mapBindings stores it at index 7, which
        // the super call casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aliyun_render_view, 7);
    }

    /**
     * Bits 0x1, 0x2 and 0x4 are the visible, pending and active slots, 0x8 a new view model, and
     * 0x10 a full rebind. The value is -1 until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout3;
    /**
     * The listeners are created once and attached only on a 0x10 pass, so a model change keeps
     * them; each one reads mViewModel at click time.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback12;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback10;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback14;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback13;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback11;

    public VideoBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 8 is the size of the bindings array, indexes 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: player.visible, player.pending and player.active.
        super(bindingComponent, root, 3
            , (com.peldanex.app.views.video.widget.AliyunRenderView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.seekBar.setTag(null);
        this.tvStartTime.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSpeed.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new ClickHandler(this, 4);
        // These source ids are what _internalCallbackOnClick switches on: 1 hides or shows the
        // controls, 2 finishActivity, 3 refresh, 4 playNext, 5 toggleState.
        mCallback10 = new ClickHandler(this, 2);
        mCallback14 = new ClickHandler(this, 5);
        mCallback13 = new ClickHandler(this, 3);
        mCallback11 = new ClickHandler(this, 1);
        // Sets 0x10 so the first pass attaches the listeners and reads all three fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops nothing, because 0x10 is in every mask used later: 0x1f, 0x19,
                // 0x1a, 0x1c and 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, the viewModel variable, is accepted; a value of another type fails the cast.
        if (1 == variableId) {
            setViewModel((com.peldanex.app.views.video.vm.VideoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.peldanex.app.views.video.vm.VideoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in 0x19, 0x1a and 0x1c but not 0x10, so a new model refreshes all three
            // fields without reattaching the listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown slots return false, so no rebind is scheduled for them.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayerVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPlayerPending((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPlayerActive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds player.visible; bit 0x1 opens the 0x19 blocks that re-read it and call
     * animateShowHide.
     */
    private boolean onChangeViewModelPlayerVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelPlayerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds player.pending; bit 0x2 opens the 0x1a blocks that change tvTitle's drawable
     * and label.
     */
    private boolean onChangeViewModelPlayerPending(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelPlayerPending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds player.active; bit 0x4 opens the 0x1c blocks that set the seek bar's enabled
     * state.
     */
    private boolean onChangeViewModelPlayerActive(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelPlayerActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copied and cleared under the lock, so a flag change during the pass sets new bits for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldanex.app.views.video.vm.VideoVM viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPlayerVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPlayerActive = null;
        boolean safeUnboxViewModelPlayerVisibleGet = false;
        boolean safeUnboxViewModelPlayerPendingGet = false;
        java.lang.Boolean viewModelPlayerActiveGet = null;
        java.lang.Boolean viewModelPlayerPendingGet = null;
        android.graphics.drawable.Drawable viewModelPlayerPendingDrawable = null;
        app.state.VisibilityState viewModelPlayer = null;
        java.lang.Boolean viewModelPlayerVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPlayerPending = null;
        boolean safeUnboxViewModelPlayerActiveGet = false;
        java.lang.String viewModelPlayerPendingText = null;

        // With a null model, player stays null, every slot is unregistered and all three flags
        // read as false.
        if ((dirtyFlags & 0x1fL) != 0) {
                if (viewModel != null) {
                    // read viewModel.player
                    viewModelPlayer = viewModel.getPlayer();
                }


                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelPlayer != null) {
                        // read viewModel.player.visible
                        viewModelPlayerVisible = viewModelPlayer.getVisible();
                    }
                    // Moves slot 0's listener to the current field object, or removes it for null.
                    updateRegistration(0, viewModelPlayerVisible);


                    // A null field or value unboxes to false, so animateShowHide receives false.
                    if (viewModelPlayerVisible != null) {
                        // read viewModel.player.visible.get()
                        viewModelPlayerVisibleGet = viewModelPlayerVisible.get();
                    }


                    // read safeUnbox(viewModel.player.visible.get())
                    safeUnboxViewModelPlayerVisibleGet = safeUnbox(viewModelPlayerVisibleGet);
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelPlayer != null) {
                        // read viewModel.player.pending
                        viewModelPlayerPending = viewModelPlayer.getPending();
                    }
                    updateRegistration(1, viewModelPlayerPending);


                    if (viewModelPlayerPending != null) {
                        // read viewModel.player.pending.get()
                        viewModelPlayerPendingGet = viewModelPlayerPending.get();
                    }


                    // read safeUnbox(viewModel.player.pending.get())
                    safeUnboxViewModelPlayerPendingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayerPendingGet);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(safeUnboxViewModelPlayerPendingGet) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read pending ? @drawable/score_lecture_ai_stop : @drawable/score_lecture_ai_play
                    viewModelPlayerPendingDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tvTitle.getContext(), safeUnboxViewModelPlayerPendingGet ? R.drawable.score_lecture_ai_stop : R.drawable.score_lecture_ai_play);
                    // The drawable and the label both follow the unboxed pending flag: true picks
                    // score_lecture_ai_stop and the first string, while false or null picks
                    // score_lecture_ai_play and the second. The drawable is resolved through
                    // tvTitle's context.
                    viewModelPlayerPendingText = safeUnboxViewModelPlayerPendingGet ? "暂停" : "播放";
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelPlayer != null) {
                        // read viewModel.player.active
                        viewModelPlayerActive = viewModelPlayer.getActive();
                    }
                    updateRegistration(2, viewModelPlayerActive);


                    // A null field or value unboxes to false, which disables the seek bar.
                    if (viewModelPlayerActive != null) {
                        // read viewModel.player.active.get()
                        viewModelPlayerActiveGet = viewModelPlayerActive.get();
                    }


                    // read safeUnbox(viewModel.player.active.get())
                    safeUnboxViewModelPlayerActiveGet = safeUnbox(viewModelPlayerActiveGet);
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs for slot 0, a new model or a full rebind, always with an unboxed, non-null
            // boolean.
            app.binding2.BindingAdapters.animateShowHide(this.rootLayout, safeUnboxViewModelPlayerVisibleGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a 0x10 pass. Taps route by source id: rootLayout to 1, tvStartTime
            // to 2, tvEndTime to 4, tvTitle to 5 and tvSpeed to 3.
            this.rootLayout.setOnClickListener(mCallback11);
            this.tvStartTime.setOnClickListener(mCallback10);
            this.tvEndTime.setOnClickListener(mCallback12);
            this.tvTitle.setOnClickListener(mCallback14);
            this.tvSpeed.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs under the same 0x1c mask as the read, so the value is the freshly unboxed
            // active flag.
            this.seekBar.setEnabled(safeUnboxViewModelPlayerActiveGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Drawable and text are set together, so the icon and the label always come from the
            // same pending value.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvTitle, viewModelPlayerPendingDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelPlayerPendingText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case reads mViewModel at click time and does nothing when it is null, so taps
        // before setViewModel, or after the model is cleared, are ignored.
        switch(sourceId) {
            case 1: {
                com.peldanex.app.views.video.vm.VideoVM viewModel = this.mViewModel;
                // Like a tap on the player, a tap on the shown controls toggles them only while
                // the player is active.
                if (viewModel != null && safeUnbox(viewModel.getPlayer().getActive().get())) {
                    // Flips whatever isVisible currently reports.
                    viewModel.getPlayer().setVisible(!viewModel.getPlayer().isVisible());
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.peldanex.app.views.video.vm.VideoVM viewModel = this.mViewModel;



                // Source id 2 comes from tvStartTime's listener.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.finishActivity();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.peldanex.app.views.video.vm.VideoVM viewModel = this.mViewModel;



                // Source id 3 comes from tvSpeed's listener.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.refresh();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.peldanex.app.views.video.vm.VideoVM viewModel = this.mViewModel;



                // Source id 4 comes from tvEndTime's listener.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.playNext();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.peldanex.app.views.video.vm.VideoVM viewModel = this.mViewModel;



                // Source id 5 comes from tvTitle's listener.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleState();
                }
                break;
            }
        }
    }
}
