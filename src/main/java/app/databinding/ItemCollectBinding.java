/*
 * Binds one collectable song row to a MusicSongItem, mirroring four of its ObservableFields into
 * the row. The image field loads into the cover, the collected flag picks the on or off icon, the
 * stars text fills an extra text view and the name fills the title. Each field has a registration
 * slot and a dirty bit; setViewModel or a field change sets bits and requests a rebind.
 * executeBindings then reads and clears the bits, re-reads only the affected fields and pushes
 * them to their views. Lock-guarded flag updates let changes from any thread be merged into the
 * next pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.peldanex.app.R;
import app.music2.MusicSongItem;
import ui.binding.BindingAdapters;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Extends the score item binding, reusing its cover, icon and title fields and adding a second
 * text view.
 */
public class ItemCollectBinding extends ItemHomeMusicSubPageScoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    /**
     * Null because each bound view carries a binding tag, so mapBindings needs no id lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;
    /**
     * Bit layout: 1 image, 2 collected, 4 stars, 8 name, 16 view model replaced, 32 full
     * invalidation; the initial -1 lasts only until the constructor's invalidateAll sets 32.
     */
    private long mDirtyFlags = -1L;

    public ItemCollectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds ));
    }


    private ItemCollectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observable slots 0 to 3, which updateRegistration uses for image,
        // collected, stars and name.
        super(bindingComponent, root, 4
                , (RoundedImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
        );
        this.cover.setTag((Object)null);
        this.icon.setTag((Object)null);
        this.rootLayout =  (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        // Index 4 is the extra text view that shows the stars text, while title at index 2 shows
        // the name.
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag((Object)null);
        this.title.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable; any other id returns false so the caller knows it was not
        // applied.
        if (1 == variableId) {
            this.setViewModel((MusicSongItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a registration slot to its handler; each handler marks its bit only when fieldId is
        // 0, the id an ObservableField reports when its whole value changes.
        switch(localFieldId) {
            case 0:
                return this.onChangeImage((ObservableField) object, fieldId);
            case 1:
                return this.onChangeCollected((ObservableField) object, fieldId);
            case 2:
                return this.onChangeSpannable((ObservableField) object, fieldId);
            case 3:
                return this.onChangeSubtitleunuse((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeImage(ObservableField<String> viewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeCollected(ObservableField<Boolean> viewModelCollected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeSpannable(ObservableField<SpannableStringBuilder> viewModelSpannable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeSubtitleunuse(ObservableField<String> viewModelSubtitle, int fieldId) {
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
    public void setViewModel(@Nullable MusicSongItem ViewModel) {
        // Bit 16 is part of every mask in executeBindings, so a new model makes all four fields be
        // re-read and re-registered.
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean flag = null;
        String image = null;
        Drawable drawable = null;
        SpannableStringBuilder span = null;
        ObservableField<?> viewModelImage = null;
        ObservableField<?> viewModelCollected = null;
        String title = null;
        MusicSongItem vm = this.viewModel;
        ObservableField<?> viewModelSpannable = null;
        ObservableField<?> viewModelSubtitleunuse = null;
        // 63 covers all six bits; each inner mask joins one field's bit with 16 and 32, for
        // example 49 = 32 | 16 | 1 for the image.
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 49L) != 0L) {
                if (vm != null) {
                    viewModelImage = vm.getImage();
                }

                // Registering a different or null field drops the listener on the previous model's
                // field, so a recycled row stops reacting to its old item.
                this.updateRegistration(0, viewModelImage);
                if (viewModelImage != null) {
                    image = (String) viewModelImage.get();
                }
            }

            if ((dirtyFlags & 50L) != 0L) {
                if (vm != null) {
                    viewModelCollected = vm.getCollected();
                }

                this.updateRegistration(1, viewModelCollected);
                if (viewModelCollected != null) {
                    flag = (Boolean) viewModelCollected.get();
                }

                // safeUnbox turns a null flag into false, so a missing model or unset value shows
                // the off icon.
                boolean flagBoolean = ViewDataBinding.safeUnbox(flag);
                if ((dirtyFlags & 50L) != 0L) {
                    if (flagBoolean) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), flagBoolean ? R.drawable.ic_music_collect_on : R.drawable.ic_music_collect_off);
            }

            if ((dirtyFlags & 52L) != 0L) {
                if (vm != null) {
                    viewModelSpannable = vm.getStars();
                }

                this.updateRegistration(2, viewModelSpannable);
                if (viewModelSpannable != null) {
                    span = (SpannableStringBuilder) viewModelSpannable.get();
                }
            }

            if ((dirtyFlags & 56L) != 0L) {
                if (vm != null) {
                    viewModelSubtitleunuse = vm.getName();
                }

                this.updateRegistration(3, viewModelSubtitleunuse);
                if (viewModelSubtitleunuse != null) {
                    title = (String) viewModelSubtitleunuse.get();
                }
            }
        }

        // Example: the collected field changes, onFieldChange(1, field, 0) sets bit 2. Here 2 & 49
        // is 0, so the cover is not reloaded, while 2 & 50 is nonzero, so only the icon updates.
        if ((dirtyFlags & 49L) != 0L) {
            BindingAdapters.loadImage(this.cover, image);
        }

        if ((dirtyFlags & 50L) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, drawable);
        }

        if ((dirtyFlags & 52L) != 0L) {
            // The stars text goes to the extra view, not to the inherited title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, span);
        }

        if ((dirtyFlags & 56L) != 0L) {
            // The local title shadows the inherited field: this.title is the view, title is the
            // name string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }

    }
}
