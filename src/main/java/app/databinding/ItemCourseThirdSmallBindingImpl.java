/*
 * Binds a course card item to a CourseCardViewModel, pushing its observable title, icon and alpha
 * into a text view, an image view and the root layout's alpha. Each ObservableField is registered
 * under a local slot (0 title, 1 icon, 2 alpha). A change sets that field's dirty bit through
 * onFieldChange, and setVm sets 0x8. executeBindings takes and clears dirtyFlags under the lock,
 * re-reads only the fields whose own bit, the vm bit or the full-rebind bit is set, re-registers
 * them and applies them. invalidateAll sets 0x10 to refresh all three.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import app.courseitem.CourseCardViewModel;

import com.peldanex.app.R;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCourseThirdSmallBindingImpl  extends ItemCourseThirdSmallBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views have ids but no expressions, so they take slots 3 and 4 after the bound
        // views in slots 0 to 2.
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
    }

    public ItemCourseThirdSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCourseThirdSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable fields are tracked, matching the three cases in onFieldChange and the
        // registration slots 0 to 2 in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable that maps to vm; other ids return false and leave the binding
        // unchanged.
        if (1 == variableId) {
            setVm((CourseCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CourseCardViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 0x8 is part of each mask 0x19, 0x1a and 0x1c, so a new vm refreshes the title,
            // icon and alpha.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each unchecked cast relies on
        // that slot holding the matching field type.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((ObservableField<String>) variable, fieldId);
            case 1 :
                return onChangeVmImage((ObservableField<Drawable>) variable, fieldId);
            case 2 :
                return onChangeVmAlpha((ObservableField<Float>) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(ObservableField<String> VmTitle, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the title dirty; returning true tells the
        // base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmImage(ObservableField<Drawable> VmImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAlpha(ObservableField<Float> VmAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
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
        synchronized(this) {
                // The flags are assigned rather than ORed; 0x10 is in every mask, so all three
                // views update.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once so the whole pass works from one view model.
        CourseCardViewModel vm = this.vm;
        Float vmAlphaGet = null;
        Drawable vmImageGet = null;
        String vmTitleGet;
        float vmAlphaValue;

        // 0x1f covers all five bits; with none set, every view update below is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is title 0x1, vm 0x8 and full rebind 0x10. For example, after setVm the flags
            // are 0x8, and 0x8 & 0x19 = 0x8, so the title is read again.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> vmTitle = null;
                if (vm != null) {
                    vmTitle = vm.getTitle();
                }
                // Moves the slot-0 listener to the current title field, so a replaced vm no longer
                // reports changes to its old title.
                updateRegistration(0, vmTitle);
                if (vmTitle != null) {
                    vmTitleGet = vmTitle.get();
                } else {
                    vmTitleGet = null;
                }
            } else {
                vmTitleGet = null;
            }
            // 0x1a is icon 0x2, vm 0x8 and full rebind 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Drawable> vmImage = null;
                if (vm != null) {
                    vmImage = vm.getIcon();
                }
                updateRegistration(1, vmImage);
                if (vmImage != null) {
                    vmImageGet = vmImage.get();
                } else {
                    vmImageGet = null;
                }
            } else {
                vmImageGet = null;
            }
            // 0x1c is alpha 0x4, vm 0x8 and full rebind 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<Float> vmAlpha = null;
                if (vm != null) {
                    vmAlpha = vm.getAlpha();
                }
                updateRegistration(2, vmAlpha);
                // vmAlphaGet is always null here, so a null field or a null value unboxes to 0f,
                // which makes the card fully transparent.
                vmAlphaValue = ViewDataBinding.safeUnbox(vmAlpha != null ? vmAlpha.get() : vmAlphaGet);
            } else {
                vmAlphaValue = 0f;
            }
        } else {
            vmTitleGet = null;
            vmAlphaValue = 0f;
        }
        // setAlpha needs API 11
        if ((dirtyFlags & 0x1cL) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            // Alpha is written only when its own bit, the vm bit or the full-rebind bit is set, so
            // a title-only change leaves it untouched.
            this.rootLayout.setAlpha(vmAlphaValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null view model or a null icon passes null, which clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.imageView, vmImageGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // This uses the same mask as the read above, so vmTitleGet is always assigned from the
            // current field when it is applied.
            TextViewBindingAdapter.setText(this.textView, vmTitleGet);
        }
    }
    // 0x1: vm title, 0x2: vm icon, 0x4: vm alpha, 0x8: vm, 0x10: full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
