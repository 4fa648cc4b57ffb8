/*
 * Binds one course card to a CourseItemViewModel. The title, cover, icon and alpha
 * ObservableFields feed titleText, coverImage, bgImage and the container's alpha. setVm and
 * onFieldChange mark bits in mDirtyFlags and request a rebind. executeBindings then takes those
 * bits, rereads only the fields whose masks overlap them, re-registers each field in its slot (0
 * title, 1 cover, 2 icon, 3 alpha) and pushes the values to the views. The slot numbers must match
 * the cases in onFieldChange, and the count 4 passed to the superclass covers them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;

public class CardStarsBinding extends ItemCourseThirdBigBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids of the card, the star row and three star images. These views carry no expression but
     * still get slots 4 to 8 so the superclass receives them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.ll_stars, 5);
        sViewsWithIds.put(R.id.iv_stars_1, 6);
        sViewsWithIds.put(R.id.iv_stars_2, 7);
        sViewsWithIds.put(R.id.iv_stars_3, 8);
    }

    // bit 0: title, bit 1: cover, bit 2: icon, bit 3: alpha, bit 4: vm, bit 5: full rebind
    private long mDirtyFlags = -1L;

    public CardStarsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 9 is the size of the bindings array, slots 0 to 8, matching the highest index the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CardStarsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (com.peldanex.basemodule.views.shadow.ShadowConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (com.noober.background.view.BLImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the marker tags that mapBindings used to find the four bound views.
        this.containerLayout.setTag(null);
        this.coverImage.setTag(null);
        this.bgImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit 0x20, which is inside every mask in executeBindings, so
        // the first pass binds all four fields.
        invalidateAll();
    }

    /**
     * fieldId 0 is the library's whole-field change id, the one ObservableField.set reports. Only
     * that id marks bit 0x1 and returns true.
     */
    private boolean onChangeTitle(ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, which executeBindings registers with vm.getCover(), so it marks the cover
     * bit 0x2.
     */
    private boolean onChangeSubtitle(ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds vm.getIcon(), so a new icon drawable sets 0x4.
     */
    private boolean onChangeBackground(ObservableField<Drawable> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds vm.getAlpha(), so a new alpha value sets 0x8.
     */
    private boolean onChangeAlpha(ObservableField<java.lang.Float> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the vm. Any other id returns false because it does not belong to this layout.
        if (1 == variableId) {
            setVm((app.courseitem.CourseItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeSubtitle((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeBackground((ObservableField<Drawable>) object, fieldId);
            case 3:
                return onChangeAlpha((ObservableField<java.lang.Float>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setVm(@Nullable app.courseitem.CourseItemViewModel Vm) {
        this.vm = Vm;
        synchronized (this) {
            // 0x10 is in all four field masks, so a new vm rereads every field and moves each
            // registration to the new vm's observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping and clearing under the lock means a change that arrives mid-bind sets new
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCover = null;
        float vmAlphaGet = 0.0f;
        android.graphics.drawable.Drawable vmIcon = null;
        java.lang.String vmTitle = null;
        app.courseitem.CourseItemViewModel vm = this.vm;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 covers the title (0x1), the vm (0x10) and a full rebind (0x20). Example: a
            // cover change gives 0x2, which ANDs to 0 with 0x31, 0x34 and 0x38 and passes only
            // 0x32, so only the cover image is reloaded.
            if ((dirtyFlags & 0x31L) != 0) {

                androidx.databinding.ObservableField<java.lang.String> vmTitleGet = null;
                if (vm != null) {
                    // read vm.title
                    vmTitleGet = vm.getTitle();
                }
                // Registered even when null, so slot 0 always follows the current vm's title
                // field.
                updateRegistration(0, vmTitleGet);

                if (vmTitleGet != null) {
                    // read vm.title.get()
                    vmTitle = vmTitleGet.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                androidx.databinding.ObservableField<java.lang.String> vmCoverGet = null;
                if (vm != null) {
                    // read vm.cover
                    vmCoverGet = vm.getCover();
                }
                updateRegistration(1, vmCoverGet);

                if (vmCoverGet != null) {
                    // read vm.cover.get()
                    vmCover = vmCoverGet.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                androidx.databinding.ObservableField<android.graphics.drawable.Drawable> vmIcon2 = null;
                if (vm != null) {
                    // read vm.icon
                    vmIcon2 = vm.getIcon();
                }
                updateRegistration(2, vmIcon2);

                if (vmIcon2 != null) {
                    // read vm.icon.get()
                    vmIcon = vmIcon2.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                androidx.databinding.ObservableField<java.lang.Float> vmAlpha = null;
                if (vm != null) {
                    // read vm.alpha
                    vmAlpha = vm.getAlpha();
                }
                // After registration, safeUnbox turns a null field or a null value into 0.0f, so a
                // card with no alpha value is drawn fully transparent.
                updateRegistration(3, vmAlpha);


                // read vm.alpha.get()
                vmAlphaGet = androidx.databinding.ViewDataBinding.safeUnbox(vmAlpha != null ? vmAlpha.get() : null);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // View.setAlpha exists from API 11, so builds below that skip the alpha.
            if (getBuildSdkInt() >= 11) {
                this.containerLayout.setAlpha(vmAlphaGet);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The cover string is handed to loadImage as it is, including null when there is no vm
            // or cover.
            ui.binding.BindingAdapters.loadImage(this.coverImage, vmCover);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null drawable clears bgImage.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bgImage, vmIcon);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vmTitle);
        }
    }
}
