/*
 * Concrete binding for the full-video fragment that keeps the title text in step with the view
 * model's observable title and sends icon clicks to the view model. Three dirty bits drive
 * executeBindings: 0x1 when the observed title field fires, 0x2 when setViewModel swaps the model,
 * and 0x4 for a full rebind. Any of them re-reads the title and re-registers observer slot 0,
 * while only the full rebind reattaches the click listener. Title changes arrive through
 * onFieldChange, which sets the bit that the next rebind consumes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldanex.app.views.home.theorypage.vm.HomeTheoryFullVideoVM;

import callback.ClickHandler;

public class FragmentHomeTheoryFullVideoBindingImpl extends FragmentHomeTheoryFullVideoBinding implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The recyclerview has no binding expression, so it is located by id and stored at index
        // 3, after the root, title and icon slots.
        sViewsWithIds.put(com.peldanex.app.R.id.recyclerview, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView icon;

    private long mDirtyFlags = -1L;


    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback5;
    
    public FragmentHomeTheoryFullVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root layout, 1 title, 2 icon, 3 recyclerview.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeTheoryFullVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for observing the view model's title.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((HomeTheoryFullVideoVM) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeTheoryFullVideoVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // fieldId 0 means the whole field changed, which is what ObservableField.set sends; other
        // ids are ignored.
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
        java.lang.String titleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        com.peldanex.app.views.home.theorypage.vm.HomeTheoryFullVideoVM viewModel = this.viewModel;

        // 0x7 covers all three bits, so a title change, a new model or a full rebind each refresh
        // the text.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            // Moves observer slot 0 onto the current title field and drops the old one; with a
            // null model or null title the slot is cleared and the text is set to null.
            updateRegistration(0, viewModelTitle);
            if(viewModelTitle != null) {
                // read viewModel.title.get()
                titleGet = viewModelTitle.get();
            }
        }
        // Example: setViewModel sets only 0x2, so 0x2 & 0x4 is 0 and the listener attached by the
        // first full rebind stays in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.icon.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.peldanex.app.views.home.theorypage.vm.HomeTheoryFullVideoVM vm = this.viewModel;



        vmJavaLangObjectNull = (vm) != (null);
        // Clicks before a model is set are ignored.
        if (vmJavaLangObjectNull) {




            vm.notifyRefresh();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
