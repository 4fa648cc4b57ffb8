/*
 * Binds a screen made of a root ConstraintLayout and one action TextView to a CustomerServiceVM.
 * The only behaviour is a click that asks the view model to finish its activity. The constructor
 * maps both views, builds one click callback and marks the binding dirty, and executeBindings then
 * attaches that callback. A click reads the current view model at that moment, so replacing the
 * view model needs no view update.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.peldanex.app.views.customerservice.vm.CustomerServiceVM;
import com.peldanex.basemodule.BaseViewModel;

public class CustomerServiceBinding extends CustomerServiceActivityBinding implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView actionButton;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    /**
     * Bit 0x1 marks a view model change and 0x2 a full invalidation. The starting value is
     * replaced by invalidateAll before construction ends.
     */
    private long dirtyFlags = -1;



    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    public CustomerServiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: index 0 holds the root layout and index 1 the action button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }


    private CustomerServiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable fields are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (android.widget.TextView) bindings[1];
        this.actionButton.setTag(null);
        setRootTag(root);
        // The handler gets this binding as its listener and source id 1. It is built once and
        // reused on every rebind.
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the view model variable, and a value of another type fails the cast. Any other
        // id returns false.
        if (1 == variableId) {
            setViewModel((CustomerServiceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the invalidation bit attaches the listener; a view model change (0x1) alone leaves
        // the views untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        BaseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked. A null view model makes the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.finishActivity();
        }
    }

    @Override
    public void setViewModel(@Nullable CustomerServiceVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
