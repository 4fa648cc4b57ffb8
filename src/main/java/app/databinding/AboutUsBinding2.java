/*
 * Binds the about-us screen to an AboutUsVM. The title, subtitle and content ObservableFields of
 * vm.getContactState() fill three labels and set the visibility of two rows, and five views get
 * click listeners that call into the vm. setVm and onFieldChange each set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits and refreshes only the views
 * whose masks overlap them. The registration slots (0 title, 1 subtitle, 2 content) must match the
 * cases in onFieldChange, and the click flags 1 to 5 given to each ClickHandler must match the
 * cases in _internalCallbackOnClick.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldanex.app.R;
import com.peldanex.app.views.aboutus.vm.AboutUsVM;

import callback.ClickHandler;
import model.AboutUsContent;

public class AboutUsBinding2 extends AboutUsBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, so
     * mapBindings still fills bindings[11] and bindings[12] for the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_app_info, 11);
        sViewsWithIds.put(R.id.barrier, 12);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback3;
    @Nullable
    private final android.view.View.OnClickListener callback4;
    @Nullable
    private final android.view.View.OnClickListener callback5;
    @Nullable
    private final android.view.View.OnClickListener callback1;
    @Nullable
    private final android.view.View.OnClickListener callback2;
    // bit 0: title, bit 1: subtitle, bit 2: content, bit 3: vm, bit 4: full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and collects the 13 views the layout addresses, slots 0 to 12, into
     * the array that the private constructor unpacks by index.
     */
    public AboutUsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AboutUsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the number of observable registration slots used in executeBindings,
        // one each for title, subtitle and content.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.Barrier) bindings[12]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        // Clears the marker tags that mapBindings used to locate each bound view.
        this.versionText.setTag(null);
        this.linearOne.setTag(null);
        this.linearTwo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[10];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[7];
        this.subtitleText.setTag(null);
        this.labelB.setTag(null);
        this.labelC.setTag(null);
        this.labelD.setTag(null);
        this.labelE.setTag(null);
        this.labelF.setTag(null);
        setRootTag(root);
        // listeners
        callback3 = new ClickHandler(this, 3);
        // Each ClickHandler carries the number that _internalCallbackOnClick switches on.
        // executeBindings attaches 1 to versionText, 2 to labelD, 3 to labelE, 4 to subtitleText
        // and 5 to titleText.
        callback4 = new ClickHandler(this, 4);
        callback5 = new ClickHandler(this, 5);
        callback1 = new ClickHandler(this, 1);
        callback2 = new ClickHandler(this, 2);
        // Starts with only the full-rebind bit, so the first executeBindings attaches the
        // listeners and reads every field.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for slot 0. fieldId 0 is the library's id for a change to the
     * whole field, the id ObservableField.set reports, so only that id sets the title bit and
     * returns true to request a rebind. Any other id returns false and leaves the flags as they
     * are.
     */
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onChangeTitle, for slot 1 and bit 0x2.
     */
    private boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, for slot 2 and bit 0x4.
     */
    private boolean onChangeContent(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the vm. Returning false for any other id tells the caller the variable
        // does not belong to this layout.
        if (1 == variableId) {
            setVm((com.peldanex.app.views.aboutus.vm.AboutUsVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work, including the initial -1 before
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The full-rebind bit 0x10 is part of every mask tested in
            // executeBindings, so other pending bits would add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so these case numbers must follow
        // the slots used in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.peldanex.app.views.aboutus.vm.AboutUsVM Vm) {
        this.vm = Vm;
        synchronized (this) {
            // Bit 0x8 lies in the title, subtitle and content masks. A new vm therefore rereads
            // all three fields and moves their registrations to the new observables, but it does
            // not reattach the click listeners, because only the full-rebind bit does that.
            mDirtyFlags |= 0x8L;
        }
        // Property id 1 is the same id that setVariable accepts for the vm.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a field change that lands during
        // binding sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AboutUsVM vm = this.vm;
        String vmTitleGet = null;
        String vmSubtitleGet = null;
        String vmContentGet = null;
        int vmTitleVisibility = View.VISIBLE;
        int vmSubtitleVisibility = View.VISIBLE;

        // 0x1f is the union of all five dirty bits. If none is set, the vm is not read at all.
        if ((dirtyFlags & 0x1fL) != 0) {
            AboutUsContent vmContactState = null;
            if (vm != null) {
                // read vm.contactState
                vmContactState = vm.getContactState();
            }

            // Runs for a title change (0x1), a new vm (0x8) or a full rebind (0x10). Example: if
            // only the subtitle changed, the flags are 0x2, so 0x2 & 0x19 is 0 and the title views
            // keep their values.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> title = null;
                if (vmContactState != null) {
                    // read vm.contactState.title
                    title = vmContactState.getTitle();
                }
                // Called even with a null field, so slot 0 always follows whatever title field the
                // current contact state returns, and later title changes reach onChangeTitle.
                updateRegistration(0, title);

                if (title != null) {
                    // read vm.contactState.title.get()
                    vmTitleGet = title.get();
                }
                // isEmpty is true for null as well as for an empty string, so a missing vm,
                // contact state, field or value hides both linearOne and titleText.
                boolean vmTitleIsEmpty = TextUtils.isEmpty(vmTitleGet);
                if (vmTitleIsEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
                // read TextUtils.isEmpty(vm.contactState.title.get()) ? GONE : VISIBLE
                vmTitleVisibility = vmTitleIsEmpty ? View.GONE : View.VISIBLE;
            }
            // Subtitle mask 0x1a is bit 0x2 plus the vm and full-rebind bits. It is handled like
            // the title and drives linearTwo, subtitleText and labelF.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> subtitle = null;
                if (vmContactState != null) {
                    // read vm.contactState.subtitle
                    subtitle = vmContactState.getSubtitle();
                }
                updateRegistration(1, subtitle);

                if (subtitle != null) {
                    // read vm.contactState.subtitle.get()
                    vmSubtitleGet = subtitle.get();
                }
                boolean vmSubtitleIsEmpty = TextUtils.isEmpty(vmSubtitleGet);
                if (vmSubtitleIsEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
                // read TextUtils.isEmpty(vm.contactState.subtitle.get()) ? GONE : VISIBLE
                vmSubtitleVisibility = vmSubtitleIsEmpty ? View.GONE : View.VISIBLE;
            }
            // Content has no visibility rule and only sets labelC's text, so an empty or null
            // value shows an empty label.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> content = null;
                if (vmContactState != null) {
                    // read vm.contactState.content
                    content = vmContactState.getContent();
                }
                updateRegistration(2, content);

                if (content != null) {
                    // read vm.contactState.content.get()
                    vmContentGet = content.get();
                }
            }
        }

        // Listeners are set only on a full rebind. The ClickHandler objects are final and do not
        // hold a vm, since _internalCallbackOnClick reads this.vm at click time, so a new vm needs
        // no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.versionText.setOnClickListener(callback1);
            this.titleText.setOnClickListener(callback5);
            this.subtitleText.setOnClickListener(callback4);
            this.labelD.setOnClickListener(callback2);
            this.labelE.setOnClickListener(callback3);
        }
        // The row and titleText share one visibility value, while the title string itself goes
        // into labelB.
        if ((dirtyFlags & 0x19L) != 0) {
            this.linearOne.setVisibility(vmTitleVisibility);
            this.titleText.setVisibility(vmTitleVisibility);
            TextViewBindingAdapter.setText(this.labelB, vmTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.linearTwo.setVisibility(vmSubtitleVisibility);
            this.subtitleText.setVisibility(vmSubtitleVisibility);
            TextViewBindingAdapter.setText(this.labelF, vmSubtitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.labelC, vmContentGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View sourceView) {
        // flag is the number each ClickHandler was built with. Every case reads this.vm at click
        // time and does nothing while it is null.
        switch (flag) {
            case 1: {
                // versionText: calls finishActivity on the vm.
                com.peldanex.basemodule.BaseViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.finishActivity();
                }
                break;
            }
            // labelD calls showUserAgreement on the vm; labelE, in case 3, calls showUserPrivacy.
            case 2: {
                com.peldanex.app.views.aboutus.vm.AboutUsVM vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.showUserAgreement();
                }
                break;
            }
            case 3: {
                com.peldanex.app.views.aboutus.vm.AboutUsVM vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.showUserPrivacy();
                }
                break;
            }
            // subtitleText: copies the subtitle string as it is at click time through
            // copyToClipboard. It stops silently if the contact state or the subtitle field is
            // null, but a null string held inside the field is still passed on.
            case 4: {
                com.peldanex.app.views.aboutus.vm.AboutUsVM vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                androidx.databinding.ObservableField<java.lang.String> vmContentSubtitle = null;
                // vm.contactState
                model.AboutUsContent vmContactState1 = null;
                // vm.contactState != null
                boolean vmContactStateJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // read vm.contactState
                    vmContactState1 = vm.getContactState();
                    // vm.contactState != null
                    vmContactStateJavaLangObjectNull = (vmContactState1) != (null);


                    if (vmContactStateJavaLangObjectNull) {


                        // read vm.contactState.subtitle
                        vmContentSubtitle = vmContactState1.getSubtitle();

                        if (vmContentSubtitle != null) {
                            vm.copyToClipboard(vmContentSubtitle.get());
                        }
                    }
                }
                break;
            }
            // titleText: follows the same null checks as case 4, copying the title instead.
            case 5: {
                com.peldanex.app.views.aboutus.vm.AboutUsVM vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                androidx.databinding.ObservableField<java.lang.String> vmContentTitle = null;
                // vm.contactState
                model.AboutUsContent vmContactState1 = null;
                // vm.contactState != null
                boolean vmContactStateJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // read vm.contactState
                    vmContactState1 = vm.getContactState();
                    // vm.contactState != null
                    vmContactStateJavaLangObjectNull = (vmContactState1) != (null);


                    if (vmContactStateJavaLangObjectNull) {


                        // read vm.contactState.title
                        vmContentTitle = vmContactState1.getTitle();

                        if (vmContentTitle != null) {
                            vm.copyToClipboard(vmContentTitle.get());
                        }
                    }
                }
                break;
            }
        }
    }
}
