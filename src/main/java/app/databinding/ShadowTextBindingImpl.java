/*
 * Binds one tab bar item, made of a shadow container and its title text, to three observable
 * fields of a MusicTabItem view model: title text, background color and selected state. Observable
 * changes reach onFieldChange, a new view model reaches setViewModel, and invalidateAll forces a
 * full pass. Each of these sets its own bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes the bits under a lock, re-reads and re-registers only the fields whose masks match,
 * and pushes the values to the two views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.music2.MusicTabItem;
import ui.binding.BindingAdapters;

public class ShadowTextBindingImpl extends TabBarMusicStyleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both views come from binding slots, 0 for the container and 1 for the title, so mapBindings
     * needs no id map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ShadowTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShadowTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observable slots but only two view slots: the 3 counts the fields
        // registered in executeBindings, not views.
        super(bindingComponent, root, 3
            , (com.peldanex.basemodule.views.shadow.ShadowConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.tabBarLayout.setTag(null);
        this.tabBarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MusicTabItem viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelBackgroundColor = null;
        java.lang.Integer viewModelBackgroundColorGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected = null;
        java.lang.Boolean viewModelSelectedGet = null;
        // Starts false, so a null view model or a null selected field yields false rather than
        // failing on unboxing.
        boolean viewModelSelectedUnboxed = false;

        // Masks mirror the dirty bits: 0x1 title, 0x2 color, 0x4 selected, 0x8 view model, 0x10
        // full refresh. 0x19, 0x1a and 0x1c each combine one field bit with the last two. A color
        // change sets bit 0x2, so it re-reads only backgroundColor and resets only the title's
        // background.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getTitle();
                        }
                        // Registering even a null field keeps slot 0 pointed at the field that the
                        // current view model returns.
                        updateRegistration(0, viewModelName);


                        if (viewModelName != null) {
                            // read androidx.databinding.ObservableField<java.lang.String>.get()
                            viewModelNameGet = viewModelName.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.backgroundColor
                            viewModelBackgroundColor = viewModel.getColor();
                        }
                        updateRegistration(1, viewModelBackgroundColor);


                        if (viewModelBackgroundColor != null) {
                            // read androidx.databinding.ObservableField<java.lang.Integer>.get()
                            viewModelBackgroundColorGet = viewModelBackgroundColor.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected = viewModel.getSelected();
                        }
                        updateRegistration(2, viewModelSelected);


                        if (viewModelSelected != null) {
                            // read androidx.databinding.ObservableField<java.lang.Boolean>.get()
                            viewModelSelectedGet = viewModelSelected.get();
                        }
                        // safeUnbox turns a null Boolean into false, so selection defaults to off.
                        viewModelSelectedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedGet);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // How the container looks when selected is left to BindingAdapters.setLectureSelected,
            // which receives the unboxed flag.
            BindingAdapters.setLectureSelected(this.tabBarLayout, viewModelSelectedUnboxed);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabBarTitle, viewModelNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The Integer color is unboxed, with null becoming 0 (a fully transparent color), then
            // converted to a ColorDrawable and set as the title's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabBarTitle, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.safeUnbox(viewModelBackgroundColorGet)));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x10 is kept, which still matches all three masks in executeBindings.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBackgroundColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Any fieldId other than 0 is ignored and reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one handled. The cast requires a MusicTabItem, and any other
        // id returns false.
        if (1 == variableId) {
            setViewModel((MusicTabItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MusicTabItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 belongs to all three masks, so a new view model refreshes every field and
            // both views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
