/*
 * Keeps two HTDataBindingRecyclerView lists filled from a CourseRow's two observable item lists,
 * passing each list to ListBindingAdapters.setItems. Local field 0 tracks the rightItems
 * observable and local field 1 tracks the leftItems observable. Their change callbacks,
 * setViewModel and invalidateAll only set dirtyFlags bits and request a rebind. executeBindings
 * then takes and clears the bits under the lock and refreshes only the recycler whose bits are
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import recycler.ListBindingAdapters;

/**
 * Binds a CourseRow to two recyclers. rightItems feeds firstRecyclerView and leftItems feeds
 * secondRecyclerView.
 */
public class ItemScoreListBinding extends FirstLevelDoubleRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;

    public ItemScoreListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the number of slots mapBindings fills, with the root at 0 and the recyclers at
        // 1 and 2; no includes or id lookups are needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemScoreListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, one per item list.
        super(bindingComponent, root, 2
            , (HTDataBindingRecyclerView) bindings[2]
            , (HTDataBindingRecyclerView) bindings[1]
            );
        this.firstRecyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 right list observable changed, 0x2 left list observable changed, 0x4 view model
     * replaced, 0x8 full invalidation; the all-ones start is replaced by invalidateAll in the
     * constructor.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and the cast assumes the value is a CourseRow or null.
        if (1 == variableId) {
            setViewModel((com.peldanex.app.views.home.scorepage.firstlevel.vm.CourseRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.peldanex.app.views.home.scorepage.firstlevel.vm.CourseRow ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // In executeBindings, local field 0 is registered with the rightItems observable
                // and local field 1 with leftItems.
                return onChangeFirstLevelList((androidx.databinding.ObservableField<java.util.List<app.item.ItemState>>) object, fieldId);
            case 1 :
                return onChangeSecondLevelList((androidx.databinding.ObservableField<java.util.List<app.item.ItemState>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstLevelList(androidx.databinding.ObservableField<java.util.List<app.item.ItemState>> FirstLevelList, int fieldId) {
        // Only fieldId 0, sent when the observable's value is set, marks the list dirty; other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondLevelList(androidx.databinding.ObservableField<java.util.List<app.item.ItemState>> SecondLevelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step, so changes that arrive during this
            // pass set new bits for the next rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldanex.app.views.home.scorepage.firstlevel.vm.CourseRow viewModel = this.mViewModel;
        java.util.List<app.item.ItemState> viewModelRightItems = null;
        java.util.List<app.item.ItemState> viewModelLeftItems = null;
        androidx.databinding.ObservableField<java.util.List<app.item.ItemState>> viewModelRightItemsGetValue = null;
        androidx.databinding.ObservableField<java.util.List<app.item.ItemState>> viewModelLeftItemsGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1: the right list is re-read on invalidation, on a new row or
            // on a right-list change, while a left-only change gives 0x2 & 0xd = 0 and skips it.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightItems
                        viewModelRightItemsGetValue = viewModel.getRightItems();
                    }
                    // Points local field 0 at the current rightItems observable, so replacing the
                    // row also moves the subscription.
                    updateRegistration(0, viewModelRightItemsGetValue);

                if (viewModelRightItemsGetValue != null) {
                    // read viewModel.rightItems.get()
                    viewModelRightItems = viewModelRightItemsGetValue.get();
                }
            }
            // 0xe is 0x8 | 0x4 | 0x2, the left-list counterpart; a right-only change gives 0x1 &
            // 0xe = 0 and skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftItems
                        viewModelLeftItemsGetValue = viewModel.getLeftItems();
                    }
                    updateRegistration(1, viewModelLeftItemsGetValue);

                if (viewModelLeftItemsGetValue != null) {
                    // read viewModel.leftItems.get()
                    viewModelLeftItems = viewModelLeftItemsGetValue.get();
                }
            }
        }
        // Same mask as the read, so setItems runs only with a freshly read list, which is null
        // when the row or its observable is null.
        if ((dirtyFlags & 0xdL) != 0) {

            ListBindingAdapters.setItems(this.firstRecyclerView, viewModelRightItems);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ListBindingAdapters.setItems(this.secondRecyclerView, viewModelLeftItems);
        }
    }
}
