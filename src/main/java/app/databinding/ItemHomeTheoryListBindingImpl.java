/*
 * Binds one group row: the group's observable name goes to the subtitle text and its observable
 * video list to the nested recycler view. Four dirty bits track the name field (0x1), the videos
 * field (0x2), a new group via setVm (0x4) and a full rebind (0x8); executeBindings uses two masks
 * so each observable refreshes only its own view. Observer slot 0 watches the name field and slot
 * 1 the videos field, and onFieldChange maps their notifications back to bits 0x1 and 0x2.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemHomeTheoryListBindingImpl extends ItemHomeTheoryRecyclerviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view at index 3 has no binding expression, so it is found by id rather than by tag.
        sViewsWithIds.put(com.peldanex.app.R.id.iv_more, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;


    
    public ItemHomeTheoryListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 subtitle text, 2 recycler view, 3 the id-mapped text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHomeTheoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, one for each observed field of the group.
        super(bindingComponent, root, 2
            , (com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            setVm((com.peldanex.app.views.home.theorypage.vm.VideoGroupItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.peldanex.app.views.home.theorypage.vm.VideoGroupItem Vm) {
        this.vm = Vm;
        synchronized(this) {
            // 0x4 is in both masks used by executeBindings, so a new group refreshes both the
            // subtitle and the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVideos((androidx.databinding.ObservableField<java.util.List<ui.viewmodel.HomeVideoViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(androidx.databinding.ObservableField<java.lang.String> Name, int fieldId) {
        // Only whole-field notifications (id 0) mark the name dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideos(androidx.databinding.ObservableField<java.util.List<ui.viewmodel.HomeVideoViewModel>> Videos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nameGet = null;
        com.peldanex.app.views.home.theorypage.vm.VideoGroupItem vm = this.vm;
        java.util.List<ui.viewmodel.HomeVideoViewModel> videosGet = null;
        androidx.databinding.ObservableField<java.util.List<ui.viewmodel.HomeVideoViewModel>> vmVideos = null;
        androidx.databinding.ObservableField<java.lang.String> vmName = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1|0x4|0x8: the name path runs on a name change, a new group or a full
            // rebind, but not when only the videos changed.
            if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    // read vm.name
                    vmName = vm.getNameLiveData();
                }
                // Moves slot 0 onto the current name field; a null group clears the slot and
                // leaves nameGet null.
                updateRegistration(0, vmName);
                if(vmName != null) {
                    // read vm.name.get()
                    nameGet = vmName.get();
                }
            }
            // 0xe is 0x2|0x4|0x8. Example: if only the videos field fires, dirtyFlags is 0x2, so
            // 0x2 & 0xd is 0 and the subtitle is left alone while the list is refreshed.
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.videos
                    vmVideos = vm.getVideosLiveData();
                }
                updateRegistration(1, vmVideos);
                if(vmVideos != null) {
                    // read vm.videos.get()
                    videosGet = vmVideos.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Passes the list as read, which is null when the group or its videos field is null.
            recycler.ListBindingAdapters.setItems(this.recyclerView, videosGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, nameGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.name
        flag 1 (0x2L): vm.videos
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
