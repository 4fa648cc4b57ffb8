/*
 * Binds a LoginVM to the login screen, two-way for the phone and password inputs and one-way for
 * two drawables and a text. State lives in mDirtyFlags. Bits 0x1 to 0x10 mark changes in the five
 * observed form fields (slots 0 to 4), 0x20 marks a new view model and 0x40 a full invalidate.
 * executeBindings copies and clears these bits, re-reads only the fields whose mask is hit,
 * re-registers observation, and writes them into the views. Text watchers send typed text back
 * into the form. Six ClickHandler callbacks route taps to LoginVM methods through
 * _internalCallbackOnClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.login.LoginViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.peldanex.app.views.login.vm.LoginVM;

public class LoginBindingImpl extends ActivityLoginBinding implements ClickHandler.Listener {

    /**
     * Passed to mapBindings as the included-layouts table; it is null, so no included layouts are
     * expanded.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts dirtyFlags2;

    /**
     * Null, so mapBindings maps no extra views by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        dirtyFlags2 = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The layout at slot 5, which receives the click that toggles the agreement.
     */
    @NonNull
    private final ConstraintLayout formLayout;
    /**
     * The six click callbacks are built in the constructor with source ids 1 to 6. They are
     * attached to views only during a pass where bit 0x40 is set.
     */
    @Nullable
    private final View.OnClickListener clickCallback5;

    @Nullable
    private final View.OnClickListener clickCallback3;

    @Nullable
    private final View.OnClickListener clickCallback2;

    @Nullable
    private final View.OnClickListener clickCallback6;

    @Nullable
    private final View.OnClickListener clickCallback4;

    @Nullable
    private final View.OnClickListener clickCallback1;

    // listeners
    private InverseBindingListener accountChangeListener = new InverseBindingListener(){
        // Runs after phoneEdit's text changes. The chain viewModel, getLoginForm(),
        // getInputPhone() is checked for null at each step, and a null anywhere drops the edit.
        // When the set happens, the observed phone field reports a change, which sets bit 0x4
        // through onChangeVmPhone.
        @Override
        public void onChange() {
            // Writes the text of phoneEdit back into the form's phone field
            String account = TextViewBindingAdapter.getTextString(phoneEdit);
            // localize variables for thread safety
            // form phone field
            ObservableField<String> formModelPhone = null;
            // viewModel
            com.peldanex.app.views.login.vm.LoginVM viewModel = LoginBindingImpl.this.viewModel;
            // formModel
            LoginViewModel formModel = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                formModel = viewModel.getLoginForm();

                viewModelJavaLangObjectNull = (formModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    formModelPhone = formModel.getInputPhone();

                    if ((formModelPhone) != (null)) {
                        formModelPhone.set(account);
                    }
                }
            }
        }
    };
    private InverseBindingListener passwordChangeListener = new InverseBindingListener(){
        // Follows the same chain as the phone listener, but the typed text is stored in the field
        // returned by getCheckIcon(). executeBindings reads that same field for passwordEdit and
        // observes it as slot 4.
        @Override
        public void onChange() {
            // Writes the text of passwordEdit back into the form's password field
            String password = TextViewBindingAdapter.getTextString(passwordEdit);
            // localize variables for thread safety
            // form password field
            ObservableField<String> formModelPassword = null;
            // viewModel
            com.peldanex.app.views.login.vm.LoginVM viewModel = LoginBindingImpl.this.viewModel;
            // formModel
            LoginViewModel formModel = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                formModel = viewModel.getLoginForm();

                viewModelJavaLangObjectNull = (formModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    formModelPassword = formModel.getCheckIcon();

                    if ((formModelPassword) != (null)) {
                        formModelPassword.set(password);
                    }
                }
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = -1L;
    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root plus nine tagged views, at indexes 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, dirtyFlags2, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 reserves the observer slots 0 to 4 used by updateRegistration. Slots
        // 1, 2, 6, 4, 3, 7, 8 and 9 are passed in the parent constructor's order: phone, password,
        // login button, register, forgot, agreement, title and divider.
        super(bindingComponent, root, 5
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (View) bindings[9]
                );
        // Clears the layout tags that mapBindings used to locate these views.
        this.phoneEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.formLayout = (ConstraintLayout) bindings[5];
        this.formLayout.setTag(null);
        this.loginButton.setTag(null);
        this.registerText.setTag(null);
        this.forgotText.setTag(null);
        this.agreementText.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
         this.clickCallback5 = new ClickHandler(this, 5);
         this.clickCallback3 = new ClickHandler(this, 3);
         this.clickCallback2 = new ClickHandler(this, 2);
         this.clickCallback6 = new ClickHandler(this, 6);
         this.clickCallback4 = new ClickHandler(this, 4);
         this.clickCallback1 = new ClickHandler(this, 1);
        // Called after the callbacks are created, because the first pass attaches them and would
        // otherwise attach nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x40 is set, but every mask in executeBindings includes 0x40. A full
            // invalidate therefore re-reads all five fields and is the only case that reinstalls
            // the text watchers and click listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; any other id returns false so the caller knows the
        // value was ignored.
        if (1 == variableId) {
            setViewModel((com.peldanex.app.views.login.vm.LoginVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.peldanex.app.views.login.vm.LoginVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of the masks 0x61, 0x62, 0x64, 0x68 and 0x70, so a new view model
            // makes the next pass re-read all five fields. It lacks 0x40, so listeners are not
            // reattached; they read this.viewModel at the moment they fire.
            mDirtyFlags |= 0x20L;
        }
        // Notifies with id 1, the same id that setVariable uses for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot given to updateRegistration in executeBindings: 0 button
        // background, 1 code button text, 2 input phone, 3 agreement icon, 4 check icon.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIcon((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeVmLabel((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmPhone((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmBackground((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeVmPassword((ObservableField<java.lang.String>) object, fieldId);
            default :
                return false;
        }
    }
    private boolean onChangeVmIcon(ObservableField<Drawable> ViewModelIcon, int fieldId) {
        // Only a fieldId of 0, meaning the whole ObservableField changed, sets bit 0x1. Returning
        // true lets ViewDataBinding schedule a rebind; any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLabel(ObservableField<String> ViewModelLabel, int fieldId) {
        // Same rule for slot 1, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        // Same rule for slot 2, setting bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBackground(ObservableField<Drawable> ViewModelBackground, int fieldId) {
        // Same rule for slot 3, setting bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        // Same rule for slot 4, setting bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldanex.app.views.login.vm.LoginVM viewModel = LoginBindingImpl.this.viewModel;
        LoginViewModel formModel = null;
        ObservableField<Drawable> formIcon = null;
        ObservableField<String> formLabel = null;
        ObservableField<String> formPhone = null;
        ObservableField<Drawable> formBackground = null;
        ObservableField<String> formPassword = null;
        android.graphics.drawable.Drawable formIconGet = null;
        java.lang.String formLabelGet = null;
        java.lang.String formPhoneGet = null;
        android.graphics.drawable.Drawable formBackgroundGet = null;
        java.lang.String formPasswordGet = null;

        // 0x7f covers all seven bits; when none is set, nothing is read and every view block below
        // is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


                // read vm.loginForm
                formModel = (viewModel != null) ? viewModel.getLoginForm() : null;

            // 0x61 is invalidate 0x40 plus view model 0x20 plus this field's 0x1. For example, if
            // only the button-background field changes, dirtyFlags is 0x1, and only this read and
            // the registerText background update run.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read form.icon
                    formIcon = (formModel != null) ? formModel.getButtonBackground() : null;
                    // Re-registering slot 0 moves observation to the current field object and
                    // releases the previous one; passing null stops observing.
                    updateRegistration(0, formIcon);

                    // read form.icon.get()
                    formIconGet = (formIcon != null) ? formIcon.get() : null;
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read form.label
                    formLabel = (formModel != null) ? formModel.getCodeButtonText() : null;
                    // Slot 1 now tracks the field behind getCodeButtonText(), whose value goes to
                    // forgotText.
                    updateRegistration(1, formLabel);

                    // read form.label.get()
                    formLabelGet = (formLabel != null) ? formLabel.get() : null;
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read form.phone
                    formPhone = (formModel != null) ? formModel.getInputPhone() : null;
                    // Slot 2 tracks the phone field, the same one the phone text watcher writes
                    // into.
                    updateRegistration(2, formPhone);

                    // read form.phone.get()
                    formPhoneGet = (formPhone != null) ? formPhone.get() : null;
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read form.background
                    formBackground = (formModel != null) ? formModel.getAgreementIcon() : null;
                    // Slot 3 tracks the field behind getAgreementIcon(), whose value becomes
                    // loginButton's start drawable.
                    updateRegistration(3, formBackground);

                    // read form.background.get()
                    formBackgroundGet = (formBackground != null) ? formBackground.get() : null;
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read form.password
                    formPassword = (formModel != null) ? formModel.getCheckIcon() : null;
                    // Slot 4 tracks the field behind getCheckIcon(), which passwordEdit shows and
                    // the password watcher writes into.
                    updateRegistration(4, formPassword);

                    // read form.password.get()
                    formPasswordGet = (formPassword != null) ? formPassword.get() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // Writes the phone value into phoneEdit only when the phone field, the view model or a
            // full invalidate is dirty.
            TextViewBindingAdapter.setText(this.phoneEdit, formPhoneGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Watchers and click listeners are installed only on a full invalidate, which in
            // practice is the first pass after construction.
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, accountChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordChangeListener);
            this.formLayout.setOnClickListener(clickCallback3);
            this.registerText.setOnClickListener(clickCallback2);
            this.forgotText.setOnClickListener(clickCallback1);
            this.agreementText.setOnClickListener(clickCallback4);
            this.titleText.setOnClickListener(clickCallback5);
            this.divider.setOnClickListener(clickCallback6);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Writes the password value into passwordEdit only when slot 4, the view model or a
            // full invalidate is dirty.
            TextViewBindingAdapter.setText(this.passwordEdit, formPasswordGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The drawable from getAgreementIcon() becomes the start drawable of loginButton.
            TextViewBindingAdapter.setDrawableStart(this.loginButton, formBackgroundGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The drawable from getButtonBackground() becomes the background of registerText.
            ViewBindingAdapter.setBackground(this.registerText, formIconGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The text from getCodeButtonText() is shown in forgotText.
            TextViewBindingAdapter.setText(this.forgotText, formLabelGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.peldanex.app.views.login.vm.LoginVM viewModel = LoginBindingImpl.this.viewModel;



        // Source ids map to these taps: 1 forgotText to sendSmsCode, 2 registerText to login, 3
        // formLayout to toggleAgreement, 4 agreementText to showUserAgreement, 5 titleText to
        // showUserPrivacy, 6 divider to navigateToHome. With a null view model, a tap does
        // nothing.
        switch(sourceId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.sendSmsCode();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.login();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleAgreement();
                }
                break;
            }
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showUserAgreement();
                }
                break;
            }
            case 5: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showUserPrivacy();
                }
                break;
            }
            case 6: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.navigateToHome();
                }
                break;
            }
        }
    }
}
