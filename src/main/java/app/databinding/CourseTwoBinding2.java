/*
 * Binds a CourseTwoVM onto a header layout: the header icon from getIcon becomes rootLayout's
 * background, the header title becomes titleText's text, and coverImage gets a ClickHandler whose
 * callback, _internalCallbackOnClick, calls finishActivity on the model. The setter and the
 * observable-field callbacks only set bits in mDirtyFlags under the object lock and ask for a
 * rebind. executeBindings later takes and clears those bits and updates just the views they cover.
 * Bit 0x1 marks the icon field, 0x2 the title field, 0x4 a new model and 0x8 the full first bind
 * from invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import callback.ClickHandler;
import com.peldanex.app.R;
import com.peldanex.app.views.home.scorepage.secondlevel.vm.CourseTwoVM;
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;
import ui2.ViewStateHolder;

public class CourseTwoBinding2 extends CourseTwoBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag: the recycler view goes to slot 3 and the title
     * divider to slot 4 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.v_divider_title, 4);
    }

    @Nullable
    private final View.OnClickListener mCallback0;
    // Dirty Flag
    private long mDirtyFlags = -1L;

    public CourseTwoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CourseTwoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 (header icon) and 1 (header title), used by the same
        // numbers in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (HTDataBindingRecyclerView) bindings[3]
                , (TextView) bindings[2]
                , (View) bindings[4]
        );
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new ClickHandler(this, 1);
        // With only 0x8 set, the masks 0xf, 0xd and 0xe in executeBindings all match, so the first
        // pass sets the click listener, background and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; other ids return false and change nothing, and a
        // non-CourseTwoVM value makes the cast throw.
        if (1 == variableId) {
            setCourseTwoVM((CourseTwoVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCourseTwoVM(@Nullable com.peldanex.app.views.home.scorepage.secondlevel.vm.CourseTwoVM CourseTwoVM) {
        this.courseTwoVM = CourseTwoVM;
        synchronized (this) {
            // 0x4 makes the next executeBindings re-read header and both of its fields;
            // notifyPropertyChanged then tells this binding's own observers about variable 1.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local id 0 is the icon field and 1 the title field, as registered in
                // executeBindings; a true result makes ViewDataBinding schedule a rebind.
                return onChangeCourseTwoVMHeaderImage((ObservableField<Drawable>) object, fieldId);
            }
            case 1: {
                return onChangeCourseTwoVMHeaderTitle((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeCourseTwoVMHeaderImage(ObservableField<Drawable> CourseTwoVMHeaderImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCourseTwoVMHeaderTitle(ObservableField<String> CourseTwoVMHeaderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing under the lock keeps flags set by another thread during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String courseTwoVMHeaderTitleGet = null;
        Drawable courseTwoVMHeaderImageGet = null;
        CourseTwoVM courseTwoVM = this.courseTwoVM;

        // A null model or header leaves both values null, which then clear the background and
        // title text.
        if ((dirtyFlags & 0xfL) != 0) {
            // read courseTwoVM.header
            ViewStateHolder courseTwoVMHeader1 = null;
            if (courseTwoVM != null) {
                courseTwoVMHeader1 = courseTwoVM.getHeader();
            }

            // 0xd is 0x1, 0x4 or 0x8: for flags 0x2, a title-only change, this block is skipped
            // and the icon stays as it was.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<Drawable> courseTwoVMHeaderImage2 = null;
                if (courseTwoVMHeader1 != null) {
                    // read courseTwoVM.header.image
                    courseTwoVMHeaderImage2 = courseTwoVMHeader1.getIcon();
                }
                // Moves observable slot 0 onto the current icon field, or clears it for null, so
                // only the field now shown reports changes.
                updateRegistration(0, courseTwoVMHeaderImage2);

                if (courseTwoVMHeaderImage2 != null) {
                    // read courseTwoVM.header.image.get()
                    courseTwoVMHeaderImageGet = courseTwoVMHeaderImage2.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> courseTwoVMHeaderTitle = null;
                if (courseTwoVMHeader1 != null) {
                    // read courseTwoVM.header.title
                    courseTwoVMHeaderTitle = courseTwoVMHeader1.getTitle();
                }
                updateRegistration(1, courseTwoVMHeaderTitle);

                if (courseTwoVMHeaderTitle != null) {
                    // read courseTwoVM.header.title.get()
                    courseTwoVMHeaderTitleGet = courseTwoVMHeaderTitle.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // mCallback0 never changes, so the listener is set only on a full bind.
            this.coverImage.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, courseTwoVMHeaderImageGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, courseTwoVMHeaderTitleGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        CourseTwoVM courseTwoVM = this.courseTwoVM;
        boolean courseTwoVMJavaLangObjectNull = false;

        courseTwoVMJavaLangObjectNull = (courseTwoVM) != (null);
        // A click with no model set does nothing; sourceId is not checked, as mCallback0 is the
        // only callback created here.
        if (courseTwoVMJavaLangObjectNull) {
            courseTwoVM.finishActivity();
        }
    }
}
