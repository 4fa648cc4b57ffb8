package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import g.b0_2;
import g.c0_2;

public class SecondLayoutBindingImpl extends SecondLayoutBinding {

    @c0_2
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @c0_2
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the ids use slots 1 to 5 of the mapped array.
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.layout_top, 1);
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.action_text, 2);
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.layout_bottom, 3);
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.title_text, 4);
        sViewsWithIds.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.subtitle_text, 5);
    }
    @b0_2
    private final ConstraintLayout mRootLayout;
    /**
     * Starts at -1 so that D0 reports pending work before F0 has run.
     */
    private long mDirtyFlags = -1L;
    public SecondLayoutBindingImpl(@c0_2 androidx.databinding.DataBindingComponent bindingComponent, @b0_2 View view) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }
    private SecondLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passed in super order: slots 1, 3, 4, 5, 2. The 0 means no observed fields.
        super(bindingComponent, view, 0
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Cleared after mapBindings, which has already read the tags.
        this.mRootLayout.setTag(null);
        j1(view);
        F0();
    }

    @Override
    public boolean D0() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void F0() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        X0();
    }

    @Override
    public boolean setVariable(int variableId, @c0_2 Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever handled.
        return false;
    }

    @Override
    public void X() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
