/*
 * Concrete binding for image_loading. mapBindings fills a three-slot array from the view tree, the
 * constructor passes the image, container and loading text to the parent, and mDirtyFlags records
 * whether a rebind is pending. invalidateAll sets the flags to 2 and schedules a rebind,
 * executeBindings sets them back to 0, and hasPendingBindings reports whether the value is
 * non-zero. Only the model variable is accepted.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ids.BindingIds;
import app.model.item.PresenterConfig;

public class ImageLoadingBindingImpl extends ImageLoadingBinding{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // loading_text goes to slot 1 and image_view to slot 2; slot 0 holds the root container.
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.loading_text, 1);
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.image_view, 2);
    }
    private long mDirtyFlags = -1L;

    public ImageLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The size of 3 is the highest slot index, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The cast order differs from the slot order so it can match the parent's parameter order:
        // slot 2 is the image, slot 0 the container and slot 1 the loading text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.peldanex.basemodule.views.htrecyclerview.load.HTLoadingTextView) bindings[1]
            );
        this.container.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction the flags are 2, so this returns true; after
            // executeBindings they are 0, and it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.model == variableId) {
            setModel((PresenterConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PresenterConfig Model) {
        // Stores the reference only, and getModel returns it.
        this.model = Model;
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
