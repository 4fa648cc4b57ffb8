/*
 * Declares the six views and the bindable viewModel of the activity_study_community layout, with
 * static factories that inflate or wrap that layout; a concrete subclass implements setViewModel
 * and the binding itself. Every inflate overload passes this layout id to inflateInternal. bind
 * returns the binding for a view of this layout that is already inflated.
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

import com.peldanex.app.R;
import com.peldanex.app.views.studycommunity.vm.StudyCommunityVM;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class StudyCommunityBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView actionText;

  /**
   * getViewModel returns this as it is, so it is null until assigned.
   */
  @Bindable
  public StudyCommunityVM viewModel;

  public StudyCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView coverImage, ImageView backImage, TextView nameText, TextView descText,
      TextView timeText, TextView actionText) {
    // _localFieldCount tells the base class how many observable slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.backImage = backImage;
    this.nameText = nameText;
    this.descText = descText;
    this.timeText = timeText;
    this.actionText = actionText;
  }

  public abstract void setViewModel(@Nullable StudyCommunityVM viewModel);

  @Nullable
  public StudyCommunityVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static StudyCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Both short overloads fall back to the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return ViewDataBinding.<StudyCommunityBinding>inflateInternal(inflater, R.layout.activity_study_community, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StudyCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyCommunityBinding>inflateInternal(inflater, R.layout.activity_study_community, null, false, component);
  }

  public static StudyCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_study_community.
    return (StudyCommunityBinding)bind(component, view, R.layout.activity_study_community);
  }
}
