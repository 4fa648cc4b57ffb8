/*
 * Binds the device row's views but pushes no data into them. executeBindings only clears
 * mDirtyFlags and setViewModel only stores the model, so the views show what the layout gives
 * them. Four views are found by id through SPARSE_INCLUDES and the root LinearLayout by its
 * binding tag. There are no observable slots, so onFieldChange never reports a change.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import ids.BindingIds;
import app.model.item.ToastBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DeviceItemBindingImpl extends DeviceItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final android.util.SparseIntArray SPARSE_INCLUDES = new android.util.SparseIntArray();
    static {
        // Slots 1 to 4 are filled by view id; slot 0, the root container, comes from its tag.
        SPARSE_INCLUDES.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.deviceIcon, 1);
        SPARSE_INCLUDES.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.deviceSubtitle, 2);
        SPARSE_INCLUDES.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.deviceStatus, 3);
        SPARSE_INCLUDES.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.deviceTitle, 4);
    }

    /**
     * -1 marks work as pending until invalidateAll sets the single 0x2 bit.
     */
    private long mDirtyFlags = -1L;

    public DeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_INCLUDES));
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
                // Any non-zero value keeps hasPendingBindings true until executeBindings resets it
                // to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only VIEW_MODEL is accepted; a non-null value that is not a ToastBuilder makes the cast
        // throw ClassCastException.
        if (BindingIds.VIEW_MODEL == variableId) {
            setViewModel((ToastBuilder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToastBuilder ViewModel) {
        // No dirty bit, property notification or rebind follows, so a new model does not reach the
        // views.
        this.viewModel = ViewModel;
    }

    private DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots. Slots 4, 1, 0, 2 and 3 go to title, icon, container, subtitle and
        // status in the parent constructor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
