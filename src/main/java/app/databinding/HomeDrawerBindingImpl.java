/*
 * Binds three navigation image views to drawables held by the vm variable's menu model and turns
 * their clicks into tab positions. Each change source owns one bit in mDirtyFlags: ObservableField
 * changes arrive through onFieldChange, a new vm through setVm, and a full refresh through
 * invalidateAll, and each of these requests a rebind. executeBindings then takes the bits under a
 * lock and updates only the views whose masks match. Clicks go through three ClickHandler
 * instances built with this binding and ids 1 to 3, which _internalCallbackOnClick maps to tab
 * positions 0 to 2.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;

import callback.ClickHandler;
import homestate.HomeDrawableStates;

public class HomeDrawerBindingImpl extends HomeNavigationBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the view with id iv_drawer_main is placed through this map, in slot 4. Slots 0 to 3
        // are filled without it, as the casts in the private constructor expect, and the 5 passed
        // to mapBindings covers slots 0 to 4.
        sViewsWithIds.put(R.id.iv_drawer_main, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Starts with every bit set, but the constructor's final invalidateAll overwrites it with the
     * single invalidateAll bit 0x10.
     */
    private long mDirtyFlags = -1L;

    public HomeDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observable slots, matching registration ids 0 to 2 in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.ivNav1.setTag(null);
        this.ivNav3.setTag(null);
        this.ivNav4.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler(this, 2);
        mCallback7 = new ClickHandler(this, 3);
        mCallback5 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means that a change reported during
        // this pass sets fresh bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<Drawable> fourthDrawable = null;
        androidx.databinding.ObservableField<Drawable> firstDrawable = null;
        androidx.databinding.ObservableField<Drawable> thirdDrawable = null;
        android.graphics.drawable.Drawable thirdDrawableGet = null;
        Drawable firstDrawableGet = null;
        HomeDrawableStates menuModel = null;
        com.peldanex.app.views.home.vm.HomeActivityVM vm = this.vm;
        android.graphics.drawable.Drawable fourthDrawableGet = null;

        // 0x1f covers all five bits. Each inner mask pairs one drawable bit with the vm bit 0x8
        // and the full-refresh bit 0x10. For example, a firstDrawable change sets only 0x1, so
        // 0x19 matches and ivNav3 is refreshed, while the 0x1a and 0x1c blocks are skipped.
        if ((dirtyFlags & 0x1fL) != 0) {



                // A null vm or menuModel leaves every field and value null, so the matching views
                // are given a null background.
                if (vm != null) {
                    // read vm.menuModel
                    menuModel = vm.getMenuModel();
                }


                if ((dirtyFlags & 0x19L) != 0) {

                        if (menuModel != null) {
                            // read vm.menuModel.firstDrawable
                            firstDrawable = menuModel.getFirstDrawable();
                        }
                        // Registration runs even when the field is null, so slot 0 follows
                        // whatever field the current menuModel returns.
                        updateRegistration(0, firstDrawable);


                        if (firstDrawable != null) {
                            // read androidx.databinding.ObservableField<android.graphics.drawable.Drawable>.get()
                            firstDrawableGet = firstDrawable.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (menuModel != null) {
                            // read vm.menuModel.thirdDrawable
                            thirdDrawable = menuModel.getThirdDrawable();
                        }
                        updateRegistration(1, thirdDrawable);


                        if (thirdDrawable != null) {
                            // read androidx.databinding.ObservableField<android.graphics.drawable.Drawable>.get()
                            thirdDrawableGet = thirdDrawable.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (menuModel != null) {
                            // read vm.menuModel.fourthDrawable
                            fourthDrawable = menuModel.getFourthDrawable();
                        }
                        updateRegistration(2, fourthDrawable);


                        if (fourthDrawable != null) {
                            // read androidx.databinding.ObservableField<android.graphics.drawable.Drawable>.get()
                            fourthDrawableGet = fourthDrawable.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Each view takes the drawable whose mask guards it: fourthDrawable goes to ivNav1,
            // firstDrawable to ivNav3 and thirdDrawable to ivNav4.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivNav1, fourthDrawableGet);
        }
        // The listeners do not depend on vm, so they are attached only on a full invalidation (bit
        // 0x10), not when vm or a drawable changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivNav1.setOnClickListener(mCallback5);
            this.ivNav3.setOnClickListener(mCallback6);
            this.ivNav4.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivNav3, firstDrawableGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivNav4, thirdDrawableGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops any pending bits; this costs nothing because
            // bit 0x10 alone satisfies every mask in executeBindings.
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
        // localFieldId is the slot given to updateRegistration. The result is true only when a
        // dirty bit was set, and false for unknown slots or other field ids.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMenuModelFirstDrawable((androidx.databinding.ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeVmMenuModelThirdDrawable((androidx.databinding.ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeVmMenuModelFourthDrawable((androidx.databinding.ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMenuModelFirstDrawable(androidx.databinding.ObservableField<Drawable> VmMenuModelFirstDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMenuModelThirdDrawable(androidx.databinding.ObservableField<Drawable> VmMenuModelThirdDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMenuModelFourthDrawable(androidx.databinding.ObservableField<Drawable> VmMenuModelFourthDrawable, int fieldId) {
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
        // Only variable id 1 is accepted, and the object is cast to HomeActivityVM, so an object
        // of another type throws ClassCastException. Any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setVm((com.peldanex.app.views.home.vm.HomeActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.peldanex.app.views.home.vm.HomeActivityVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 0x8 is in all three drawable masks, so a new vm re-reads and re-registers every
            // drawable field but does not reattach the click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.peldanex.app.views.home.vm.HomeActivityVM vm = this.vm;
        // Each flag holds the result of vm != null; with no vm set, a click does nothing.
        boolean vmIsNull = false;
        boolean vmIsNull2 = false;
        boolean vmIsNull3 = false;
        // Source ids 1, 2 and 3 come from mCallback5, mCallback6 and mCallback7 on ivNav1, ivNav3
        // and ivNav4, and they select tab positions 0, 1 and 2.
        switch(sourceId) {
            case 1: {
                vmIsNull = vm != null;
                if (vmIsNull) {
                    // vm.setTabPosition(0)
                    vm.setTabPosition(0);
                }
                break;
            }
            case 2: {
                vmIsNull2 = vm != null;
                if (vmIsNull2) {
                    // vm.setTabPosition(1)
                    vm.setTabPosition(1);
                }
                break;
            }
            case 3: {
                vmIsNull3 = vm != null;
                if (vmIsNull3) {
                    // vm.setTabPosition(2)
                    vm.setTabPosition(2);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.menuModel.firstDrawable
        flag 1 (0x2L): vm.menuModel.thirdDrawable
        flag 2 (0x4L): vm.menuModel.fourthDrawable
        flag 3 (0x8L): vm
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
