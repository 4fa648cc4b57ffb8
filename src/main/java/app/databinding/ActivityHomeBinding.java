/*
 * Binds the home layout, which embeds an included navigation layout, to a HomeActivityVM and hands
 * that view model down to the navigation binding. Setters and change callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, pushes the view model into the nested binding when needed, and then runs the nested
 * binding's own pending work. Invalidation and the lifecycle owner are forwarded to the nested
 * binding as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.peldanex.app.R;
import com.peldanex.app.views.home.vm.HomeActivityVM;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityHomeBinding extends HomeActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout homeRoot;

  @NonNull
  private final ConstraintLayout homeContentRoot;

  public ActivityHomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six is the number of slots mapBindings fills: the include lands in slot 2 inside the
    // container at slot 1, and slots 3 to 5 come from the ids in the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields; onFieldChange handles only local field 0.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[5]
        , (DrawerLayout) bindings[3]
        , (HomeNavigationBinding) bindings[2]
        , (ViewPager2) bindings[4]
        );
    setContainedBinding(this.navigationLayout);
    this.homeRoot = (ConstraintLayout) bindings[0];
    this.homeRoot.setTag(null);
    this.homeContentRoot = (ConstraintLayout) bindings[1];
    this.homeContentRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Bits: 0x1 navigation local field changed, 0x2 view model replaced, 0x4 full invalidation; the
   * all-ones start value is replaced by invalidateAll at the end of the constructor.
   */
  private long dirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    // A full refresh also redraws the navigation views, because the nested binding is invalidated
    // too.
    navigationLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding counts as pending here, since executeBindings is what
    // runs it.
    if (navigationLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((HomeActivityVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HomeActivityVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeNavigationVM((HomeNavigationBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNavigationVM(HomeNavigationBinding NavigationVM, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HomeActivityVM viewModel = this.mViewModel;

    // 0x6 covers the view-model bit and the invalidation bit, so setVm runs after setViewModel or
    // invalidateAll; flags of only 0x1 give 0x1 & 0x6 = 0 and skip it.
    if ((dirtyFlags & 0x6L) != 0) {

      this.navigationLayout.setVm(viewModel);
    }
    // Runs on every pass, whatever the flags, so the nested binding applies its own changes after
    // it has received the view model.
    executeBindingsOn(navigationLayout);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.navigationLayout.setLifecycleOwner(lifecycleOwner);
  }

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, new String[] {"include_home_navigation_layout"}, new int[] {2}, new int[] {R.layout.include_home_navigation_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dl_home, 3);
    sViewsWithIds.put(R.id.view_pager_2, 4);
    sViewsWithIds.put(R.id.cl_home_drawer, 5);
  }
}
