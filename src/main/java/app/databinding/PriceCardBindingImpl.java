/*
 * Concrete binding that fills a card from a HomeVideoViewModel: the item's imageLive observable
 * supplies the image loaded into moreIcon, and its nameLive observable supplies the text of title.
 * setItem and changes to either observable raise bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, re-registers listeners on the current observables,
 * and updates only the views whose bits were set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.BindingAdapters;
import ui.viewmodel.HomeVideoViewModel;

public class PriceCardBindingImpl extends ItemHomeTheoryVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public PriceCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PriceCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two listener slots, one for each observable field watched in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.moreIcon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set only by invalidateAll and lies in both the 0xd and 0xe masks, so it
                // forces both the image and the title to be recomputed.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of item
        if (1 == variableId) {
            setItem((HomeVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable HomeVideoViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x4 marks the item itself as replaced; it also lies in both masks, so a new item
            // refreshes both views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the imageLive registration and slot 1 the nameLive one, so a change on the
        // first sets bit 0x1 and on the second 0x2, whatever the helper names suggest.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Item, int fieldId) {
        // 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> Item, int fieldId) {
        // 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so changes arriving during the rest of the
        // method set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nameLiveGet = null;
        java.lang.String imageLiveGet = null;
        HomeVideoViewModel item = this.item;
        androidx.databinding.ObservableField<java.lang.String> itemImageLive = null;
        androidx.databinding.ObservableField<java.lang.String> itemNameLive = null;

        // 0xd is bits 0x1, 0x4 and 0x8 for the image, and 0xe is 0x2, 0x4 and 0x8 for the title.
        // For example, a nameLive change alone sets 0x2, which passes 0xe but not 0xd, so only the
        // title is reread and set.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.imageLive
                        itemImageLive = item.getImageLive();
                    }
                    // Called even when itemImageLive is null, so that the listener on a previous
                    // item's field is dropped when the item changes or becomes null.
                    updateRegistration(0, itemImageLive);

                    if (itemImageLive != null) {
                        // read item.imageLive.get()
                        imageLiveGet = itemImageLive.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        // read item.nameLive
                        itemNameLive = item.getNameLive();
                    }
                    updateRegistration(1, itemNameLive);

                    if (itemNameLive != null) {
                        // read item.nameLive.get()
                        nameLiveGet = itemNameLive.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null item or field leaves imageLiveGet null, and that null is still passed to
            // loadImage.
            BindingAdapters.loadImage(this.moreIcon, imageLiveGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.title, nameLiveGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.imageLive
        flag 1 (0x2L): item.nameLive
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
