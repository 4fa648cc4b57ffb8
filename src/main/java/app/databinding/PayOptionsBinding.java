/*
 * Concrete binding for a payment options screen, built on ActivityPayBinding and driven by a
 * PayVM. The constructor maps ten views, four of them by id, creates five ClickHandler callbacks
 * numbered 1 to 5 and invalidates. The first executeBindings then attaches each callback to its
 * view. A click comes back through _internalCallbackOnClick with the callback's number, which
 * picks the view model call; the model is read at click time, so one set after binding is still
 * used. No observable fields are watched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldanex.app.R;
import com.peldanex.app.views.purchase.vm.PayVM;
import com.peldanex.basemodule.BaseViewModel;

import callback.ClickHandler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PayOptionsBinding extends ActivityPayBinding implements ClickHandler.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes =null;
    @Nullable
    private static final SparseIntArray sViewsWithIds=new SparseIntArray();
    static {
        // These four views have ids but no binding tags, so mapBindings places them at indexes 6
        // to 9 by id.
        sViewsWithIds.put( R.id.iv_wechat, 6);
        sViewsWithIds.put( R.id.tv_wechat, 7);
        sViewsWithIds.put( R.id.iv_alipay, 8);
        sViewsWithIds.put( R.id.tv_alipay, 9);
    }
    /**
     * Each callback reports its number to _internalCallbackOnClick; wiring is 1 methodLayout, 2
     * payLayout, 3 payButton, 4 payTitle, 5 closeIcon.
     */
    @Nullable
    private final android.view.View.OnClickListener callback3;
    @Nullable
    private final android.view.View.OnClickListener callback4;
    @Nullable
    private final android.view.View.OnClickListener callback1;
    @Nullable
    private final android.view.View.OnClickListener callback2;
    @Nullable
    private final android.view.View.OnClickListener callback5;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; only bit 2 leads to work in
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PayOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds ));
    }
    private PayOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since none of the model's fields are watched; the casts follow
        // the parameter order of ActivityPayBinding's constructor.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[8]
                , (AppCompatImageView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
        );
        this.payLayout.setTag((Object)null);
        this.methodLayout.setTag((Object)null);
        this.closeIcon.setTag((Object)null);
        this.rootLayout =  (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        this.payTitle.setTag((Object)null);
        this.payButton.setTag((Object)null);
        this.setRootTag(root);
        this.callback3 = new ClickHandler(this, 3);
        this.callback4 = new ClickHandler(this, 4);
        this.callback1 = new ClickHandler(this, 1);
        this.callback2 = new ClickHandler(this, 2);
        this.callback5 = new ClickHandler(this, 5);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, the bit executeBindings uses to attach the listeners.
            this.mDirtyFlags = 2;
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
        // Id 1 is the only variable accepted; any other id returns false.
        if (1 == variableId) {
            this.setViewModel((PayVM) variable);
        } else {
            variableSet = false;
        }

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
    public void setViewModel(@Nullable PayVM ViewModel) {
        // Sets bit 1, which executeBindings does not test; clicks read viewModel when they happen,
        // so they see the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Listeners hold this binding, not the model, so they are attached once per full
        // invalidation and need no rewiring when the model changes.
        if ((dirtyFlags & 2L) != 0L) {
            this.payLayout.setOnClickListener(this.callback2);
            this.methodLayout.setOnClickListener(this.callback1);
            this.closeIcon.setOnClickListener(this.callback5);
            this.payTitle.setOnClickListener(this.callback4);
            this.payButton.setOnClickListener(this.callback3);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        BaseViewModel viewModel;
        boolean nonNull=false;
        // Each case reads viewModel afresh and checks for null, so a click before setViewModel
        // does nothing.
        switch(sourceId) {
            case 1:
                viewModel = this.viewModel;
                nonNull = viewModel != null;

                // Source 1, on methodLayout, requests payment with 2; source 2 below, on
                // payLayout, uses 1.
                if (nonNull) {
                    ((PayVM)viewModel).requestPay(2);
                }
                break;
            case 2:
                viewModel = this.viewModel;
                nonNull = viewModel != null;
                if (nonNull) {
                    ((PayVM)viewModel).requestPay(1);
                }
                break;
            case 3:
                viewModel = this.viewModel;
                nonNull = viewModel != null;
                if (nonNull) {
                    ((PayVM)viewModel).showVipAgreement();
                }
                break;
            case 4:
                viewModel = this.viewModel;
                nonNull = viewModel != null;
                if (nonNull) {
                    ((PayVM)viewModel).startPayAgreement();
                }
                break;
            case 5:
                viewModel = this.viewModel;
                nonNull = viewModel != null;
                if (nonNull) {
                    // finishActivity is declared on BaseViewModel, so this case needs no cast to
                    // PayVM.
                    viewModel.finishActivity();
                }
        }

    }

}
