/*
 * Binds the purchase screen: the price text is shown or hidden from the view model's repository
 * loading flag, and clicks on the price text and close button go to the view model. Bits 0x1
 * (loading field fired), 0x2 (new model via setVm) and 0x4 (full rebind) all recompute the
 * visibility, and only 0x4 attaches the two click listeners. The two ClickHandlers carry source
 * ids 1 and 2, which _internalCallbackOnClick switches on to pick the action.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.views.purchase.vm.PurchaseVM;

import callback.ClickHandler;

public class PurchaseBindingImpl extends ActivityPurchaseBinding implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldanex.app.R.id.guideline, 3);
        sViewsWithIds.put(com.peldanex.app.R.id.iv_purchase_left, 4);
        sViewsWithIds.put(com.peldanex.app.R.id.recyclerView, 5);
        // These four views carry no binding expressions, so they are mapped by id into slots 3 to
        // 6; slots 0 to 2 are the root, price text and close button.
        sViewsWithIds.put(com.peldanex.app.R.id.guideline_bottom, 6);
    }

    private long mDirtyFlags = -1L;


    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;

    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback3;
    
    public PurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in total, matching the largest index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for observing the loading flag.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.noober.background.view.BLConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 1);
        mCallback3 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with the full-rebind bit alone.
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setVm((PurchaseVM) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable PurchaseVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            // A new model sets 0x2, which re-reads the loading chain and re-registers slot 0 but
            // keeps the existing click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.databinding.ObservableField<Boolean> LoadingState, int fieldId) {
        // ObservableField.set notifies with id 0, so any new loading value marks the price text
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loadingState = null;
        com.peldanex.app.views.purchase.vm.PurchaseVM vm = this.vm;
        androidx.databinding.ObservableField<java.lang.Boolean> loadingStateGet = null;
        int priceTextVisibility = 0;
        state.LoadingState repository = null;

        // Walks vm, then repository, then loadingState; any null link leaves loadingStateGet or
        // loadingState null instead of throwing.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.repository
                    repository = vm.getRepository();
                }


                if (repository != null) {
                    // read vm.repository.loadingState
                    loadingStateGet = repository.getLoadingState();
                }
            // Slot 0 follows the loading field reached from the current model, so a new model
            // moves the observer to its repository's field, and a null field clears the slot.
            updateRegistration(0, loadingStateGet);


                if (loadingStateGet != null) {
                    // read vm.repository.loadingState.get()
                    loadingState = loadingStateGet.get();
                }


                // read ViewDataBinding.safeUnbox(vm.repository.loadingState.get())
                boolean vmRepositoryLoadingStateGetViewDataBindingSafeUnboxLoadingState = ViewDataBinding.safeUnbox(loadingState);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmRepositoryLoadingStateGetViewDataBindingSafeUnboxLoadingState) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewDataBinding.safeUnbox(vm.repository.loadingState.get()) ? View.VISIBLE : View.INVISIBLE
                priceTextVisibility = ((vmRepositoryLoadingStateGetViewDataBindingSafeUnboxLoadingState) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback3);
            this.priceText.setOnClickListener(mCallback2);
        }
        // safeUnbox turns a null flag into false. Example: with no model set, loadingState is
        // null, the flag is false and the price text becomes INVISIBLE, so it keeps its layout
        // space; a true flag gives VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.priceText.setVisibility(priceTextVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.peldanex.app.views.purchase.vm.PurchaseVM vm = this.vm;



                vmJavaLangObjectNull = (vm) != (null);
                // Clicks are dropped while no model is set; the close button case below does the
                // same.
                if (vmJavaLangObjectNull) {




                    vm.openPayPage();
                }
                break;
            }
            case 2: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.peldanex.app.views.purchase.vm.PurchaseVM vm = this.vm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.finishActivity();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.repository.loadingState
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.repository.loadingState.get() ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): vm.repository.loadingState.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
