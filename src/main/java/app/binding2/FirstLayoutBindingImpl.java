/*
 * Binds the first_layout views by walking an existing view tree once. It collects the root and
 * five children into an array and passes the children to its superclass constructor in that
 * constructor's order. No variables or observable fields exist. It keeps one dirty flag:
 * invalidateAll in the constructor raises it, executeBindings clears it, and hasPendingBindings
 * reads it, each under synchronization on this instance.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirstLayoutBindingImpl extends ConstraintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.layout_top, 1);
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.action_text, 2);
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.layout_bottom, 3);
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.title_text, 4);
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.subtitle_text, 5);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * The initial -1 never survives construction, because invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1L;
    public FirstLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }
    private FirstLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes slots 1,3,4,5,2 so that layout_top, layout_bottom, title_text, subtitle_text and
        // action_text line up with the superclass parameters. Slot 2 (action_text) goes last.
        super(bindingComponent, view, 0
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Drops any tag on the root; setRootTag then records this binding on the view.
        this.mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id by returning true, though nothing is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no field change needs a rebind, which fits the zero local
        // fields passed to the superclass.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the flag without touching any view.
            mDirtyFlags = 0L;
        }
    }

}
