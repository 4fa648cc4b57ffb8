/*
 * Binds a CourseSection's item list into the recycler view, which is itself the layout root. Three
 * dirty bits drive it: 0x1 when the observed list field changes, 0x2 when a view model is set and
 * 0x4 on invalidateAll. Any of them, under mask 0x7, makes executeBindings re-read getItems(),
 * re-register slot 0 and hand the current list to ListBindingAdapters.setItems. The registration
 * made in each pass is what routes later list changes into onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import recycler.ListBindingAdapters;
import app.item.ItemState;
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;

import java.util.List;

public class ScoreListBindingImpl extends ItemFirstLevelSingleRecyclerviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // dirty flag
  private  long mDirtyFlags = -1L;
  public ScoreListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, because the recycler view at index 0 is the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ScoreListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the single observer slot used for the list field.
    super(bindingComponent, root, 1
        , (HTDataBindingRecyclerView) bindings[0]
        );
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 falls inside mask 0x7, so the next pass reads and pushes the list.
      mDirtyFlags = 4L;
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
    // Id 1 is the only variable accepted; any other id returns false.
    if (1 == variableId) {
      setViewModel((com.peldanex.app.views.home.scorepage.firstlevel.vm.CourseSection) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.peldanex.app.views.home.scorepage.firstlevel.vm.CourseSection ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 makes the next pass read getItems() from the new model and move observation to its
      // field.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the list field registered in executeBindings; any other slot is ignored.
      case 0 :
        return onChangeVmList((ObservableField<List<ItemState>>) object, fieldId);
      default :
        return false;
    }
  }
  private boolean onChangeVmList(ObservableField<List<ItemState>> ViewModelList, int fieldId) {
    // Only a whole-field change (fieldId 0) sets bit 0x1 and returns true so a rebind is
    // scheduled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }


  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps changes that arrive mid-pass for the following
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.peldanex.app.views.home.scorepage.firstlevel.vm.CourseSection viewModel = this.viewModel;
    ObservableField<List<ItemState>> viewModelList = null;
    java.util.List<ItemState> viewModelListGet = null;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read vm.list
          viewModelList = viewModel.getItems();
        }
        // Registration runs even when viewModelList is null, so switching to null, or to a model
        // without a list field, stops observing the previous field.
        updateRegistration(0, viewModelList);

        if (viewModelList != null) {
          // read vm.list.get()
          viewModelListGet = viewModelList.get();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // setItems receives null when the view model, its list field or the list inside it is null.
      // For example, setViewModel(section) sets flag 0x2; the pass then reads section.getItems(),
      // registers it as slot 0 and passes its current list to recyclerView.
      ListBindingAdapters.setItems(this.recyclerView, viewModelListGet);
    }
  }
}
