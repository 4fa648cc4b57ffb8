/*
 * Binds an activation-code screen to an ActivationCodeVM. It shows the VM's state code in an edit
 * field and pushes edits back into that code. It also swaps the input and title backgrounds by
 * whether the code is empty, and routes a click to the VM. State changes only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and updates
 * just the views they cover. Bit 1 means the observed code changed, bit 2 a new VM, and bit 4 a
 * full refresh, which is the only pass that attaches the text watcher and click listener.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.activation.ActivationState;
import callback.ClickHandler;
import com.peldanex.app.R;
import com.peldanex.app.views.activationcode.vm.ActivationCodeVM;

public class ActivationCodeBindingImpl extends ActivityActivationCodeBinding  implements ClickHandler.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Carries edits from the view back to the model: on each edit it reads the input's current text
   * and stores it in vm.state.code. It stops quietly if the VM, its state or the field is null.
   * Storing the value fires the field's change callback, which sets bit 1 and rebinds; setText in
   * that pass leaves the input alone when the text already matches, so the round trip does not
   * loop.
   */
  private InverseBindingListener codeTextWatcher =
      new InverseBindingListener() {

        @Override
        public void onChange() {
          // Inverse of: vm.state.code
          String codeVmCodeGet = TextViewBindingAdapter.getTextString(codeInput);
          ActivationCodeVM activationStateVm = vm;

          if (activationStateVm != null) {
              ActivationState activationState = activationStateVm.getState();
              if (activationState != null) {
                  ObservableField<String> activationStateVmCode = activationState.getCode();
                  if (activationStateVmCode != null) {
                      activationStateVmCode.set(codeVmCodeGet);
                  }
              }
          }
        }
      };
  /**
   * The all-ones start value is replaced with 4 by the constructor's invalidateAll before any
   * binding pass reads it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  private final ConstraintLayout rootLayout2;
  /**
   * Built once in the constructor with source id 1; clicks reach _internalCallbackOnClick through
   * ClickHandler.
   */
  @Nullable
  private final View.OnClickListener onSubmitClickListener;

  public ActivationCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects the layout's 7 views into an array, with the ids in sViewsWithIds placed at slots 4
    // to 6, and hands the array to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit, including one added from another thread, means a pass is still owed; the check
    // uses the same lock that executeBindings uses to clear the bits.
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
      // Overwrites rather than ORs. Bit 4 alone still meets mask 7 below, so a full refresh
      // re-reads the code and also reattaches the watcher and listener.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1, the VM, is accepted; any other id returns false so the caller can tell
    // it was not applied.
    if (1 == variableId) {
      setVm((com.peldanex.app.views.activationcode.vm.ActivationCodeVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the code field registered in executeBindings; changes reported for any
        // other local id are ignored.
        return onCodeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onCodeChanged(androidx.databinding.ObservableField<java.lang.String> Code, int fieldId) {
    // Field id 0 is the whole-value change an ObservableField reports when set; returning true
    // tells the base class a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setVm(@Nullable com.peldanex.app.views.activationcode.vm.ActivationCodeVM Vm) {
    // The VM is stored before bit 2 is set, so the next pass reads the new VM and re-registers on
    // its code field; notifyPropertyChanged(1) announces the vm property change to this binding's
    // listeners.
    this.vm = Vm;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Taking and clearing the bits under the lock means changes that arrive while views are
    // updating set fresh bits for another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }

    String codeVmCode = null;
    Drawable titleViewBackground = null;
    Drawable CodeInputVBgSolidFfffffAlpha20_32Radius = null;
    ActivationCodeVM activationStateVm = vm;
    ActivationState activationState = null;
    ObservableField<String> activationStateVmCode1 = null;

    // Mask 7 covers a code change, a new VM and a full refresh; any of them recomputes the code
    // and both backgrounds.
    if ((dirtyFlags & 7) != 0) {

        if (activationStateVm != null) {
            activationState = activationStateVm.getState();
        }
        if (activationState != null) {
            activationStateVmCode1 = activationState.getCode();
        }

        // Re-registering local field 0 on every pass moves the change listener to the current
        // field, or drops it when the chain yields null, so a replaced VM stops driving this
        // binding.
        updateRegistration(0, activationStateVmCode1);

        if (activationStateVmCode1 != null) {
            codeVmCode = activationStateVmCode1.get();
        }


        // A null code, from any null link in the chain or an unset field, counts as empty just
        // like "".
        boolean codeVmCodeAndroidTextIsEmpty1 = TextUtils.isEmpty(codeVmCode);
        if ((dirtyFlags & 7) != 0) {
            if (codeVmCodeAndroidTextIsEmpty1) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                }
                else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
        }

        // Example: a code of "" or null selects the first pair of drawables, while a code of
        // "AB12" selects the second pair.
        if (codeVmCodeAndroidTextIsEmpty1) {
            titleViewBackground = AppCompatResources.getDrawable(titleView.getContext(), R.drawable.bg_solid_544247_32radius);
            CodeInputVBgSolidFfffffAlpha20_32Radius = AppCompatResources.getDrawable(codeInput.getContext(), R.drawable.bg_solid_ffffff_20alpha_32radius);
        }
        else {
            titleViewBackground = AppCompatResources.getDrawable(titleView.getContext(), R.drawable.bg_color_theme_ff6c98_32_radus_solid);
            CodeInputVBgSolidFfffffAlpha20_32Radius = AppCompatResources.getDrawable(codeInput.getContext(), R.drawable.bg_color_theme_ff6c98_32_radus_solid_stroke);
        }
    }
    if ((dirtyFlags & 7) != 0) {
        ViewBindingAdapter.setBackground(this.codeInput, CodeInputVBgSolidFfffffAlpha20_32Radius);
        TextViewBindingAdapter.setText(this.codeInput, codeVmCode);
        ViewBindingAdapter.setBackground(this.titleView, titleViewBackground);
    }
    // Bit 4 comes only from invalidateAll, which the constructor calls once, so later code or VM
    // changes leave the watcher and listener in place.
    if ((dirtyFlags & 4) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeTextWatcher);
        this.subtitleView.setOnClickListener(onSubmitClickListener);
    }
  }

  /**
   * Every click source lands here and the source id is not checked: a click calls finishActivity
   * on the current VM, and does nothing while no VM is set.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
    // activationStateVM != null
    boolean activationStateVmJavaLangObjectNull = false;
    // activationStateVM
    com.peldanex.app.views.activationcode.vm.ActivationCodeVM activationStateVm = vm;



    activationStateVmJavaLangObjectNull = (activationStateVm) != (null);
    if (activationStateVmJavaLangObjectNull) {

      activationStateVm.finishActivity();
    }
  }

  private ActivationCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 matches the single observed code field; the array slots are cast
    // to the base class's view fields in the order its constructor takes them.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    // Clearing the layout tags keeps them from being matched as binding tags again, and setRootTag
    // stores this binding on the root view.
    this.codeInput.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setRootTag(root);
    // listeners
    onSubmitClickListener = new callback.ClickHandler(this, 1);
    // Schedules the first pass with bit 4 so all views and listeners are set up.
    invalidateAll();
  }
  // Static variables
  static {
    sIncludes = null;
    // Only these three views are found by id; the rest are located through the binding tags in the
    // layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_code_logo, 4);
    sViewsWithIds.put(R.id.cl_code, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
  }
}
