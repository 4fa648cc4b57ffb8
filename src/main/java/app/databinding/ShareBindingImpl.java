/*
 * Binds the share screen's layout to a ShareVM and turns taps on its five clickable views into
 * calls on that model. Views are found once by ViewDataBinding.mapBindings into an eight-slot
 * array and handed to the superclass constructor. Each click listener is a ClickHandler carrying a
 * numeric id, and it routes the tap back into _internalCallbackOnClick, which calls the matching
 * ShareVM action. A bit mask, mDirtyFlags, is guarded by synchronizing on this. invalidateAll and
 * setVm set bits in it and request a rebind, and executeBindings takes the mask and clears it. The
 * model is read when a click fires, so replacing it needs no re-attachment of listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import callback.ClickHandler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShareBindingImpl extends ShareActivityBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bindings get fixed slots 6 and 7, after the root at 0 and the
        // five clickable views at 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.ll_share_type, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array length, so any new slot index must stay below it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, which
        // leaves the tags free for other use.
        this.ivShare.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvShareTitle.setTag(null);
        this.tvShareContent.setTag(null);
        this.tvOption1.setTag(null);
        this.tvOption2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        // The id given to each ClickHandler is the value _internalCallbackOnClick switches on, so
        // ids 1 to 5 must match its cases.
        mCallback1 = new ClickHandler(this, 1);
        mCallback5 = new ClickHandler(this, 5);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        // The first executeBindings needs the 0x2 bit set before it will attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, dropping any pending 0x1 bit, which loses nothing
            // because executeBindings acts only on 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable handled: setVariable(1, vm) stores the model and returns true,
        // while setVariable(2, x) changes nothing and returns false.
        if (1 == variableId) {
            setVm((com.peldanex.app.views.share.vm.ShareVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.peldanex.app.views.share.vm.ShareVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings reacts only to 0x2, so a new model does not
            // re-attach listeners; clicks see it by reading this.vm when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means bits that setVm or invalidateAll set while
            // views are being updated stay pending instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The pairings are: image to id 1 (finishActivity), option one to 2, option two to 3,
            // title to 4 and content to 5. Changing one side needs the switch below changed to
            // match.
            this.ivShare.setOnClickListener(mCallback1);
            this.tvShareTitle.setOnClickListener(mCallback4);
            this.tvShareContent.setOnClickListener(mCallback5);
            this.tvOption1.setOnClickListener(mCallback2);
            this.tvOption2.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // When no model is set, a click does nothing. A source id with no case is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.peldanex.app.views.share.vm.ShareVM vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.finishActivity();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vm
                com.peldanex.app.views.share.vm.ShareVM vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.shareImages();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                com.peldanex.app.views.share.vm.ShareVM vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.shareQq();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.peldanex.app.views.share.vm.ShareVM vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.shareWeixin();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                com.peldanex.app.views.share.vm.ShareVM vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.shareWeixinCircle();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
