/*
 * Binds a user-info screen to a UserInfoViewsVM. Four observable string fields of the VM's form
 * (username, nickname, user id and VIP date) are shown in custom edit fields, and the VIP field is
 * hidden when its date is empty. Three clicks are routed to VM actions. A field change sets its
 * own bit in mDirtyFlags (1, 2, 4 or 8), a new VM sets 16 and a full refresh sets 32.
 * executeBindings takes and clears the bits and refreshes only the views whose mask overlaps them;
 * click listeners are attached only on full refreshes.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.profile.UserProfileViewModel;
import com.peldanex.app.R;
import com.peldanex.app.views.user.userinfoviews.vm.UserInfoViewsVM;
import com.peldanex.app.widgets.CustomEditTextV2;
import com.makeramen.roundedimageview.RoundedImageView;
import ui.binding2.BindingAdapters;

public class UserInfoBindingImpl extends ActivityUserInfoViewsBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView ivBack;
    @NonNull
    private final CustomEditTextV2 etAccount;
    @NonNull
    private final CustomEditTextV2 etAccountId;
    @NonNull
    private final CustomEditTextV2 etVipExpire;
    @NonNull
    private final TextView tvVipRenew;
    /**
     * The three ClickHandler listeners share one callback and differ only in the source id (3, 1
     * or 2) that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener logoutClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;
    @Nullable
    private final View.OnClickListener vipClickListener;
    /**
     * Bits 1, 2, 4 and 8 follow local fields 0 to 3, 16 marks a new VM and 32 a full refresh.
     */
    private long mDirtyFlags;

    public UserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 10 views into an array, with iv_avatar and tv_logout placed at
        // slots 8 and 9 by id, and hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed; the check uses the same lock that
        // executeBindings uses to clear the bits.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites with 32 alone; every field mask includes 32, so a full refresh re-reads
            // all four fields and also reattaches the click listeners.
            mDirtyFlags = 32L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the VM, is accepted; any other id returns false.
        if (1 == variableId) {
            setVm((UserInfoViewsVM) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private boolean onAccountIdChanged(ObservableField<String> accountId, int fieldId) {
        // Field id 0 is the whole-value change sent when the field is set; any other id returns
        // false so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 0, which executeBindings registers on the form's username field, so bit
     * 1 drives the etAccount refresh.
     */
    private boolean onAccountChanged(ObservableField<String> account, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 1, the nickname; bit 2 drives the editText refresh.
     */
    private boolean onNicknameChanged(ObservableField<String> nickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 3, the VIP date; bit 8 drives both the visibility and text of
     * etVipExpire.
     */
    private boolean onVipExpireChanged(ObservableField<String> vipExpire, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids must match the updateRegistration slots in executeBindings: 0 username, 1
        // nickname, 2 user id, 3 VIP date.
        switch(localFieldId) {
            case 0:
                return this.onAccountChanged((ObservableField)object, fieldId);
            case 1:
                return this.onNicknameChanged((ObservableField)object, fieldId);
            case 2:
                return this.onAccountIdChanged((ObservableField)object, fieldId);
            case 3:
                return this.onVipExpireChanged((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setVm(@Nullable UserInfoViewsVM vm) {
        // Bit 16 is in all four field masks, so a new VM re-reads every field and moves every
        // registration to its form.
        this.vm = vm;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String vipExpire1;
        UserInfoViewsVM vm;
        String nickname1;
        UserProfileViewModel form;
        String username1;
        String userId1;
        int vipVisibility;
        ObservableField<String> nickname2;
        ObservableField<String> username2;
        ObservableField<String> userId2;
        ObservableField<String> vipExpire;
        // Taking and clearing the bits under the lock means changes that arrive mid-pass set fresh
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        vm = this.vm;
        nickname1 = null;
        username1 = null;
        userId1 = null;
        vipExpire1 = null;
        form = null;
        vipVisibility = 0;

        // 63 is the union of every bit that leads to work below. The form is fetched once per pass
        // and may be null, in which case all four values stay null.
        if ((63L & dirtyFlags) != 0L) {
            if (vm != null) {
                form = vm.getForm();
            }
            // 49 is 32 + 16 + 1: a full refresh, a new VM or a username change.
            if ((dirtyFlags & 49L) != 0L) {

                if (form != null) {
                    username2 = form.getUsername();
                } else {
                    username2 = null;
                }

                // Re-registers slot 0 on the current username field, or drops it when null, so
                // only the live form's field can set bit 1.
                this.updateRegistration(0, username2);

                if (username2 != null) {
                    username1 = username2.get();
                }
            }

            // 50 is 32 + 16 + 2. Example: if only the nickname changed, dirtyFlags is 2, so this
            // branch and the nickname refresh run while the 49, 52 and 56 branches are skipped,
            // since none of those masks shares a bit with 2.
            if ((dirtyFlags & 50L) != 0L) {
                if (form != null) {
                    nickname2 = form.getNickname();
                } else {
                    nickname2 = null;
                }

                this.updateRegistration(1, nickname2);

                if (nickname2 != null) {
                    nickname1 = nickname2.get();
                }
            }

            // 52 is 32 + 16 + 4: a full refresh, a new VM or a user id change.
            if ((dirtyFlags & 52L) != 0L) {
                if (form != null) {
                    userId2 = form.getUserId();
                } else {
                    userId2 = null;
                }

                this.updateRegistration(2, userId2);

                if (userId2 != null) {
                    userId1 = userId2.get();
                }
            }

            // 56 is 32 + 16 + 8: a full refresh, a new VM or a VIP date change.
            if ((dirtyFlags & 56L) != 0L) {
                if (form != null) {
                    vipExpire = form.getVipDate();
                } else {
                    vipExpire = null;
                }

                this.updateRegistration(3, vipExpire);

                if (vipExpire != null) {
                    vipExpire1 = vipExpire.get();
                }

                boolean vipExpireIsEmpty = TextUtils.isEmpty(vipExpire1);
                if ((dirtyFlags & 56L) != 0L) {
                    if (vipExpireIsEmpty) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                // Example: a null or empty date gives View.GONE and hides the field; any non-empty
                // text such as "x" gives View.VISIBLE.
                vipVisibility = vipExpireIsEmpty ? View.GONE : View.VISIBLE;
            }
        }

        if ((dirtyFlags & 50L) != 0L) {
            // Only the nickname field gets a non-empty fourth argument and true; the other three
            // get an empty string and false.
            BindingAdapters.bindCustomEditText(this.editText, "昵称", nickname1, "请输入", true);
        }

        // Bit 32 comes only from invalidateAll, so listeners are attached on the constructor's
        // first pass and on later full refreshes, never on data changes.
        if ((dirtyFlags & 32L) != 0L) {
            this.ivBack.setOnClickListener(this.backClickListener);
            this.tvVipRenew.setOnClickListener(this.vipClickListener);
            this.nameView.setOnClickListener(this.logoutClickListener);
        }

        if ((dirtyFlags & 49L) != 0L) {
            BindingAdapters.bindCustomEditText(this.etAccount, "账号", username1, "", false);
        }

        if ((dirtyFlags & 52L) != 0L) {
            BindingAdapters.bindCustomEditText(this.etAccountId, "账户ID", userId1, "", false);
        }

        if ((dirtyFlags & 56L) != 0L) {
            // Visibility and text are refreshed together, so a field hidden for an empty date
            // still receives that empty value.
            this.etVipExpire.setVisibility(vipVisibility);
            BindingAdapters.bindCustomEditText(this.etVipExpire, "VIP有效期", vipExpire1, "", false);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        UserInfoViewsVM vm;
        // Source ids come from the ClickHandler instances built in the constructor. 1 goes to
        // finishActivity, 2 to openVip and 3 to openLogoutCancellation. Any other id, or a null
        // VM, does nothing.
        switch(sourceId) {
            case 1:
                vm = this.vm;
                boolean vmIsNotNull = vm != null;
                if (vmIsNotNull) {
                    vm.finishActivity();
                }
                break;
            case 2:
                vm = this.vm;
                if (vm != null) {
                    vm.openVip();
                }
                break;
            case 3:
                vm = this.vm;
                if (vm != null) {
                    vm.openLogoutCancellation();
                }

                break;
        }

    }

    private UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four registration slots; the cast array slots
        // fill the base class's view fields in the order its constructor takes them.
        super(bindingComponent, root, 4, (CustomEditTextV2)bindings[2], (RoundedImageView)bindings[8], (TextView)bindings[7], (TextView)bindings[9]);
        // Every bit is set here, but invalidateAll at the end of this constructor replaces the
        // value with 32.
        this.mDirtyFlags = -1L;
        // Clearing the layout tags keeps them from being matched as binding tags again, and
        // setRootTag stores this binding on the root view.
        this.editText.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.ivBack = (ImageView)bindings[1];
        this.ivBack.setTag((Object)null);
        this.etAccount = (CustomEditTextV2)bindings[3];
        this.etAccount.setTag((Object)null);
        this.etAccountId = (CustomEditTextV2)bindings[4];
        this.etAccountId.setTag((Object)null);
        this.etVipExpire = (CustomEditTextV2)bindings[5];
        this.etVipExpire.setTag((Object)null);
        this.tvVipRenew = (TextView)bindings[6];
        this.tvVipRenew.setTag((Object)null);
        this.nameView.setTag((Object)null);
        this.setRootTag(root);
        this.logoutClickListener = new ClickHandler(this, 3);
        this.backClickListener = new ClickHandler(this, 1);
        this.vipClickListener = new ClickHandler(this, 2);
        // Schedules the first pass with bit 32, which sets every field and attaches the listeners.
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these two views are found by id; the other eight are located through the binding
        // tags in the layout.
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.tv_logout, 9);
    }
}
