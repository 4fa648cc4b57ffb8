/*
 * Keeps the connect screen in sync with its ConnectVM using bits in mDirtyFlags. Setting the
 * model, or a change to one of four observable fields in its ConnectState, sets a bit and requests
 * a rebind. executeBindings later reads the bits, re-reads only the affected values and pushes
 * them into the views. Bits 0x1, 0x2, 0x4 and 0x8 belong to the icon, second icon, enabled and
 * third icon fields, 0x10 to the model and 0x20 to a full refresh. Clicks on the four tappable
 * views arrive through ClickHandler and are routed by source id to ConnectVM.connect or
 * finishActivity.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldanex.basemodule.views.connect.vm.ConnectVM;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ids.BindingIds;
import callback.ClickHandler;
import app.state.ConnectState;

public class ConnectBindingImpl extends ConnectBinding implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps view ids to slots in the bindings array: connectSubtitle goes to slot 8 and
     * connectTitle to slot 9. Slots 0 to 7 are filled from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray SPARSE_INCLUDES = new android.util.SparseIntArray();
    static {
        SPARSE_INCLUDES.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.connectSubtitle, 8);
        SPARSE_INCLUDES.put(com.peldanex.basemodule.BaseModuleIds.ViewIds.connectTitle, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Private views whose end drawable follows a ConnectState icon; they have no public field in
     * ConnectBinding.
     */
    @NonNull
    private final android.widget.TextView titleText3;
    @NonNull
    private final android.widget.TextView subtitleText3;
    @NonNull
    private final android.widget.TextView footerText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener usbClickListener;
    @Nullable
    private final android.view.View.OnClickListener voiceClickListener;
    @Nullable
    private final android.view.View.OnClickListener bleClickListener;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;

    /**
     * Starts at -1 so hasPendingBindings reports true until the constructor's invalidateAll
     * replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are mapped, indices 0 to 9, matching the casts in the private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, SPARSE_INCLUDES));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the VIEW_MODEL id is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (BindingIds.VIEW_MODEL == variableId) {
            setConnectVM((ConnectVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
            // Assigns rather than ORs. Every mask tested in executeBindings includes 0x20, so this
            // one bit makes every value be re-read and every view, listeners included, be
            // rewritten.
            mDirtyFlags = 0x20l;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 icon, 1
        // second icon, 2 enabled, 3 third icon. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStateIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeStateSecondIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeStateEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeStateThirdIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> StateIcon, int fieldId) {
        // Only a whole-field change (BindingIds.ALL) marks the bit; returning true tells the base
        // class a rebind is needed.
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSecondIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> StateSecondIcon, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateEnabled(androidx.databinding.ObservableField<java.lang.Boolean> StateEnabled, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateThirdIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> StateThirdIcon, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setConnectVM(@Nullable ConnectVM ConnectVM) {
        // The model is stored before the bit is set, so the rebind that follows reads the new
        // value.
        this.connectVM = ConnectVM;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        // Notifies observers of this binding's VIEW_MODEL property, then schedules
        // executeBindings.
        notifyPropertyChanged(BindingIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes arriving during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every step of this pass uses the same model even if
        // setConnectVM runs meanwhile.
        ConnectVM viewModel1 = connectVM;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> streamObjectStateIcon = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> streamObjectStateThirdIcon = null;
        android.graphics.drawable.Drawable stateThirdIconGet = null;
        int usbOptionViewGONEUsbOptionViewVISIBLE = 0;
        ConnectState connectStateR = null;
        android.graphics.drawable.Drawable stateSecondIconGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> streamObjectStateSecondIcon = null;
        androidx.databinding.ObservableField<java.lang.Boolean> streamObjectStateEnabled = null;
        android.graphics.drawable.Drawable stateIconGet = null;
        java.lang.Boolean stateEnabledGet = null;

        // 0x3f covers all six bits. When none is set nothing is read, and every later write is
        // skipped too, since each of its masks is a subset of 0x3f.
        if ((dirtyFlags & 0x3fl) != 0) {


            // With a null model connectStateR stays null, so every field below resolves to null.
            // The text views then get null drawables and usbOption gets GONE.
            if (viewModel1 != null) {
                // read connectVM.getConnectState()
                connectStateR = viewModel1.getConnectState();
            }


            // 0x31 is the icon bit plus the model and full-refresh bits: a new model may hold a
            // different ObservableField, so the field must be re-read and re-registered.
            if (((dirtyFlags & 0x31l) != 0)) {

                    if (connectStateR != null) {
                        // read connectVM.getConnectState().getIcon()
                        streamObjectStateIcon = connectStateR.getIcon();
                    }
                // Points listener slot 0 at the current field; passing null removes the previous
                // registration so an old field no longer triggers rebinds.
                updateRegistration(0, streamObjectStateIcon);


                if (streamObjectStateIcon != null) {
                    // read connectVM.getConnectState().getIcon().get()
                    stateIconGet = streamObjectStateIcon.get();
                }
            }
            if (((dirtyFlags & 0x32l) != 0)) {

                    if (connectStateR != null) {
                        // read connectVM.getConnectState().getSecondIcon()
                        streamObjectStateSecondIcon = connectStateR.getSecondIcon();
                    }
                updateRegistration(1, streamObjectStateSecondIcon);


                if (streamObjectStateSecondIcon != null) {
                    // read connectVM.getConnectState().getSecondIcon().get()
                    stateSecondIconGet = streamObjectStateSecondIcon.get();
                }
            }
            // 0x34 is the enabled bit plus the model and full-refresh bits. safeUnbox turns a null
            // Boolean into false, so true gives 0 (View.VISIBLE) and false or null gives 8
            // (View.GONE).
            if (((dirtyFlags & 0x34l) != 0)) {

                    if (connectStateR != null) {
                        // read connectVM.getConnectState().getEnabled()
                        streamObjectStateEnabled = connectStateR.getEnabled();
                    }
                updateRegistration(2, streamObjectStateEnabled);


                if (streamObjectStateEnabled != null) {
                    // read connectVM.getConnectState().getEnabled().get()
                    stateEnabledGet = streamObjectStateEnabled.get();
                }


                // read safeUnbox(connectVM.getConnectState().getEnabled().get())
                boolean androidDatabindingViewDataBindingSafeUnboxConnectVMRCStateEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(stateEnabledGet);
                if((dirtyFlags & 0x34l) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxConnectVMRCStateEnabledGet) {
                            dirtyFlags |= 0x80l;
                    }
                    else {
                            dirtyFlags |= 0x40l;
                    }
                }

                    // read safeUnbox(connectVM.getConnectState().getEnabled().get()) ? View.VISIBLE : View.GONE
                    usbOptionViewGONEUsbOptionViewVISIBLE = ((androidDatabindingViewDataBindingSafeUnboxConnectVMRCStateEnabledGet) ? (0x0) : (0x8));
            }
            // 0x38 covers the third icon, whose drawable ends up on titleText3.
            if (((dirtyFlags & 0x38l) != 0)) {

                    if (connectStateR != null) {
                        // read connectVM.getConnectState().getThirdIcon()
                        streamObjectStateThirdIcon = connectStateR.getThirdIcon();
                    }
                updateRegistration(3, streamObjectStateThirdIcon);


                if (streamObjectStateThirdIcon != null) {
                    // read connectVM.getConnectState().getThirdIcon().get()
                    stateThirdIconGet = streamObjectStateThirdIcon.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20l) != 0) {

            // Listeners are set only on a full refresh (0x20) because they never change after
            // construction.
            this.bleOption.setOnClickListener(bleClickListener);
            this.usbOption.setOnClickListener(usbClickListener);
            this.voiceOption.setOnClickListener(voiceClickListener);
            this.backIcon.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x34l) != 0) {

            // Only usbOption's visibility depends on the enabled flag; the BLE and voice rows keep
            // their layout visibility.
            this.usbOption.setVisibility(usbOptionViewGONEUsbOptionViewVISIBLE);
        }
        if ((dirtyFlags & 0x38l) != 0) {

            // Pairing: the third icon goes to titleText3, the first icon to subtitleText3 and the
            // second icon to footerText, each as an end drawable.
            TextViewBindingAdapter.setDrawableEnd(this.titleText3, stateThirdIconGet);
        }
        if ((dirtyFlags & 0x31l) != 0) {

            TextViewBindingAdapter.setDrawableEnd(this.subtitleText3, stateIconGet);
        }
        if ((dirtyFlags & 0x32l) != 0) {

            TextViewBindingAdapter.setDrawableEnd(this.footerText, stateSecondIconGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // connectVM != null
        boolean connectVMJavaLangObjectNull = false;
        // connectVM
        ConnectVM viewModel1 = connectVM;



        // sourceId is the number each ClickHandler was built with: 4 usb, 2 voice, 3 BLE, 1 back.
        // Every branch does nothing when no model is bound, so a click before setConnectVM is
        // ignored.
        switch(sourceId) {
            case 4: {
                // connectVM != null
                connectVMJavaLangObjectNull = (viewModel1) != (null);
                if (connectVMJavaLangObjectNull) {



                    viewModel1.connect(com.peldanex.basemodule.views.connect.vm.ConnectType.Usb);
                }
                break;
            }
            case 2: {
                // connectVM != null
                connectVMJavaLangObjectNull = (viewModel1) != (null);
                if (connectVMJavaLangObjectNull) {



                    viewModel1.connect(com.peldanex.basemodule.views.connect.vm.ConnectType.Voice);
                }
                break;
            }
            case 3: {
                // connectVM != null
                connectVMJavaLangObjectNull = (viewModel1) != (null);
                if (connectVMJavaLangObjectNull) {



                    viewModel1.connect(com.peldanex.basemodule.views.connect.vm.ConnectType.Ble);
                }
                break;
            }
            case 1: {
                // connectVM != null
                connectVMJavaLangObjectNull = (viewModel1) != (null);
                if (connectVMJavaLangObjectNull) {



                    // The back icon does not connect; it asks the model to finish its activity.
                    viewModel1.finishActivity();
                }
                break;
            }
        }
    }
    private ConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 4 bleOption, 6 usbOption, 2 voiceOption, 1 backIcon, 9 titleText, 8
        // subtitleText. The leading 4 matches the four observable slots used by
        // updateRegistration.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Once mapBindings has located the views their binding tags are no longer needed, so each
        // is cleared.
        this.bleOption.setTag(null);
        this.usbOption.setTag(null);
        this.voiceOption.setTag(null);
        this.backIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText3 = (android.widget.TextView) bindings[3];
        this.titleText3.setTag(null);
        this.subtitleText3 = (android.widget.TextView) bindings[5];
        this.subtitleText3.setTag(null);
        this.footerText = (android.widget.TextView) bindings[7];
        this.footerText.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // listeners
        usbClickListener = new ClickHandler(this, 4);
        voiceClickListener = new ClickHandler(this, 2);
        bleClickListener = new ClickHandler(this, 3);
        backClickListener = new ClickHandler(this, 1);
        // Runs after the listeners exist, since the first executeBindings attaches them under the
        // 0x20 bit.
        invalidateAll();
    }

}
