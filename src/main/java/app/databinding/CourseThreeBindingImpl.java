/*
 * Binds a course header screen to its view model: the header's observable icon becomes the root
 * layout's background, its observable title fills the text view, and a tap on the image view calls
 * the view model's finishActivity. Field-change callbacks, setViewModel and invalidateAll each set
 * a bit in mDirtyFlags and ask for a rebind. executeBindings then clears that word and refreshes
 * only the views whose bits were set. The click listener is built once in the constructor and is
 * attached only on a full invalidate.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.courseitem.CardBindings;
import callback.ClickHandler;

import com.peldanex.app.R;
import com.peldanex.app.views.home.scorepage.thirdlevel.vm.CourseThreeVM;
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView;

public class CourseThreeBindingImpl extends CourseThreeBinding implements ClickHandler.Listener {

  @androidx.annotation.Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;

@androidx.annotation.Nullable
private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // These views have IDs but no binding expression, so mapBindings puts them in slots 3 and 4 of
    // its five-slot array, after the root, image and text views in slots 0 to 2.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.recyclerview, 3);
    sViewsWithIds.put(R.id.v_divider_title, 4);
  }

  public CourseThreeBindingImpl(@Nullable DataBindingComponent $localBuilder, @NonNull View $localView) {
    this($localBuilder, $localView, ViewDataBinding.mapBindings($localBuilder, $localView, 5, sIncludes, sViewsWithIds));
  }

  private CourseThreeBindingImpl(DataBindingComponent $localBuilder, View $localView,
      Object[] $localObjects) {
    // 2 is the number of observable slots: slot 0 holds the header icon and slot 1 the header
    // title, the same ids used with updateRegistration in executeBindings.
    super($localBuilder, $localView, 2
        , (ImageView) $localObjects[1]
        , (ConstraintLayout) $localObjects[0]
        , (HTDataBindingRecyclerView) $localObjects[3]
        , (TextView) $localObjects[2]
        , (View) $localObjects[4]
        );
    this.imageView.setTag(null);
    this.rootLayout.setTag(null);
    this.textView.setTag(null);
    setRootTag($localView);
    // The listener is created before invalidateAll, so the first executeBindings has a listener to
    // attach; it receives this binding and source id 1.
    clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  // bit flags of the bindings that still have to be evaluated
  private long mDirtyFlags = -1L;
  @androidx.annotation.Nullable 
  private final android.view.View.OnClickListener clickListener;
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x8 alone is enough, because every mask tested in executeBindings (0xf, 0xd, 0xe and
      // 0x8) includes it, so all views are refreshed and the listener is attached.
      mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDrawable((ObservableField<Drawable>) observable, fieldId);
      case 1 :
        return onChangeTitle((ObservableField<String>) observable, fieldId);
    }
    return false;
  }
  private boolean onChangeDrawable(ObservableField<Drawable> drawable, int fieldId) {
    // Only property id 0 counts as a change; returning true lets the base class schedule a rebind,
    // and bit 0x1 limits that rebind to the background.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((CourseThreeVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CourseThreeVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x4 is in both the 0xd and 0xe masks, so a new view model re-reads the icon and the
      // title but does not reattach the listener.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives while views are
      // being set marks a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String titleGet = null;
    CardBindings viewModelGetHeader = null;
    android.graphics.drawable.Drawable drawableName = null;
    com.peldanex.app.views.home.scorepage.thirdlevel.vm.CourseThreeVM viewModel = this.mViewModel;
    androidx.databinding.ObservableField<java.lang.String> viewModelGetHeaderTitle = null;
    androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelGetHeaderIcon = null;

    if ((dirtyFlags & 0xfL) != 0) {



        // A null view model leaves the header, icon and title null, which clears the background
        // and sets the text to null.
        if (viewModel != null) {
          viewModelGetHeader = viewModel.getHeader();
        }
        // Example: a title change alone gives flags 0x2. 0x2 & 0xd is 0, so the icon is neither
        // re-read nor re-applied, while 0x2 & 0xe is non-zero, so the text is refreshed.
        if ((dirtyFlags & 0xdL) != 0) {
          if (viewModelGetHeader != null) {
            viewModelGetHeaderIcon = viewModelGetHeader.getIcon();
          }
        }
        if ((dirtyFlags & 0xeL) != 0) {
          if (viewModelGetHeader != null) {
            viewModelGetHeaderTitle = viewModelGetHeader.getTitle();
          }
        }

        if ((dirtyFlags & 0xdL) != 0) {
          // Moves slot 0's listener to the current icon observable, or drops it when that
          // observable is null, so later icon changes reach onChangeDrawable.
          updateRegistration(0, viewModelGetHeaderIcon);


          if (viewModelGetHeaderIcon != null) {
            drawableName = viewModelGetHeaderIcon.get();
          }
        }
        if ((dirtyFlags & 0xeL) != 0) {
          updateRegistration(1, viewModelGetHeaderTitle);


          if (viewModelGetHeaderTitle != null) {
            titleGet = viewModelGetHeaderTitle.get();
          }
        }
    }
    // The listener reads this.mViewModel at click time, so replacing the view model needs no new
    // listener.
    if ((0x8L & dirtyFlags) != 0) {
            this.imageView.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, drawableName);
    }
    if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.textView, titleGet);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // sourceId and the clicked view are ignored, and when no view model is set a click does
    // nothing.
    com.peldanex.app.views.home.scorepage.thirdlevel.vm.CourseThreeVM viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.finishActivity();
    }
  }
}
