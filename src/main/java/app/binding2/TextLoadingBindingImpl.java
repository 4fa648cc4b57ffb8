/*
 * Concrete binding for text_loading. mapBindings fills three slots from the tree, and the
 * constructor hands the loading text, container and text to the parent. It then marks everything
 * dirty and schedules a rebind. hasPendingBindings stays true until executeBindings clears
 * mDirtyFlags to 0. setVariable accepts only the model id and stores the value through setModel.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ids.BindingIds;
import app.model.item.ActionBuilder;

public class TextLoadingBindingImpl extends TextLoadingBinding{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // loading_text goes to slot 1 and text_view to slot 2; slot 0 is the root container.
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.loading_text, 1);
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.text_view, 2);
    }
    /**
     * The initial value of -1 is overwritten with 2 before the constructor returns.
     */
    private long mDirtyFlags = -1L;

    public TextLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Three slots hold the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldanex.basemodule.views.htrecyclerview.load.HTLoadingTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is scheduled only after the views and the root tag are in
        // place.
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false, and a value that is not an ActionBuilder throws
        // ClassCastException.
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
        // There are no observed fields, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flags to 0, which ends the pending state that hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
