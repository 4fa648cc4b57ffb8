/*
 * Concrete binding for circle_loading. It maps the inflated tree into an array, hands the ring and
 * container to the parent constructor, and tracks pending work in mDirtyFlags. The constructor
 * calls invalidateAll, which sets the flags and schedules a rebind. executeBindings later clears
 * them, and hasPendingBindings reports true until then. setVariable accepts only the model id.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ids.BindingIds;
import app.model.item.ActionBuilder;

public class CircleLoadingBindingImpl extends CircleLoadingBinding{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the loading_ring view id to slot 1 of the bindings array; slot 0 is the tagged
        // layout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.loading_ring, 1);
    }
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 2 before the object is
     * used.
     */
    private long mDirtyFlags = -1L;

    public CircleLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // An array size of 2 covers slot 0 (the container) and slot 1 (the ring).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CircleLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldanex.basemodule.views.htrecyclerview.load.HTLoadingViewCircularRing) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the binding tag the layout placed on the container, after which setRootTag
        // records this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Flags are read and written under this object's monitor, so a thread calling
        // invalidateAll and the thread running executeBindings see one value.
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable; a value
        // of the wrong type throws ClassCastException.
        if (BindingIds.model == variableId) {
            setModel((ActionBuilder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ActionBuilder Model) {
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
