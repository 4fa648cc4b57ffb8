/*
 * Binds a layout of an image and two texts inside a LinearLayout to the ListItemBinding type, with
 * a PopupBuilder as its variable. mapBindings fills four slots from the view tree, and the
 * constructor passes them to ListItemBinding in that class's parameter order. mDirtyFlags tracks
 * pending rebinds through invalidateAll, executeBindings and hasPendingBindings. The model id sets
 * viewModel through setViewModel.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ids.BindingIds;
import app.model.item.PopupBuilder;

public class ItemLoadingBindingImpl extends ListItemBinding{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // item_image takes slot 1, item_text slot 2 and item_sub_text slot 3; slot 0 is the root
        // container.
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.item_image, 1);
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.item_text, 2);
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.item_sub_text, 3);
    }
    private long mDirtyFlags = -1L;

    public ItemLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Four slots hold the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow ListItemBinding's constructor order, not the slot order: sub text (3),
        // image (1), container (0), text (2). Swapping the two TextView arguments would still
        // compile but would mix up the fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Sets the flags to 2 under the lock, then asks the parent to schedule
            // executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id checked is BindingIds.model, even though the value is stored through
        // setViewModel; any other id returns false.
        if (BindingIds.model == variableId) {
            setViewModel((PopupBuilder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PopupBuilder ViewModel) {
        // Only assigns the viewModel field that ListItemBinding declares.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
