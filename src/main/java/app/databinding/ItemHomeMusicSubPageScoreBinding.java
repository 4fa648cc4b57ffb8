/*
 * Typed binding for one item of the item_home_music_sub_page_score layout: a rounded cover image,
 * an icon and a title, plus a nullable MusicSongItem as its bindable view model. Static inflate
 * and bind overloads route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id, and fall back to DataBindingUtil.getDefaultComponent() when no component is passed.
 * It is abstract: a subclass has to implement setViewModel to store the item and refresh the
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.music2.MusicSongItem;
import com.peldanex.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemHomeMusicSubPageScoreBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @Bindable
  public MusicSongItem viewModel;

  /**
   * The three views are stored unchanged in final fields; _localFieldCount sets how many
   * observable slots ViewDataBinding reserves.
   */
  public ItemHomeMusicSubPageScoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView cover, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static ItemHomeMusicSubPageScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, which suits items that a list adapter
    // attaches itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeMusicSubPageScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the cast matches whatever inflateInternal builds for it.
    return (ItemHomeMusicSubPageScoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_music_sub_page_score, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeMusicSubPageScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeMusicSubPageScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemHomeMusicSubPageScoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_music_sub_page_score, null, false, component);
  }

  public static ItemHomeMusicSubPageScoreBinding bind(@NonNull View view) {
    // Wraps an existing item view, for example one being reused, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeMusicSubPageScoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeMusicSubPageScoreBinding)ViewDataBinding.bind(component, view, R.layout.item_home_music_sub_page_score);
  }

  @Nullable
  public MusicSongItem getViewModel() {
    return viewModel;
  }

  /**
   * Takes a nullable item, so null clears the model held by the binding.
   */
  public abstract void setViewModel(@Nullable MusicSongItem viewModel);
}
