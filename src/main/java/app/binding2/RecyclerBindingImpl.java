/*
 * Concrete binding for the recycler layout. mapBindings fills four slots; three go to the parent's
 * view fields, and the layout root is kept privately as root2. There are no variables, so
 * executeBindings only clears the dirty flags. invalidateAll sets the flags to 1 and schedules a
 * rebind.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerBindingImpl extends RecyclerBinding{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // content_layout maps to slot 1, recycler_text to slot 2 and recycler_view to slot 3.
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.content_layout, 1);
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.recycler_text, 2);
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.recycler_view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root2;

    private long mDirtyFlags = -1L;



    public RecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Four slots hold the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,  sIncludes, sViewsWithIds));
    }
    private RecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.root2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag on root2 before setRootTag stores this binding on the root view.
        this.root2.setTag(null);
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
            // Uses 1, unlike the value 2 in the bindings that hold a model; any non-zero value
            // makes hasPendingBindings return true.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id, and no value is stored.
        return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags to 0, which makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
