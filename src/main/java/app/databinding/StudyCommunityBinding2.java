/*
 * Binds a study community layout to a StudyCommunityVM, attaching click listeners to two text
 * views and binding no data values. The constructor maps seven view slots, hands most of them to
 * the superclass, creates ClickHandler callbacks with ids 1 and 2, and calls invalidateAll.
 * executeBindings attaches the callbacks only when the full-rebind bit 0x2 is set. Clicks come
 * back through _internalCallbackOnClick, which reads the viewModel field at click time, so a new
 * view model takes effect without a rebind. dirtyFlags is read and written under
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import com.peldanex.app.views.studycommunity.vm.StudyCommunityVM;
import com.peldanex.basemodule.BaseViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import callback.ClickHandler;

public class StudyCommunityBinding2  extends StudyCommunityBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The background, title, subtitle and QR code views have ids but no expressions, so they
        // take slots 3 to 6.
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_subtitle, 5);
        sViewsWithIds.put(R.id.img_qrcode, 6);
    }

    public StudyCommunityBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 and 2 are the clickable text views, and 3 to 6 are the
        // id-only views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StudyCommunityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange always reports no change.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.descText.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so the data binding library can find it again from that
        // view.
        setRootTag(root);
        // The ids come back as sourceId: executeBindings gives 2 to descText and 1 to nameText.
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // This runs after the callbacks exist, because the rebind it schedules attaches them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false without touching the binding.
        if (1 == variableId) {
            setViewModel((StudyCommunityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StudyCommunityVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests 0x1, so this only schedules a pass that attaches
            // nothing; the click path reads the new view model directly.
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
        // Listeners are attached only after invalidateAll. For example, flags of 0x1 from
        // setViewModel alone skip this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.descText.setOnClickListener(mCallback2);
            this.nameText.setOnClickListener(mCallback1);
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
                // Assigning rather than ORing drops any pending 0x1 and leaves only the
                // full-rebind bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // sourceId is the id each ClickHandler was created with
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Id 1 (nameText) finishes the activity through BaseViewModel, and id 2 (descText) opens
        // customer service. Any other id is ignored, and a null view model makes the click do
        // nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                StudyCommunityVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openCustomerService();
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
