/*
 * Keeps a course card in step with an ItemState: six observables from the state feed the title,
 * description, progress visibility, cover image, selected shadow and progress value. Each
 * observable has its own slot and dirty bit, and its change callback sets that bit.
 * setFirstLevelCourseVM sets 0x40, invalidateAll sets 0x80, and executeBindings re-reads and
 * applies only the values whose masks match. Image, progress and selection go through
 * BindingAdapters, and text goes through TextViewBindingAdapter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.item.ItemState;

import com.peldanex.app.widgets.LectureProgressView;
import com.peldanex.basemodule.views.shadow.ShadowConstraintLayout;
import ui.binding.BindingAdapters;

public class FirstLevelCourseSingleCardBindingImpl extends FirstLevelCourseSingleCardBinding {

  @androidx.annotation.Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;

/**
 * There are no ID-only views: all six array slots are filled from the layout's binding tags.
 */
@androidx.annotation.Nullable
private static final android.util.SparseIntArray sViewsWithIds = null;

  public FirstLevelCourseSingleCardBindingImpl(@Nullable DataBindingComponent $localBuilder, @NonNull View $localView) {
    // 6 is the array size. Slot 0 is the root container, 1 the shadow layout, 2 the cover, 3 the
    // title, 4 the description and 5 the progress view, as the casts below show.
    this($localBuilder, $localView, ViewDataBinding.mapBindings($localBuilder, $localView, 6, sIncludes, sViewsWithIds));
  }

  private FirstLevelCourseSingleCardBindingImpl(DataBindingComponent $localBuilder, View $localView,
      Object[] $localObjects) {
    // This 6 is the observable slot count, one per ItemState observable registered in
    // executeBindings.
    super($localBuilder, $localView, 6
        , (ImageView) $localObjects[2]
        , (LectureProgressView) $localObjects[5]
        , (ShadowConstraintLayout) $localObjects[1]
        , (TextView) $localObjects[4]
        , (TextView) $localObjects[3]
        );
    this.coverImage.setTag(null);
    this.progressView.setTag(null);
    // The root container has no field in the base class, so it is kept here, where its only use is
    // clearing its tag.
    this.containerLayout = (ConstraintLayout) $localObjects[0];
    this.containerLayout.setTag(null);
    this.shadowLayout.setTag(null);
    this.descriptionText.setTag(null);
    this.titleText.setTag(null);
    setRootTag($localView);
    invalidateAll();
  }

  // bit flags of the bindings that still have to be evaluated
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout containerLayout;
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 128 is bit 0x80, which every mask in executeBindings contains, so the first pass reads all
      // six observables and sets every view.
      mDirtyFlags = 128;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // Slots follow updateRegistration: 0 is the title, 1 the description, 2 the state, 3 the
    // image, 4 the active flag and 5 the progress; the handlers set bits 0x1 through 0x20 in that
    // order.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((ObservableField<String>) observable, fieldId);
      case 1 :
        return onChangeDescription((ObservableField<String>) observable, fieldId);
      case 2 :
        return onChangeVisibility((ObservableField<Integer>) observable, fieldId);
      case 3 :
        return onChangeCoverUrl((ObservableField<String>) observable, fieldId);
      case 4 :
        return onChangeShadowEnabled((ObservableField<Boolean>) observable, fieldId);
      case 5 :
        return onChangeProgress((ObservableField<Float>) observable, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
    // Only property id 0 counts; returning true lets the base class schedule a rebind, and bit 0x1
    // limits it to the title.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDescription(ObservableField<String> description, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2 is registered to the state observable, whose value becomes the progress view's
   * visibility.
   */
  private boolean onChangeVisibility(ObservableField<Integer> visibility, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCoverUrl(ObservableField<String> coverUrl, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4 is registered to the active observable, which drives setLectureSelected on the shadow
   * layout.
   */
  private boolean onChangeShadowEnabled(ObservableField<Boolean> shadowEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProgress(ObservableField<Float> progress, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted; any other id returns false and changes nothing.
    if (1 == variableId) {
      setFirstLevelCourseVM((ItemState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFirstLevelCourseVM(@Nullable ItemState firstLevelCourseVM) {
    this.firstLevelCourseVM = firstLevelCourseVM;
    synchronized(this) {
      // 0x40 is in every per-view mask, so a new state re-reads all six observables and moves each
      // registration to the new object's observables.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change during this pass sets bits
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.item.ItemState firstLevelCourseVM = this.firstLevelCourseVM;
    androidx.databinding.ObservableField<java.lang.String> firstLevelCourseVMGetDescLive = null;
    androidx.databinding.ObservableField<java.lang.String> firstLevelCourseVMGetTitleLive = null;
    androidx.databinding.ObservableField<java.lang.Float> firstLevelCourseVMGetProgressLive = null;
    androidx.databinding.ObservableField<java.lang.Integer> firstLevelCourseVMGetStateLive = null;
    androidx.databinding.ObservableField<java.lang.String> firstLevelCourseVMGetImageLive = null;
    java.lang.String firstLevelCourseVMGetDescLiveGet = null;
    int firstLevelCourseVMGetStateLiveGet = 0;
    float firstLevelCourseVMGetProgressLiveGet = 0f;
    java.lang.String firstLevelCourseVMGetTitleLiveGet = null;
    java.lang.String firstLevelCourseVMGetImageLiveGet = null;
    boolean firstLevelCourseVMGetActiveLiveGet = false;
    androidx.databinding.ObservableField<java.lang.Boolean> firstLevelCourseVMGetActiveLive = null;

    if ((dirtyFlags & 0xffL) != 0) {
        // Each group re-fetches its observable only when its own bit, 0x40 or 0x80 is set.
        // Example: a title change gives 0x1, which matches only 0xc1, so only the title is re-read
        // and set.
        if ((dirtyFlags & 0xc1L) != 0) {
          if (firstLevelCourseVM != null) {
            firstLevelCourseVMGetTitleLive = firstLevelCourseVM.getTitleLive();
          }
          // This runs even when the observable is null, which drops the old slot 0 listener so a
          // previous state's title no longer triggers rebinds.
          updateRegistration(0, firstLevelCourseVMGetTitleLive);
          if (firstLevelCourseVMGetTitleLive != null) {
            firstLevelCourseVMGetTitleLiveGet = firstLevelCourseVMGetTitleLive.get();
          }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
          if (firstLevelCourseVM != null) {
            firstLevelCourseVMGetDescLive = firstLevelCourseVM.getDescLive();
          }
          updateRegistration(1, firstLevelCourseVMGetDescLive);
          if (firstLevelCourseVMGetDescLive != null) {
            firstLevelCourseVMGetDescLiveGet = firstLevelCourseVMGetDescLive.get();
          }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
          if (firstLevelCourseVM != null) {
            firstLevelCourseVMGetStateLive = firstLevelCourseVM.getStateLive();
          }
          updateRegistration(2, firstLevelCourseVMGetStateLive);
          // safeUnbox turns a missing observable or a null value into 0, which is View.VISIBLE, so
          // the progress view is shown unless the state says otherwise.
          firstLevelCourseVMGetStateLiveGet = ViewDataBinding.safeUnbox(firstLevelCourseVMGetStateLive != null ? firstLevelCourseVMGetStateLive.get() : null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
          if (firstLevelCourseVM != null) {
            firstLevelCourseVMGetImageLive = firstLevelCourseVM.getImageLive();
          }
          updateRegistration(3, firstLevelCourseVMGetImageLive);
          if (firstLevelCourseVMGetImageLive != null) {
            firstLevelCourseVMGetImageLiveGet = firstLevelCourseVMGetImageLive.get();
          }
        }
        if ((dirtyFlags & 0xd0L) != 0) {
          if (firstLevelCourseVM != null) {
            firstLevelCourseVMGetActiveLive = firstLevelCourseVM.getActiveLive();
          }
          updateRegistration(4, firstLevelCourseVMGetActiveLive);
          // A missing or null active value unboxes to false.
          firstLevelCourseVMGetActiveLiveGet = ViewDataBinding.safeUnbox(firstLevelCourseVMGetActiveLive != null ? firstLevelCourseVMGetActiveLive.get() : null);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
          if (firstLevelCourseVM != null) {
            firstLevelCourseVMGetProgressLive = firstLevelCourseVM.getProgressLive();
          }
          updateRegistration(5, firstLevelCourseVMGetProgressLive);
          // A missing or null progress unboxes to 0f.
          firstLevelCourseVMGetProgressLiveGet = ViewDataBinding.safeUnbox(firstLevelCourseVMGetProgressLive != null ? firstLevelCourseVMGetProgressLive.get() : null);
        }
    }
    if ((dirtyFlags & 0xc8L) != 0) {
            // A null state or image observable passes a null URL to loadImage.
            BindingAdapters.loadImage(this.coverImage, firstLevelCourseVMGetImageLiveGet);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
            BindingAdapters.setLectureProgress(this.progressView, firstLevelCourseVMGetProgressLiveGet);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
            // The state value goes straight to setVisibility, so it must be one of View's
            // visibility constants.
            this.progressView.setVisibility(firstLevelCourseVMGetStateLiveGet);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
            BindingAdapters.setLectureSelected(this.shadowLayout, firstLevelCourseVMGetActiveLiveGet);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, firstLevelCourseVMGetDescLiveGet);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, firstLevelCourseVMGetTitleLiveGet);
    }
  }
}
