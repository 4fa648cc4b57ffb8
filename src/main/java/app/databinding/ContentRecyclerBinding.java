/*
 * Concrete binding for a layout with a MultiLevelBackgroundView and an HTDataBindingRecyclerView,
 * exposed through the fields inherited from FragmentHomeScoreBinding. The constructor maps the
 * three views, clears their tags and calls invalidateAll. That sets the one dirty bit the first
 * executeBindings checks, which hands the background view and the recycler's id to
 * BindingAdapters.bindMultiLevelRecyclerView. It ignores every variable and observes no fields, so
 * later passes do nothing until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldanex.app.R;
import com.peldanex.app.widgets.MultiLevelBackgroundView;
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.binding2.BindingAdapters;

public class ContentRecyclerBinding extends FragmentHomeScoreBinding {

    @Nullable
    private static final IncludedLayouts sIncludes =null;
    @Nullable
    private static final SparseIntArray sViewsWithIds=new SparseIntArray();
    static {
        // The recycler has an id but no binding tag, so mapBindings finds it by this id and puts
        // it at index 2 of the three-slot array.
        sViewsWithIds.put( R.id.recyclerview, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 1, the only bit
     * executeBindings tests.
     */
    private long mDirtyFlags = -1L;

    public ContentRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds ));
    }
    private ContentRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MultiLevelBackgroundView) bindings[1]
            , (HTDataBindingRecyclerView) bindings[2]
        );
        // Index 0 is the layout root and index 1 the background view, matching the casts passed to
        // the super constructor.
        this.rootLayout =  (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        this.backgroundView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a rebind request arriving
            // mid-pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 1L) != 0L) {
            // Passes the recycler's resource id rather than the view reference held at index 2.
            BindingAdapters.bindMultiLevelRecyclerView(backgroundView, R.id.recyclerview);
        }

    }

}
