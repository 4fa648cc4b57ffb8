/*
 * Binds a layout with a root ConstraintLayout, an image and two text views to an
 * AccountLogOutCancellationVM, and wires only click listeners, not data values. The constructor
 * maps the inflated views into a seven-slot array, passes some slots to the superclass, creates
 * three ClickHandler callbacks numbered 1 to 3 and calls invalidateAll. That sets the full-rebind
 * bit 0x2, so the next executeBindings attaches the listeners. Clicks come back through
 * _internalCallbackOnClick, which reads the viewModel field at click time. dirtyFlags is the
 * shared state and is read and written under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.app.views.user.accountlogoutcancellation.vm.AccountLogOutCancellationVM;
import com.peldanex.basemodule.BaseViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import callback.ClickHandler;

public class AccountLogOutCancellationBinding2  extends AccountLogOutCancellationBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slot indexes in the array that mapBindings returns; these id-only views
        // take slots 4 to 6, which is why bindings[4], [6] and [5] feed the superclass
        // constructor.
        sViewsWithIds.put(R.id.cl_contitle, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.cl_logout, 6);
    }

    public AccountLogOutCancellationBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the slot count: 0 is the root, 1 to 3 are the bound image and text views, and 4
        // to 6 are the id-only views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AccountLogOutCancellationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, so nothing is registered and
        // onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.messageText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // The number given to each ClickHandler comes back as sourceId. By executeBindings, 1 is
        // the image, 2 the message text and 3 the title text.
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        // This must follow the callback setup, because the rebind it schedules attaches those
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; any other id changes nothing and returns false, so
        // the caller knows it was not applied.
        if (1 == variableId) {
            setViewModel((AccountLogOutCancellationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountLogOutCancellationVM ViewModel) {
        // This sets bit 0x1, but executeBindings only tests 0x2, so a new view model attaches no
        // listeners; the callbacks pick it up because they read this.viewModel when clicked.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. For example, flags of 0x1 left by
        // setViewModel alone skip this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(mCallback1);
            this.messageText.setOnClickListener(mCallback2);
            this.titleText.setOnClickListener(mCallback3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, so a pending 0x1 is replaced by the
                // full-rebind bit alone.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // sourceId is the id each ClickHandler was created with
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Ids 1 (image) and 3 (title) both call finishActivity through BaseViewModel; id 2
        // (message) calls onConfirm. With a null view model, or any other id, the click does
        // nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    BaseViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.finishActivity();
                    }
                }
            } else {
                AccountLogOutCancellationVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onConfirm();
                }
            }
        } else {
            BaseViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.finishActivity();
            }
        }
    }
    // 0x1: viewModel changed, 0x2: full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
